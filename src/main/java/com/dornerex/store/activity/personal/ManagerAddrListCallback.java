/*
 * Receives the user's address list and has the activity sort it default-first. It stores the list
 * and binds it to an AddressAdapter, creating the adapter on the first load. Later loads swap the
 * adapter's list and notify it.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.adapter.AddressAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.AddressInfo;

import java.util.List;

class ManagerAddrListCallback extends ToastCallback<List<AddressInfo>> {
    final ManagerAddrActivity activity;

    ManagerAddrListCallback(ManagerAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(List<AddressInfo> result) {
        // Sorting happens before storing, so addresses and the adapter share the same order and a
        // list position indexes addresses directly.
        activity.sortDefaultFirst(result);
        activity.addresses = result;
        if(activity.addressAdapter == null) {
            activity.addressAdapter = new AddressAdapter(activity, result, activity, activity.fromOrder);
            activity.addressListView.setAdapter(activity.addressAdapter);
        }
        else {
            activity.addressAdapter.setAddresses(result);
            activity.addressAdapter.notifyDataSetChanged();
        }
    }
}
