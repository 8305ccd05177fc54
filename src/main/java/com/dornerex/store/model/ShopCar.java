/*
 * Serializable cart line that carries goods, SKU, price and tax data as strings, plus totals and
 * stock flags that callers compute and store on it. Most numeric data arrive as text, and getTax
 * is the only method here that parses any of it. Several fields, such as statu, isshelf, ename and
 * tagsname, have setters but no getters in this class.
 */
package com.dornerex.store.model;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ShopCar implements Serializable {

    private String id;
    /**
     * Quantity defaults to "0" rather than null, so a fresh item returns "0" from getNumber.
     */
    private String number = "0";
    private String goodsprice;
    private String goodsid;
    private String goodsname;
    private String cess;
    private String picurl;
    private String statu;
    private String isshelf;
    private String shelflife;
    private String cityid;
    private String name;
    private String ename;
    private String img;
    private String tagsname;
    private String skuid;
    /**
     * Defaults to "0"; setting it to null or "" makes getTax return "0.00".
     */
    private String price = "0";
    private String attr;
    private String isdefault;
    private String num;
    /**
     * Per-item purchase limit as delivered with the item; nothing here checks number against it.
     */
    private int max_buy;
    private boolean flag;
    /**
     * These totals are plain stored values; nothing in this class recomputes them when number,
     * price or cess change.
     */
    private double allPrice;
    private double allTax;
    private double allPriceTax;
    /**
     * Starts true, so an item counts as in stock until a caller sets it false.
     */
    private boolean stockisfull = true;
    private int stockNum;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public String getCess() {
        return cess;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public void setIsshelf(String isshelf) {
        this.isshelf = isshelf;
    }

    public void setShelflife(String shelflife) {
        this.shelflife = shelflife;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTagsname(String tagsname) {
        this.tagsname = tagsname;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getAttr() {
        return attr;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setMax_buy(int max_buy) {
        this.max_buy = max_buy;
    }

    public int getMax_buy() {
        return max_buy;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public void setAllTax(double allTax) {
        this.allTax = allTax;
    }

    public double getAllTax() {
        return allTax;
    }

    public void setAllPriceTax(double allPriceTax) {
        this.allPriceTax = allPriceTax;
    }

    public void setStockisfull(boolean stockisfull) {
        this.stockisfull = stockisfull;
    }

    public boolean isStockisfull() {
        return stockisfull;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    /**
     * Computes the per-unit tax as price times cess divided by 100, then formats it to two
     * decimals; for example price "19.90" and cess "11.9" give 2.3681, shown as "2.37".
     */
    public String getTax() {
        // A missing or empty price or cess short-circuits to "0.00"; other non-numeric text still
        // reaches parseDouble and throws NumberFormatException.
        if (price == null || price.length() == 0 || cess == null || cess.length() == 0) {
            return "0.00";
        }
        double tax = Double.parseDouble(price) * Double.parseDouble(cess) / 100;
        // DecimalFormat rounds half-even by default, and its decimal separator follows the default
        // locale.
        return new DecimalFormat("0.00").format(tax);
    }
}
