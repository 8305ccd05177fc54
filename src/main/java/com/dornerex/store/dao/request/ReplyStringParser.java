/*
 * Sends the server's reply text directly through setValue; no parsing happens and there is no
 * error path here.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;

public class ReplyStringParser extends CachedApiRequest<String> {

    public ReplyStringParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        callback.setValue(response);
    }
}
