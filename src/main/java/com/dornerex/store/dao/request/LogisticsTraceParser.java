/*
 * Turns a tracking response into a list of "time context" lines for the callback. onResponse
 * checks "errcode": "0" passes the "data" string to parseData, and anything else sends "errmsg"
 * through setText. parseData expects that string to hold another "data" array. On any failure it
 * still delivers the lines gathered so far.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogisticsTraceParser extends CachedApiRequest<ArrayList>  {

    public LogisticsTraceParser(ValueReceiver<ArrayList> callback) {
        super(callback);
    }

    @Override
    public void onResponse(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            String ret=jsonObject.optString("errcode");
            if ("0".equals(ret)){
               // When "data" holds an object, optString returns its JSON text, which parseData
               // parses again.
               parseData(jsonObject.optString("data"));
            }else{
                callback.setText(jsonObject.optString("errmsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void parseData(String json) {

        ArrayList<String > list=new ArrayList<>();
        try {
            JSONObject jsonInfo=new JSONObject(json);
            JSONArray jsonArray=jsonInfo.getJSONArray("data");
            for(int i=0;i<jsonArray.length();++i){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                // Time "10:00" and context "Arrived" give the line "10:00 Arrived".
                StringBuilder sb = new StringBuilder();
                sb.append(jsonObject.optString("time"));
                sb.append(" ");
                sb.append(jsonObject.optString("context"));
                list.add(sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(list);
    }
}
