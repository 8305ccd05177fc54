/*
 * One order log line: a time string and a description.
 */
package com.dornerex.store.model;

public class OrdersLogBean {

    public String logTime;
    public String logDesc;
}
