/*
 * Opens BeginGroupActivity for the tapped entry of MyFightGroupsActivity's groups, passing its
 * goods id and group id under the activity's key constants.
 */
package com.dornerex.store.aty.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MyFightGroupsItemClickListener implements AdapterView.OnItemClickListener {
    final MyFightGroupsActivity activity;

    MyFightGroupsItemClickListener(MyFightGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes groups directly, which holds only while the list has no header rows.
        bundle.putString(MyFightGroupsActivity.KEY_GOODS_ID, activity.groups.get(position)
            .getGoodsId());
        bundle.putString(MyFightGroupsActivity.KEY_GROUP_ID, activity.groups.get(position)
                .getGroupId());
        activity.openActivity(BeginGroupActivity.class, bundle);
    }
}
