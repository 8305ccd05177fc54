/*
 * Plain key and value string pair with setters and getters.
 */
package com.dornerex.store.model;

public class NameValue {

    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
