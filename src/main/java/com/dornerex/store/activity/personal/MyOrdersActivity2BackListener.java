/*
 * Top bar listener for the second orders screen: the left button closes the activity and the right
 * button does nothing.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.view.custom.TopBar;

class MyOrdersActivity2BackListener implements TopBar.TopBarClickListener {

    final MyOrdersActivity2 activity;

    MyOrdersActivity2BackListener(MyOrdersActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }
}
