/*
 * Fixed payment type codes and the WeChat app id value.
 */
package com.dornerex.store.global;

public interface PayConstants {

    String PAY_TYPE_ONE = "4";
    String PAY_TYPE_TWO = "5";
    String PAY_TYPE_THREE = "6";

    String WX_APP_ID = "YOUR_WX_APP_ID";
}
