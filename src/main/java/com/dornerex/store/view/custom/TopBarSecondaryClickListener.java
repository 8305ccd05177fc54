/*
 * Forwards a click on TopBar's secondary button to the bar's clickListener as onRightClick. It
 * does nothing while no listener is set.
 */
package com.dornerex.store.view.custom;

import android.view.View;

class TopBarSecondaryClickListener implements View.OnClickListener {

    final TopBar topBar;

    TopBarSecondaryClickListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (null != topBar.clickListener) {
            topBar.clickListener.onRightClick();
        }
    }
}
