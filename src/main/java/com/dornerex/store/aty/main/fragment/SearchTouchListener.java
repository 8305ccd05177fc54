/*
 * Opens the search screen when a touch on the view ends. Returning true for every event consumes
 * them all, so the view's own touch handling never runs.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dornerex.store.ui.home.SearchActivity;

class SearchTouchListener implements View.OnTouchListener {
    final ClassifyFragment fragment;

    SearchTouchListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
        }
        return true;
    }
}
