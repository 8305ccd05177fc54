/*
 * Shipment tracking result: a tracking number, carrier details, state fields and a list of
 * OrderCurrentStatus entries, each a text with its time. getNu and getData are the only getters,
 * giving the number and the entries; every other field is set only.
 */
package com.dornerex.store.model;

import java.util.List;

public class LogisticsInfo {

    private String nu;
    private String comcontact;
    private String companytype;
    private String com;
    private String condition;
    private String status;
    private String codenumber;
    private String state;
    /**
     * Entries stay in the order they are supplied; this class never sorts them.
     */
    private List<OrderCurrentStatus> data;
    private String message;
    private String ischeck;
    private String comurl;

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getNu() {
        return nu;
    }

    public void setComcontact(String comcontact) {
        this.comcontact = comcontact;
    }

    public void setCompanytype(String companytype) {
        this.companytype = companytype;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCodenumber(String codenumber) {
        this.codenumber = codenumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setData(List<OrderCurrentStatus> data) {
        this.data = data;
    }

    public List<OrderCurrentStatus> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public void setComurl(String comurl) {
        this.comurl = comurl;
    }
}
