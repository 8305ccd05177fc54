/*
 * The response text is discarded; each call to parseData sends the same fixed confirmation string
 * to the callback, whatever the server returned.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;

/**
 * 不解析返回的数据，统一返回"修改成功"
 */
public class UpdateResultParser extends CachedApiRequest<String> {

    public UpdateResultParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        callback.setValue("修改成功");
    }
}
