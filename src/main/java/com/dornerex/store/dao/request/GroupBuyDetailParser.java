/*
 * Builds a HomeData for a group-buy page from one response. parseGoodsInfo reads the "goods_info"
 * object into a Product, parseGroupMembers reads "group_info" into ContactInfo members, and
 * parsePicList reads "list" into NameValue pairs. All three containers are required; a missing one
 * raises JSONException, which is caught and leaves the callback without a value. Fields inside
 * them are optional and default to empty strings, 0 or NaN.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.ContactInfo;
import com.dornerex.store.model.HomeData;
import com.dornerex.store.model.NameValue;
import com.dornerex.store.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuyDetailParser extends CachedApiRequest<HomeData> {

    public GroupBuyDetailParser(ValueReceiver<HomeData> callback) {
        super(callback);
    }

    @Override
    public void parseData(String json) {
        try {
            JSONObject jsonObjRoot = new JSONObject(json);
            HomeData groupInfo = new HomeData();
            groupInfo.setProduct(parseGoodsInfo(jsonObjRoot));
            groupInfo.setMembers(parseGroupMembers(jsonObjRoot));
            groupInfo.setPictures(parsePicList(jsonObjRoot));
            callback.setValue(groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * "g_price" becomes the product's price and "g_number" its group size. A missing price becomes
     * NaN through optDouble.
     */
    private Product parseGoodsInfo(JSONObject jsonObjRoot) throws JSONException {
        JSONObject jsonObject = jsonObjRoot.getJSONObject("goods_info");
        Product product = new Product();
        product.setName(jsonObject.optString("goodsname"));
        product.setGoodsId(jsonObject.optString("goodsid"));
        product.setImage(jsonObject.optString("picurl"));
        product.setOriImg(jsonObject.optString("ori_img"));
        product.setShipType(jsonObject.optInt("ship_type"));
        product.setGroupSize(jsonObject.optInt("g_number"));
        product.setPrice(jsonObject.optDouble("g_price"));
        return product;
    }


    /**
     * Each pair stores "num" as the key and "picurl" as the value. The list is empty, never null,
     * when the array has no entries.
     */
    private List<NameValue> parsePicList(JSONObject jsonObjRoot) throws JSONException {
        List<NameValue> picList = new ArrayList<NameValue>();
        JSONArray jsonArray = jsonObjRoot.getJSONArray("list");
        int len = jsonArray.length();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                NameValue nameValue = new NameValue();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                nameValue.setKey(jsonObject.optString("num"));
                nameValue.setValue(jsonObject.optString("picurl"));
                picList.add(nameValue);
            }
        }
        return picList;
    }

    /**
     * Returns an empty list for an empty "group_info" array. Each member keeps its status,
     * creation time, avatar and user id as raw strings.
     */
    private List<ContactInfo> parseGroupMembers(JSONObject jsonObjRoot) throws JSONException {
        List<ContactInfo> groupMembers = new ArrayList<ContactInfo>();
        JSONArray jsonArray = jsonObjRoot.getJSONArray("group_info");
        int len = jsonArray.length();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                ContactInfo groupMember = new ContactInfo();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                groupMember.setIsOver(jsonObject.optString("is_over"));//拼团状态
                groupMember.setCtime(jsonObject.optString("ctime"));//开团时间
                groupMember.setAvatar(jsonObject.optString("timg"));
                groupMember.setUserId(jsonObject.optString("userid"));
                groupMembers.add(groupMember);
            }
        }
        return groupMembers;
    }

    private String[] parseGroupImages(JSONObject jsonObjRoot) throws JSONException {
        String[] images = null;
        JSONArray jsonArray = jsonObjRoot.getJSONArray("group_info");
        int len = jsonArray.length();
        if (len > 0) {
            images = new String[len];
            for (int i = 0; i < len; i++) {
                images[i] = jsonArray.getJSONObject(i).optString("timg");
            }
        }
        return images;
    }
}
