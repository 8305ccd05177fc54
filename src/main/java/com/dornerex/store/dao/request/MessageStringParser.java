/*
 * Passes the response body to the receiver unchanged, with no parsing, so a null or empty body
 * arrives exactly as it came.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

public class MessageStringParser extends CachedApiRequest<String> {
    public MessageStringParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        callback.setValue(response);
    }
}
