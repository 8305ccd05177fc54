package com.dornerex.store.model;

import java.io.Serializable;

public class MyStamp implements Serializable {

    private String redpackId;
    private String ctime;
    private String stampName;

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }

    public String getRedpackId() {
        return redpackId;
    }

    public String getStartTime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getStampName() {
        return stampName;
    }

    public void setStampName(String stampName) {
        this.stampName = stampName;
    }
}
