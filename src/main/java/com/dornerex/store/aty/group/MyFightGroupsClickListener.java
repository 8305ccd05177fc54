/*
 * Opens the group-buy list screen when the empty-state layout of MyFightGroupsActivity is tapped.
 */
package com.dornerex.store.aty.group;

import android.view.View;

class MyFightGroupsClickListener implements View.OnClickListener {
    final MyFightGroupsActivity activity;

    MyFightGroupsClickListener(MyFightGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(FightGroupsActivity.class);
    }
}
