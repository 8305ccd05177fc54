/*
 * Fills the first-level category grid, creating the adapter and its click listener on the first
 * load and swapping data later. It then simulates a click on the stored kindPosition so that
 * category's sub-categories load.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.adapter.KindTabAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.FirstKind;

import java.util.List;

class FirstKindGridCallback extends ToastCallback<List<FirstKind>> {
    final ClassifyFragment fragment;

    FirstKindGridCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setValue(List<FirstKind> kinds) {
        if (fragment.kindAdapter == null) {
            fragment.kindAdapter = new KindTabAdapter(fragment.getActivity(), kinds);
            fragment.kindGrid.setAdapter(fragment.kindAdapter);
            fragment.kindGrid.setOnItemClickListener(fragment);
        } else {
            fragment.kindAdapter.setData(kinds);
        }
        // 加载当前一级分类的子分类
        fragment.onItemClick(fragment.kindGrid, null, fragment.kindPosition, 0);
    }
}
