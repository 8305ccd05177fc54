/*
 * Pulls the picture URL and label list from the first entry of a top-level list array into a
 * Comment. Only that first entry is read, and its own nested list array supplies the labels.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.Comment;
import com.dornerex.store.model.CommentLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentLabelParser extends CachedApiRequest<Comment> {

    public CommentLabelParser(ValueReceiver<Comment> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        Comment comment = new Comment();
        List<CommentLabel> commentLabels = new ArrayList<>();
        List<String> badNames = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray goodsArray = jsonObject.getJSONArray("list");
            // An empty top-level list makes getJSONObject(0) throw, and the broad catch then lets
            // an empty Comment reach the receiver.
            JSONObject goodsObject = goodsArray.getJSONObject(0);
            comment.setPicUrl(goodsObject.optString("picurl", ""));
            JSONArray jsonArray = goodsObject.getJSONArray("list");
            for(int i = 0 ; i < jsonArray.length() ; i++){
                JSONObject object = jsonArray.getJSONObject(i);
                CommentLabel commentLabel = new CommentLabel();
                commentLabel.setId(object.optString("id", ""));
                commentLabel.setLabel(object.optString("label", ""));
                commentLabels.add(commentLabel);
            }
            // Labels are set only after the loop finishes, so a bad element leaves the Comment
            // with a picture URL but no labels.
            comment.setLabels(commentLabels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(comment);
    }
}
