/*
 * Hands the text given to parseData to the callback unchanged, without any JSON parsing.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

public class StringResponseParser extends CachedApiRequest<String> {

    public StringResponseParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String json) {
        callback.setValue(json);
    }

}
