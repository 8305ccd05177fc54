/*
 * Title bar with a search field, found directly under the root view without a stub and cached on
 * first access.
 */
package com.dornerex.store.base.presenter;

import android.widget.EditText;

import com.dornerex.store.R;

public class SearchTitle extends TitleBar {

    private EditText searchView;

    public String getSearchText(){
        ensureSearchView();
        // Falls back to the empty string when the layout has no title_mid_search view.
        return searchView != null ? searchView.getText().toString():"";
    }

    public EditText getSearchView(){
        ensureSearchView();
        return searchView;
    }

    private void ensureSearchView(){
        if(searchView == null){
            // Requires setRootView to have been called, because rootView is dereferenced here.
            searchView = (EditText)rootView.findViewById(R.id.title_mid_search);
        }
    }
}
