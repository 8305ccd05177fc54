/*
 * Routes taps in FightGroupsActivity's group-buy list: position 0 does nothing, position 1 opens
 * the rules screen, and every later row opens the goods detail for one item.
 */
package com.dornerex.store.aty.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class FightGroupsItemClickListener implements
        AdapterView.OnItemClickListener {
    final FightGroupsActivity activity;

    FightGroupsItemClickListener(FightGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position != 0) {
            if (position == 1) {
                activity.openActivity(RuleActivity.class);
            } else {
            Bundle bundle = new Bundle();
            // Two rows come before the items, so position 2 maps to groupItems index 0, and
            // groupItems must hold an entry for each item row.
            bundle.putString("goodsid", activity.groupItems.get(
                            position - 2).getGoodsId());
            activity.openActivity(GroupGoodsInfoActivity.class,
                    bundle);
            }
        }
    }
}
