/*
 * Base fragment that builds its screen from an optional title view plus a subclass view and wires
 * a presenter to the result. onCreateView asks the subclass to create the presenter, stacks the
 * title above the content in a LinearLayout when there is a title, and gives the resulting root to
 * the presenter. onActivityCreated then runs the subclass hooks in a fixed order: configureTitle,
 * initViews, initData, initListeners.
 */
package com.dornerex.store.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dornerex.store.R;
import com.dornerex.store.base.callback.Initializable;
import com.dornerex.store.base.callback.PresenterCreator;
import com.dornerex.store.base.callback.ViewInitializer;
import com.dornerex.store.base.presenter.PresenterHolder;
import com.dornerex.store.base.presenter.RootViewHolder;
import com.dornerex.store.base.presenter.TitleConfigurable;

public abstract class BaseFragment<M extends RootViewHolder> extends Fragment
        implements PresenterHolder<M>, TitleConfigurable,
                    Initializable, PresenterCreator, ViewInitializer {
    /**
     * Replaced on every onCreateView, so a recreated view gets a fresh presenter whose lazily
     * cached views point into the new root.
     */
    private M presenter;

    protected abstract View createContentView();
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Subclasses must call setPresenter inside createPresenter; the default does nothing,
        // which makes the null check below throw.
        initVariables();
        if(presenter == null){
            throw new RuntimeException("Please confirm tm is not null!");
        }

        ViewGroup rootContainer;
        View contentView = createContentView();
        if(contentView != null){
            // the title view sits above the fragment's own view inside the base layout
            rootContainer = (LinearLayout)(inflater.inflate(R.layout.aty_base, container, false));

            rootContainer.addView(contentView);
            rootContainer.addView(createView(inflater, container, savedInstanceState));

        }else{
            // Without a title view the subclass view becomes the root, so it must be a ViewGroup
            // or this cast fails.
            rootContainer = (ViewGroup)createView(inflater, container, savedInstanceState);
        }
        // Presenters look up their views under this root, so it must be set before configureTitle
        // runs in onActivityCreated.
        presenter.setRootView(rootContainer);
        return rootContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fixed order: title, then views, then data, and listeners are attached last.
        configureTitle();
        initViews();
        initData();
        initListeners();

    }


    public void initVariables() {
        createPresenter();
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void configureTitle() {
    }

    @Override
    public void initListeners() {}

    @Override
    public void initData() {}

    @Override
    public M getPresenter() {
        // Throws instead of returning null, so callers fail at once when createPresenter did not
        // set one.
        if(presenter == null){
            throw new RuntimeException("Please confirm 'tm' is not null!");
        }
        return presenter;
    }

    @Override
    public void setPresenter(M presenter) {
        this.presenter = presenter;
    }
}
