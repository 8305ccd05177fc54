/*
 * Reads client_apk, client_version and client_version_name from a JSON object body into a Version,
 * and adds a toast to the base class's error path.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.Version;
import com.shop.store.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新结果解析器
 */

public class VersionParser extends CachedApiRequest<Version> {

    public VersionParser(ValueReceiver<Version> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Created before parsing so the receiver always gets a Version, which is empty when the
        // body is not valid JSON.
        Version version = new Version();
        try {
            JSONObject jsonObject = new JSONObject(response);
            version.setClient_apk(jsonObject.optString("client_apk"));
            version.setClient_version(jsonObject.optString("client_version"));
            version.setClient_version_name(jsonObject.optString("client_version_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.setValue(version);
    }

    @Override
    public void onError() {
        // Base error handling runs first, then the message is shown.
        super.onError();
        ToastUtils.show("网络不存在，请检查网络");
    }
}
