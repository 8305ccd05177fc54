/*
 * When clicked, switches the main screen to the gift-pack tab by asking MainActivity to check that
 * tab's button; the fragment must be attached to a MainActivity.
 */
package com.dornerex.store.aty.main.fragment;

import android.view.View;

import com.dornerex.store.R;
import com.dornerex.store.activity.main.MainActivity;

class PotatoesClickListener implements View.OnClickListener {
    final CarFragment fragment;

    PotatoesClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).selectTab(R.id.rb_potatoes);
    }
}
