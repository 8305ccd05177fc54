/*
 * Merges a loaded page of timed-sale items into PotatoesActivity's shared potatoes list, then
 * creates or refreshes its adapter.
 */
package com.dornerex.store.ui.home;

import com.dornerex.store.adapter.PotatoAdapter2;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Potatoes;

class PotatoesCallback extends ToastCallback<Potatoes> {
    final PotatoesActivity activity;

    PotatoesCallback(PotatoesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Potatoes potatoes) {
        // Any exception, such as a count that is not an integer, is caught and printed; if it
        // comes after the page-1 clear, the list may be left empty.
        try {
            activity.totalCount = Integer.parseInt(potatoes.getCount());
            if (activity.pageNum == 1) {
                activity.potatoes.clear();
            }
            activity.potatoes.addAll(potatoes.getItems());
            if (activity.adapter == null) {
                activity.adapter = new PotatoAdapter2(activity, activity.potatoes, activity);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
