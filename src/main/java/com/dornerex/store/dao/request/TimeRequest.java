/*
 * Requests the server time by POST to the get_time path and passes the response, parsed as an int,
 * to the callback.
 */
package com.dornerex.store.dao.request;

import com.android.volley.Request;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.request.RequestTask;

public class TimeRequest extends CachedApiRequest<Integer> {
    /**
     * Private, so requests can only be made through requestTime.
     */
    private TimeRequest(ValueReceiver<Integer> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // The body must be plain integer text; anything else throws NumberFormatException from
        // parseData.
        callback.setValue(Integer.parseInt(response));
    }

    public static void requestTime(ValueReceiver<Integer> callback) {
        RequestTask request = new RequestTask(Request.Method.POST, false);
        request.setPath("c=index&a=get_time");
        new TimeRequest(callback).execute(request);
    }
}
