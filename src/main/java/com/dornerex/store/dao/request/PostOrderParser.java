/*
 * Extracts the identifiers, price and city of a newly placed order into a PostOrder. The object is
 * delivered whatever happens, with empty strings for missing keys.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.PostOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse the response of post order.
 */
public class PostOrderParser extends CachedApiRequest<PostOrder> {

    public PostOrderParser(ValueReceiver<PostOrder> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Created outside the try so invalid JSON still yields an empty PostOrder and the callback
        // is still called.
        PostOrder postOrder = new PostOrder();
        try {
            JSONObject _root = new JSONObject(response);
            postOrder.setOrderid(_root.optString("orderid"));
            postOrder.setOrder_number(_root.optString("order_number"));
            postOrder.setOrderprice(_root.optString("orderprice"));
            postOrder.setCityid(_root.optString("cityid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.setValue(postOrder);
    }
}
