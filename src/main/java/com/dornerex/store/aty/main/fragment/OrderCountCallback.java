/*
 * Receives the order counters as JSON, stops the pull-to-refresh spinner if it is running, logs
 * the raw values, and passes the five counts to showOrderCounts.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.AppLog;

import org.json.JSONObject;

class OrderCountCallback extends ToastCallback<JSONObject> {
	final PersonalFragment fragment;
	
	OrderCountCallback(PersonalFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void setValue(JSONObject response) {
		if(fragment.refreshLayout!=null&&fragment.refreshLayout.isRefreshing())
			fragment.refreshLayout.setRefreshing(false);
		AppLog.logInfo("unpay="+response.optString("unpay", "0")
				+"customs=" + response.optString("customs", "0")
				+"unship="+response.optString("unship", "0")
				+"untake="+response.optString("untake", "0")
				+"uncomment="+response.optString("uncomment", "0"));
		// A key missing from the response reads as "0", so an empty object hides every badge. A
		// value that is present must be an integer string, or parseInt throws.
		fragment.showOrderCounts(Integer.parseInt(response.optString("unpay", "0")), Integer.parseInt(response.optString("customs", "0")), Integer.parseInt(response.optString("unship", "0")), Integer.parseInt(response.optString("untake", "0")), Integer.parseInt(response.optString("uncomment", "0")));
	}

}
