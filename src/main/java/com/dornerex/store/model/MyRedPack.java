package com.dornerex.store.model;

import java.io.Serializable;

public class MyRedPack implements Serializable {

    private String id;
    private String code;
    private String value;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStartTime() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
