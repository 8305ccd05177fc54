/*
 * Hands each response string to the callback as received, without parsing.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

/**
 * Return json exactly
 */

public class SimpleStringRequest extends CachedApiRequest<String> {

    public SimpleStringRequest(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        callback.setValue(response);
    }
}
