/*
 * Maps an order status code to its display label. The int overload turns the number into its
 * string form and delegates.
 */
package com.dornerex.store.config;

public class OrderStatus {

    public static String getStatusLabel(int status) {
        return getStatusLabel(String.valueOf(status));
    }

    public static String getStatusLabel(String status) {
        // Some codes share a label: 2 with 12, 3 with 4, and 10 with 11. Code 8 and any unknown
        // code give an empty string. A null status throws, because a switch on a String
        // dereferences it.
        switch (status) {
            case "0":
                return "待付款";
            case "1":
                return "关检中";
            case "2":
            case "12":
                return "报关中";
            case "3":
            case "4":
                return "待发货";
            case "5":
                return "待收货";
            case "6":
                return "已完成";
            case "7":
                return "已取消";
            case "9":
                return "报关失败";
            case "10":
            case "11":
                return "已退款";
            default:
                return "";
        }
    }
}
