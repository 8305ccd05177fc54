/*
 * Holds one order for display: internal and shown order ids, a status code, time text, courier
 * type and tracking number, and the goods in it with their counts.
 */
package com.dornerex.store.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs the runtime list in goods and each NumGood in it to
 * be serializable.
 */
public class MyOrder implements Serializable {

    private String orderId;
    private String showOrderId;
    /**
     * status is a plain int code with no range check.
     */
    private int status;
    private String time;
    private String expressType;
    private String expressNumber;
    private List<NumGood> goods;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns orderId; showOrderId is a separate value read through getShowOrderId.
     */
    public String getId() {
        return orderId;
    }

    public void setShowOrderId(String showOrderId) {
        this.showOrderId = showOrderId;
    }

    public String getShowOrderId() {
        return showOrderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setGoods(List<NumGood> goods) {
        this.goods = goods;
    }

    public List<NumGood> getGoods() {
        return goods;
    }
}
