/*
 * Forwards a click on TopBar's primary button to the bar's clickListener as onLeftClick. It does
 * nothing while no listener is set.
 */
package com.dornerex.store.view.custom;

import android.view.View;

class TopBarPrimaryClickListener implements View.OnClickListener {

    final TopBar topBar;

    TopBarPrimaryClickListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (null != topBar.clickListener) {
            topBar.clickListener.onLeftClick();
        }
    }
}
