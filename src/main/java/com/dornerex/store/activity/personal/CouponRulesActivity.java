/*
 * Shows the coupon rules layout under its own title; there are no views to bind, so initView is
 * empty.
 */
package com.dornerex.store.activity.personal;

import android.os.Bundle;

import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;

public class CouponRulesActivity extends BaseLoginAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_rules);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        getTitleBar().setTitleRes(R.string.title_activity_coupon_rules);
    }

    @Override
    public void initView() {

    }

}
