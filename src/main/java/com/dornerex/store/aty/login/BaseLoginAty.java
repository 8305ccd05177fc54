/*
 * Base activity that places each subclass layout under a title bar and then runs a fixed chain of
 * setup hooks. setContentView first creates the title presenter and inflates the title view, then
 * stacks the title above the subclass layout inside a base LinearLayout. Only after the layout is
 * attached does it call, in order, the data, title, view-binding and loading hooks. By default
 * loadData simply calls onRefresh. The title's back icon routes clicks to onClick, which finishes
 * the activity.
 */
package com.dornerex.store.aty.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dornerex.store.R;
import com.dornerex.store.base.callback.PresenterCreator;
import com.dornerex.store.base.callback.ViewInitializer;
import com.dornerex.store.base.presenter.AtyTitleBar;
import com.dornerex.store.base.presenter.PresenterHolder;
import com.dornerex.store.base.presenter.TitleConfigurable;

public abstract class BaseLoginAty extends FragmentActivity implements View.OnClickListener,
        PresenterHolder<AtyTitleBar>, PresenterCreator, TitleConfigurable, ViewInitializer {

    /**
     * Base LinearLayout that holds the title and the subclass layout; it stays null when
     * createTitleView returns null.
     */
    protected LinearLayout contentLayout;
    private AtyTitleBar presenter;

    @Override
    public void setContentView(int layoutResID) {
        // The presenter must exist before configureTitle runs, because that hook calls it
        // directly.
        createPresenter();
        View titleView = createTitleView();
        if (titleView != null) {
            // the title view sits above the activity's own layout inside the base layout
            contentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.aty_base, null);
            contentLayout.addView(titleView);
            getLayoutInflater().inflate(layoutResID, contentLayout, true);
            presenter.setRootView(contentLayout);
            super.setContentView(contentLayout);
        } else {
            super.setContentView(layoutResID);
        }

        // Every hook runs inside setContentView after the layout is attached, so views looked up
        // in initViews or bindViews already exist.
        initData();
        configureTitle();
        initTitle();
        setupTitleBar();
        initViews();
        initView();
        bindViews();
        loadData();
    }

    /**
     * The default title is the centered-text layout; subclasses override this to use another
     * layout or return null for none.
     */
    protected View createTitleView() {
        return inflateTitleView(R.layout.layout_title_mid_text);
    }

    protected View inflateTitleView(int layoutRes) {
        View v = getLayoutInflater().inflate(layoutRes, null);
        // The view is inflated without a parent, so it has no layout params of its own; here it
        // gets full width and the fixed height from R.dimen.title_height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.title_height));
        v.setLayoutParams(params);
        return v;
    }

    @Override
    public void createPresenter() {
        setPresenter(new AtyTitleBar());
    }

    @Override
    public AtyTitleBar getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(AtyTitleBar presenter) {
        this.presenter = presenter;
    }

    /**
     * getTitleBar and getTopBar return the same presenter as getPresenter.
     */
    public AtyTitleBar getTitleBar() {
        return presenter;
    }

    public AtyTitleBar getTopBar() {
        return presenter;
    }

    public void initData() {
    }

    @Override
    public void configureTitle() {
        // Default title styling: a yellow background and a back icon whose clicks come to this
        // activity's onClick.
        presenter.setBackgroundRes(R.color.yhyellow);
        presenter.setLeftIcon(R.drawable.title_back_s, this);
    }

    public void initTitle() {
    }

    public void setupTitleBar() {
    }

    @Override
    public void initViews() {
    }

    public void initView() {
    }

    public void bindViews() {
    }

    /**
     * Subclasses can put their fetch in onRefresh and call it again later to reload.
     */
    public void loadData() {
        onRefresh();
    }

    public void onRefresh() {
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * When extras is null, the activity is started with no extras.
     */
    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle extras) {
        openActivity(cls, extras);
    }

    @Override
    public void onClick(View v) {
        // Only the title's left icon is handled here, so subclasses that override onClick should
        // call super to keep back navigation.
        if (v.getId() == R.id.title_left_level1) {
            finish();
        }
    }
}
