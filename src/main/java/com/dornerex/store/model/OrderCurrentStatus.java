/*
 * One tracking entry: a text and its time string.
 */
package com.dornerex.store.model;

public class OrderCurrentStatus {

    private String context;
    private String time;

    public void setContext(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
