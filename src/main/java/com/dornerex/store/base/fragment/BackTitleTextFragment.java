/*
 * Text-title fragment that puts a back icon on the title's left and registers itself as that
 * icon's click handler.
 */
package com.dornerex.store.base.fragment;

import android.view.View;

import com.dornerex.store.R;

public abstract class BackTitleTextFragment extends TextTitleFragment implements View.OnClickListener {

    @Override
    public void configureTitle() {
        // Keeps the parent's background color before the left icon is added.
        super.configureTitle();
        getPresenter().setLeftIcon(R.drawable.title_back_s, this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            default:
        }
    }

}
