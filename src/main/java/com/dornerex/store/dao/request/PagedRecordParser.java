/*
 * Reads the "list" array of a paged reply into ShareInfo records (name, pay time, quantity) and
 * wraps them with the total "count" in a PageContentList. The callback is reached only when the
 * whole parse succeeds.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.PageContentList;
import com.dornerex.store.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedRecordParser extends CachedApiRequest<PageContentList<ShareInfo>> {

    public PagedRecordParser(ValueReceiver<PageContentList<ShareInfo>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        PageContentList<ShareInfo> data = new PageContentList<>();
        try {
            List<ShareInfo> contents = new ArrayList<>();
            JSONObject _root = new JSONObject(response);
            // optJSONArray returns null when "list" is absent; the length call then throws, the
            // catch logs it, and no value reaches the callback.
            JSONArray _list = _root.optJSONArray("list");
            for (int i = 0; i < _list.length(); i++) {
                JSONObject item = _list.getJSONObject(i);
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setName(item.optString("name"));
                shareInfo.setPayTime(item.optString("paytime"));//支付时间
                shareInfo.setNum(item.optString("num"));
                contents.add(shareInfo);
            }
            data.setContents(contents);
            // A missing or non-numeric count becomes 0.
            data.setCount(_root.optInt("count", 0));
            // Called inside the try, so any parsing exception means nothing is delivered.
            callback.setValue(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
