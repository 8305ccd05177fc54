/*
 * Forwards the response body as-is to setValue; nothing is parsed, so any text, even an empty
 * string, passes through.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;

public class ForwardStringParser extends CachedApiRequest<String> {

    public ForwardStringParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        callback.setValue(response);
    }
}
