/*
 * Click handler that sends a tap on its view to the address activity's onBackPressed.
 */
package com.dornerex.store.activity.personal;

import android.view.View;

class ManagerAddrBackListener implements View.OnClickListener {
    final ManagerAddrActivity activity;

    ManagerAddrBackListener(ManagerAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
