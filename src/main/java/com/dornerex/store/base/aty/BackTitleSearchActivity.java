/*
 * Activity base whose title bar is inflated from a search-field layout. getSearchEdit finds that
 * field's EditText by id, so it only works once the title view exists.
 */
package com.dornerex.store.base.aty;

import android.view.View;
import android.widget.EditText;

import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;

public abstract class BackTitleSearchActivity extends BaseLoginAty {

    @Override
    protected View createTitleView() {
        return inflateTitleView(R.layout.layout_title_et);
    }

    public EditText getSearchEdit() {
        return (EditText) findViewById(R.id.title_mid_search);
    }
}
