/*
 * Forwards the response string straight to the receiver without parsing, so whatever body arrives,
 * empty or not, is what the receiver gets.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

public class ReplyStringParser2 extends CachedApiRequest<String> {
    public ReplyStringParser2(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        callback.setValue(response);
    }
}
