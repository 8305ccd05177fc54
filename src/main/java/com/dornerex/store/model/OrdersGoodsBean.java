/*
 * Serializable goods line of an order. It has public string fields, with num and price also stored
 * as strings, and a private list of OrderGoodsItem entries behind a setter and a getter.
 */
package com.dornerex.store.model;

import java.io.Serializable;
import java.util.List;

public class OrdersGoodsBean implements Serializable {

    public String num;
    public String price;
    public String goodsid;
    public String goodsname;
    public String picurl;
    public String sellType;
    public String cityid;
    public String oriImg;
    public String oriName;
    public String cess;
    private List<OrderGoodsItem> goodsItems;

    public void setGoodsItems(List<OrderGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public List<OrderGoodsItem> getGoodsItems() {
        return goodsItems;
    }
}
