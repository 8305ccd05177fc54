/*
 * Its only action is to hand the response to setValue; there is no JSON handling, so malformed
 * text reaches the receiver as well.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;

/**
 * Passes the raw response on unchanged.
 */
public class PassthroughParser extends CachedApiRequest<String> {

    public PassthroughParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        callback.setValue(response);
    }
}
