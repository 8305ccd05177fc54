/*
 * Builds one HKCommentDetail from a JSON object body with two helpers: parsePictures copies the
 * picurl array into a String array, and parseStarText splits star_text into single-entry maps. The
 * receiver is called only after every field is set, so a body that is not valid JSON delivers
 * nothing.
 */
package com.dornerex.store.dao.request;

import android.text.TextUtils;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.HKCommentDetail;
import com.shop.store.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailParser extends CachedApiRequest<HKCommentDetail> {
    public CommentDetailParser(ValueReceiver<HKCommentDetail> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            HKCommentDetail comment = new HKCommentDetail();
            comment.setId(jsonObject.optString("id", ""));
            comment.setName(jsonObject.optString("name", ""));
            comment.setAvatar(jsonObject.optString("timg", ""));
            comment.setContent(jsonObject.optString("content"));
            // Only the exact string "2" marks the comment anonymous; a missing key gives "" and
            // any other value gives false.
            comment.setAnonymous(jsonObject.optString("is_anon", "").equals("2"));
            comment.setWorth(jsonObject.optString("worth", ""));
            // ctime is passed to DateUtils.format with the yyyy.MM.dd pattern, and an absent key
            // passes an empty string.
            comment.setDate(DateUtils.format("yyyy.MM.dd", jsonObject.optString("ctime", "")));
            comment.setPictures(parsePictures(jsonObject.optJSONArray("picurl")));
            comment.setStars(parseStarText(jsonObject.optString("star_text", "")));
            comment.setGoodsPicUrl(jsonObject.optString("goods_picurl", ""));
            callback.setValue(comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on ";" into entries and each entry on ":" into a key and a float, so "a:4;b:4.5"
     * gives [{a=4.0}, {b=4.5}]. An empty string returns null, and so does ";", since its split
     * yields no entries.
     */
    private List<Map<String, Float>> parseStarText(String starText){
        List<Map<String, Float>> stars = null;
        if(!TextUtils.isEmpty(starText)){
            String[] starsArr = starText.split(";");
            int starNum = starsArr.length;
            if(starNum > 0) stars = new ArrayList<>(starNum);
            for(int i = 0 ; i < starNum ; i++){
                String[] starTexts = starsArr[i].split(":");
                Map<String, Float> starMap = new HashMap<>(1);
                starMap.put(starTexts[0], Float.parseFloat(starTexts[1]));
                stars.add(starMap);
            }
        }
        return stars;
    }

    /**
     * Returns null when picurl is absent or not an array; otherwise returns an array of the same
     * length with each element in string form.
     */
    private String[] parsePictures(JSONArray picturesArr){
        String[] pictures = null;
        if(picturesArr != null){
            int pictureNum = picturesArr.length();
            pictures = new String[pictureNum];
            for (int i = 0; i < pictureNum; i++) {
                pictures[i] = picturesArr.optString(i);
            }
        }
        return pictures;
    }

}
