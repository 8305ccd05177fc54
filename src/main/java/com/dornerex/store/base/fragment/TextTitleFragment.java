/*
 * Fragment base whose title bar shows a centred text: createPresenter installs a MidTitleBar,
 * createContentView supplies the title view that BaseFragment places above the fragment's own
 * view, and configureTitle colors its background once the root view has been set.
 */
package com.dornerex.store.base.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornerex.store.R;
import com.dornerex.store.base.presenter.MidTitleBar;

public abstract class TextTitleFragment extends BaseFragment<MidTitleBar> {

    @Override
    public void createPresenter() {
        setPresenter(new MidTitleBar());
    }

    @Override
    protected View createContentView() {
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so width and height are set explicitly: full width and the
        // title_height dimension.
        View titleView = inflater.inflate(R.layout.layout_title_mid_text, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.title_height));
        titleView.setLayoutParams(params);
        return titleView;
    }

    @Override
    public void configureTitle() {
        // Subclasses that override this should call super to keep the background, as
        // BackTitleTextFragment does.
        getPresenter().setBackgroundRes(R.color.yhyellow);
    }

}
