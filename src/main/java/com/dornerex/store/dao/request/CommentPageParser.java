/*
 * Parses a page of comments into a PageContentList of HKComment. Paging counts come from count,
 * page_num and show_row, and each element of list becomes one HKComment built with the
 * parsePictures and parseStarText helpers. The receiver is called once, after the whole page is
 * read; a body that is not valid JSON is logged and delivers nothing.
 */
package com.dornerex.store.dao.request;

import android.text.TextUtils;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.HKComment;
import com.dornerex.store.model.PageContentList;
import com.shop.store.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPageParser extends CachedApiRequest<PageContentList<HKComment>> {
    public CommentPageParser(ValueReceiver<PageContentList<HKComment>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            PageContentList<HKComment> commentPageContentList = new PageContentList<>();
            // count falls back to 0 and page_num to 1 when absent; show_row uses optInt's default
            // of 0.
            commentPageContentList.setTotalNum(jsonObject.optInt("count", 0));
            commentPageContentList.setCurNum(jsonObject.optInt("page_num", 1));
            commentPageContentList.setPerPageNum(jsonObject.optInt("show_row"));
            JSONArray commentsArr = jsonObject.optJSONArray("list");
            if(commentsArr != null){
                int commentNum = commentsArr.length();
                // The contents list is set only when there is at least one comment, so an empty or
                // missing list array never calls setContents. The adds below depend on this step.
                if(commentNum > 0) commentPageContentList.setContents(new ArrayList<HKComment>());
                for (int i = 0; i < commentNum; i++) {
                    JSONObject commentObj = commentsArr.optJSONObject(i);
                    HKComment comment = new HKComment();
                    comment.setId(commentObj.optString("id", ""));
                    comment.setName(commentObj.optString("name", ""));
                    comment.setAvatar(commentObj.optString("timg", ""));
                    comment.setContent(commentObj.optString("content"));
                    // A comment is anonymous only when is_anon is exactly "2".
                    comment.setAnonymous(commentObj.optString("is_anon", "").equals("2"));
                    comment.setWorth(commentObj.optString("worth", ""));
                    comment.setDate(DateUtils.format("yyyy.MM.dd", commentObj.optString("ctime", "")));
                    comment.setPictures(parsePictures(commentObj.optJSONArray("picurl")));
                    comment.setStars(parseStarText(commentObj.optString("star_text", "")));
                    commentPageContentList.getContents().add(comment);
                }
            }
            callback.setValue(commentPageContentList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns "a:4;b:5" into [{a=4.0}, {b=5.0}], one single-entry map per ";"-separated pair, with
     * the part after ":" parsed as a float. An empty string, or one like ";" whose split has no
     * entries, returns null.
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
     * Copies each element of the picurl array as a string, keeping order and length, and returns
     * null when the array is absent.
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
