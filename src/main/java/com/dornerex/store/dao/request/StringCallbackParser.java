/*
 * Hands the unparsed response body directly to the receiver; no JSON is read, so any body,
 * including an empty one, passes through unchanged.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

public class StringCallbackParser extends CachedApiRequest<String> {
    public StringCallbackParser(ValueReceiver<String> callback) {
        super(callback);
    }
    @Override
    public void parseData(String response) {
        callback.setValue(response);
    }
}
