/*
 * Keeps the comment screen's isAnonymous string in step with a compound button: "2" while the
 * button is checked, "1" while it is not.
 */
package com.dornerex.store.activity.personal;

import android.widget.CompoundButton;

class CommentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CommentGoodsActivity activity;

    CommentCheckedListener(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads buttonView.isChecked() instead of the isChecked argument; both give the new state.
        if ((buttonView.isChecked())) {
            activity.isAnonymous = "2";
        } else {
            activity.isAnonymous = "1";
        }
    }
}
