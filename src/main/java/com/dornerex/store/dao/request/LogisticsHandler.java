/*
 * Handles a shipment-tracking response: onResponse checks the envelope and hands its data field to
 * parseData, which fills a LogisticsInfo with carrier fields and tracking steps for the callback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.LogisticsInfo;
import com.dornerex.store.model.OrderCurrentStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsHandler extends CachedApiRequest<LogisticsInfo> {
    public LogisticsHandler(ValueReceiver<LogisticsInfo> callback) {
        super(callback);
    }

    @Override
    public void onResponse(String response) {
        try {
            // An errcode of 0 passes the data field on; any other value sends errmsg to the
            // callback as text. If the response is not JSON or has no integer errcode, the
            // exception is only printed and the callback gets nothing.
            JSONObject obj = new JSONObject(response);
            if (obj.getInt("errcode") == 0) {
                // optString returns the JSON text of a nested object, which parseData parses
                // again.
                parseData(obj.optString("data"));
            } else {
                callback.setText(obj.optString("errmsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseData(String response) {
        LogisticsInfo logistics = new LogisticsInfo();
        try {
            List<OrderCurrentStatus> datas = new ArrayList<OrderCurrentStatus>();
            JSONObject object = new JSONObject(response);
            logistics.setNu(object.optString("nu"));
            logistics.setComcontact(object.optString("comcontact"));
            logistics.setCompanytype(object.optString("companytype"));
            logistics.setCom(object.optString("com"));
            logistics.setCondition(object.optString("condition"));
            logistics.setStatus(object.optString("status"));
            logistics.setCodenumber(object.optString("codenumber"));
            logistics.setState(object.optString("state"));
            // The nested data array holds the tracking steps, each with a context and a time; if
            // it is missing, the exception skips the steps and the message, ischeck and comurl
            // fields below, yet the partly filled object is still delivered.
            JSONArray arr = object.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                OrderCurrentStatus status = new OrderCurrentStatus();
                status.setContext(obj.optString("context"));
                status.setTime(obj.optString("time"));
                datas.add(status);
            }
            logistics.setData(datas);
            logistics.setMessage(object.optString("message"));
            logistics.setIscheck(object.optString("ischeck"));
            logistics.setComurl(object.optString("comurl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(logistics);
    }

}
