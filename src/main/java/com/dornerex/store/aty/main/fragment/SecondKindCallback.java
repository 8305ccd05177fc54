/*
 * Shows the sub-categories of the chosen first-level category, creating the adapter and its click
 * listener once and swapping data later. It then passes kindPosition to the first-level grid's
 * adapter through setSelectedPosition.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.adapter.SecondKindAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.SecendKind;

import java.util.List;

class SecondKindCallback extends ToastCallback<List<SecendKind>> {
    final ClassifyFragment fragment;

    SecondKindCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setValue(List<SecendKind> kinds) {
        if (fragment.kindSelectAdapter == null) {
            fragment.kindSelectAdapter = new SecondKindAdapter(fragment.getActivity(), kinds);
            fragment.kindSelectAdapter.setOnKindClickListener(fragment);
            fragment.kindSonList.setAdapter(fragment.kindSelectAdapter);
        } else {
            fragment.kindSelectAdapter.setData(kinds);
        }
        if (fragment.kindAdapter != null) {
            fragment.kindAdapter.setSelectedPosition(fragment.kindPosition);
        }
    }
}
