/*
 * Activity base with no title view and an empty title setup. Its loadData step only calls
 * loadGoodsInfo, which does nothing here.
 */
package com.dornerex.store.base.aty;

import android.view.View;

import com.dornerex.store.aty.login.BaseLoginAty;

public abstract class GeneralActivity extends BaseLoginAty {

    @Override
    protected View createTitleView() {
        return null;
    }

    @Override
    public void configureTitle() {
    }

    @Override
    public void loadData() {
        loadGoodsInfo();
    }

    public void loadGoodsInfo() {
    }
}
