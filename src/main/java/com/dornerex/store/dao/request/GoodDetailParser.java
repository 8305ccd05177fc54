/*
 * Builds a GoodDetail from a product detail response and passes it to the callback. parseData
 * fills in the description link, the GoodMore from parseGood, the attribute groups and the images.
 * It then branches on the good's package flag: "2" reads the bundled goods from "package_list",
 * and any other value reads the first page of comments. applyDefaultAttrs then marks the default
 * attribute values as checked. Any exception in the chain is caught once and reported through
 * setText with a failure message instead of a value.
 */
package com.dornerex.store.dao.request;

import android.text.TextUtils;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.FirstAttr;
import com.dornerex.store.model.GoodDetail;
import com.dornerex.store.model.GoodMore;
import com.dornerex.store.model.HKComment;
import com.dornerex.store.model.PageContentList;
import com.dornerex.store.model.SecondAttr;
import com.dornerex.store.model.SimpleGood;
import com.shop.store.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailParser extends CachedApiRequest<GoodDetail> {

    public GoodDetailParser(ValueReceiver<GoodDetail> callback) {
        super(callback);
    }

    @Override
    public void parseData(String json) {
        try {
            JSONObject jsonObjRoot = new JSONObject(json);
            GoodDetail goodDetail = new GoodDetail();
            // getString throws when "description" is missing, which sends the whole parse to the
            // failure message.
            goodDetail.setDescUrl(jsonObjRoot.getString("description"));
            goodDetail.setGood(parseGood(jsonObjRoot));
            goodDetail.setFirstAttrs(parseAttrs(jsonObjRoot));
            goodDetail.setImages(parseImages(jsonObjRoot));
            // The flag is compared as a string. "2" takes the bundle branch and leaves commentsPcl
            // unset. Every other value takes the comment branch and leaves goods unset.
            if (goodDetail.getGood().getPackage().equals("2")) {
                goodDetail.setGoods(parsePackageGoods(jsonObjRoot.getJSONObject("package_list").getJSONArray("list")));
            } else {
                //获取第一页评论
                PageContentList<HKComment> commentsPcl = new PageContentList<HKComment>();
                // "comment_ist" is read with optJSONObject, but the next line dereferences it, so
                // a missing object ends in the failure message. Integer.parseInt also throws on a
                // missing "count", because optString then yields an empty string.
                JSONObject comment_ist = jsonObjRoot.optJSONObject("comment_ist");
                commentsPcl.setTotalNum(Integer.parseInt(comment_ist.optString("count")));
                commentsPcl.setCurNum(comment_ist.optInt("page_num"));
                commentsPcl.setPerPageNum(comment_ist.optInt("show_row"));
                commentsPcl.setContents(parseComments(comment_ist.optJSONArray("list")));
                goodDetail.setCommentsPcl(commentsPcl);
            }
            // Runs after both branches, so default selections apply to bundles and single goods
            // alike.
            applyDefaultAttrs(goodDetail, jsonObjRoot);
            callback.setValue(goodDetail);
        } catch (Exception e) {
            e.printStackTrace();
            callback.setText("数据加载失败");
        }
    }

    /**
     * Returns null, not an empty list, when the array has no entries. Anonymity is set only when
     * "is_anon" is exactly "2", and "ctime" goes through DateUtils.format with the pattern
     * yyyy.MM.dd.
     */
    private List<HKComment> parseComments(JSONArray jsonArray) {
        List<HKComment> comments = null;
        int len = jsonArray.length();
        if (len > 0) {
            comments = new ArrayList<HKComment>(len);
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                HKComment comment = new HKComment();
                comment.setId(jsonObject.optString("id", ""));
                comment.setName(jsonObject.optString("name", ""));
                comment.setAvatar(jsonObject.optString("timg", ""));
                comment.setContent(jsonObject.optString("content"));
                comment.setAnonymity(jsonObject.optString("is_anon", "").equals("2"));
                comment.setTagValue(jsonObject.optString("worth", ""));
                comment.setCreateTime(DateUtils.format("yyyy.MM.dd", jsonObject.optString("ctime", "")));
                comment.setPics(parseUrlList(jsonObject.optJSONArray("picurl")));
                comment.setTagValues(parseStarScores(jsonObject.optString("star_text", "")));
                comments.add(comment);
            }
        }
        return comments;
    }

    /**
     * Splits the text on ";" into entries, then each entry on ":" into a name and a float score,
     * giving one single-key map per entry. For example, "taste:4.5;value:3" becomes [{taste=4.5},
     * {value=3.0}]. Empty text returns null. An entry without ":" or with a non-numeric score
     * throws, which fails the whole detail parse.
     */
    private List<Map<String, Float>> parseStarScores(String starText) {
        List<Map<String, Float>> starScores = null;
        if (!TextUtils.isEmpty(starText)) {
            String[] text = starText.split(";");
            int len = text.length;
            if (len > 0) {
                starScores = new ArrayList<Map<String, Float>>(len);
            }
            for (int i = 0; i < len; i++) {
                String[] pair = text[i].split(":");
                Map<String, Float> starMap = new HashMap<String, Float>(1);
                starMap.put(pair[0], Float.parseFloat(pair[1]));
                starScores.add(starMap);
            }
        }
        return starScores;
    }

    /**
     * A missing "picurl" array gives null, while an empty one gives a zero-length array.
     */
    private String[] parseUrlList(JSONArray jsonArray) {
        String[] urlList = null;
        if (jsonArray != null) {
            int len = jsonArray.length();
            urlList = new String[len];
            for (int i = 0; i < len; i++) {
                urlList[i] = jsonArray.optString(i);
            }
        }
        return urlList;
    }

    /**
     * Returns null for an empty bundle list. Every field is required, and "number" must parse as
     * an int.
     */
    private List<SimpleGood> parsePackageGoods(JSONArray array)
            throws JSONException {
        List<SimpleGood> goods = null;
        int len = array.length();
        if (len > 0) {
            goods = new ArrayList<SimpleGood>();
            for (int i = 0; i < len; i++) {
                SimpleGood good = new SimpleGood();
                JSONObject jsonObject = array.getJSONObject(i);
                good.setName(jsonObject.getString("goodsname"));
                good.setNum(Integer.parseInt(jsonObject.getString("number")));
                good.setImageUrl(jsonObject.getString("picurl"));
                good.setId(jsonObject.getString("goodsid"));
                goods.add(good);
            }
        }
        return goods;
    }

    /**
     * Each "default_attrs" entry pairs an attr_id with a val_id and is passed to setChecked in
     * array order. The array itself is required.
     */
    private void applyDefaultAttrs(GoodDetail goodDetail, JSONObject jsonObjRoot)
            throws JSONException {
        JSONArray jsonArray = jsonObjRoot.getJSONArray("default_attrs");
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject defaultAttr = jsonArray.getJSONObject(i);
            goodDetail.setChecked(defaultAttr.getString("attr_id"),
                    defaultAttr.getString("val_id"));
        }
    }

    /**
     * "img_arr" is required. When it is empty the method returns null rather than an empty array.
     */
    private String[] parseImages(JSONObject jsonObjRoot) throws JSONException {
        String[] images = null;
        JSONArray optArray = jsonObjRoot.getJSONArray("img_arr");
        int len = optArray.length();
        if (len > 0) {
            images = new String[len];
            for (int i = 0; i < len; i++) {
                images[i] = optArray.getString(i);
            }
        }
        return images;
    }

    /**
     * Each element of "attrs" is itself an array, and only its first object is read as the
     * attribute group. When "valinfo" is empty, secondAttrs is left unassigned rather than set to
     * an empty list.
     */
    private List<FirstAttr> parseAttrs(JSONObject jsonObjRoot)
            throws JSONException {
        List<FirstAttr> firstAttrList = new ArrayList<FirstAttr>();

        JSONArray jsonArray = jsonObjRoot.getJSONArray("attrs");
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject obj = jsonArray.getJSONArray(i).getJSONObject(0);
            FirstAttr firstAttr = new FirstAttr();
            firstAttr.setId(obj.getString("attr_id"));
            firstAttr.setName(obj.getString("name"));

            JSONArray array = obj.getJSONArray("valinfo");
            int length = array.length();
            if (length > 0) {
                firstAttr.setSecondAttrs(new ArrayList<SecondAttr>());
                for (int j = 0; j < length; j++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    SecondAttr secondAttr = new SecondAttr();
                    secondAttr.setId(jsonObject.getString("id"));
                    secondAttr.setName(jsonObject.getString("val"));
                    secondAttr.setNum(Integer.parseInt(jsonObject
                            .getString("num")));
                    firstAttr.getSecondAttrs().add(secondAttr);
                }
            }

            firstAttrList.add(firstAttr);
        }
        return firstAttrList;
    }

    /**
     * Merges two objects: "default_sku" supplies the sku id, goods id and price, and "good"
     * supplies the rest. Fields read with getString or getInt are required; only "statu",
     * "checkinfo" and "num" fall back to 0.
     */
    private GoodMore parseGood(JSONObject object) throws JSONException {
        JSONObject jsonObject = object.getJSONObject("default_sku");
        GoodMore goodDetail = new GoodMore();
        goodDetail.setSkuId(jsonObject.getString("id"));
        goodDetail.setGoodsId(jsonObject.getString("goodsid"));
        goodDetail.setPrice(jsonObject.getString("price"));

        jsonObject = object.getJSONObject("good");
        goodDetail.setName(jsonObject.getString("goodsname"));
        goodDetail.setCess(jsonObject.getString("cess"));
        goodDetail.setPackage(jsonObject.getString("is_package"));
        goodDetail.setPicUrl(jsonObject.getString("picurl"));
        goodDetail.setBrand(jsonObject.getString("bandname"));
        goodDetail.setCountryName(jsonObject.getString("name"));
        goodDetail.setCountryImage(jsonObject.getString("img"));
        goodDetail.setKeepTime(jsonObject.getString("shelflife"));
        goodDetail.setCityId(jsonObject.getInt("cityid"));
        goodDetail.setShipType(jsonObject.getInt("ship_type"));
        goodDetail.setHits(jsonObject.getInt("hits"));
        goodDetail.setSales(jsonObject.getInt("sales"));
        goodDetail.setMarketPrice(jsonObject.getString("mkprice"));
        goodDetail.setDescription(jsonObject.getString("summary"));
        // Left time is expiry minus the current time from the same object: expired_time2 1700 and
        // now_time 1000 give 700, in whatever unit both fields share.
        goodDetail.setLeftTime(jsonObject.getInt("expired_time2") - jsonObject.getInt("now_time"));
        goodDetail.setMaxBuy(jsonObject.getInt("max_buy"));
        //tag url
        goodDetail.setTagUrl(jsonObject.getString("tagsname"));
        //状态、是否可售、分享最大数量
        goodDetail.setGoodStatus(jsonObject.optInt("statu"));
        goodDetail.setSaleStatus(jsonObject.optInt("checkinfo"));
        goodDetail.setStock(jsonObject.optInt("num"));
        return goodDetail;
    }

}
