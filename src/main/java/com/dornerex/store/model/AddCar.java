/*
 * Cart item with public fields. price is a double, max_buy and cess are strings, and num and
 * number are separate ints.
 */
package com.dornerex.store.model;

public class AddCar {
    public int id;
    public String goodsname;
    public String picurl;
    public String img;
    public String name;
    public String cess;
    public double price;
    public String skuid;
    public int num;
    public int number;
    public String cityid;
    public String max_buy;
    public String attr;
}
