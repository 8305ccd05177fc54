/*
 * Shows the group-buy rules from a fixed layout under a title bar set to the rules title; it binds
 * no views of its own.
 */
package com.dornerex.store.aty.group;

import android.os.Bundle;

import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;

public class RuleActivity extends BaseLoginAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setTitle(R.string.fight_groups_rule);
    }

    @Override
    public void bindViews() {

    }
}
