/*
 * Shows the loaded first-level categories in the fragment's cityList. The first load creates the
 * adapter and registers the fragment as the item-click listener; later loads only swap the data,
 * so the listener is registered once.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.adapter.FirstKindAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.FirstKind;

import java.util.List;

class FirstKindCallback extends ToastCallback<List<FirstKind>> {
    final ClassifyFragment fragment;

    FirstKindCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setValue(List<FirstKind> cities) {
        if (fragment.cityAdapter == null) {
            fragment.cityAdapter = new FirstKindAdapter(fragment.getActivity(), cities);
            fragment.cityList.setAdapter(fragment.cityAdapter);
            fragment.cityList.setOnItemClickListener(fragment);
        } else {
            fragment.cityAdapter.setData(cities);
        }
    }
}
