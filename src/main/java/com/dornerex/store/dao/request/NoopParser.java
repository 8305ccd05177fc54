/*
 * parseData ignores the response and never touches the callback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;

/**
 * 不做任何解析工作的Parser
 */
public class NoopParser extends CachedApiRequest<String> {

    public NoopParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
    }
}
