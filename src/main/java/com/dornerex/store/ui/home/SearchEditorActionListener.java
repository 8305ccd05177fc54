/*
 * Starts a search in SearchActivity when the keyboard's search action fires.
 */
package com.dornerex.store.ui.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is handled; any other action returns false, so the editor's
        // default behaviour still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = v.getText().toString();
            // Empty text skips the search, but the method still returns true, consuming the action
            // so nothing else reacts to it.
            if (!TextUtils.isEmpty(keyword)) {
                activity.search(keyword);
            }
            return true;
        }
        return false;
    }
}
