/*
 * Shows a paged list of gifts in an auto-loading list, with a rules link in the title bar.
 * initListeners creates the parser, replays the cached page into it and attaches the cache store.
 * initData requests the page held in pageInfo at 20 rows and marks it as loading. reload, run when
 * the list asks for more, repeats that request only when nothing is loading and more pages remain.
 * The gift list and pageInfo are package-private, so the callbacks given this fragment can reach
 * them.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.activity.personal.RedPackRulesActivity;
import com.dornerex.store.adapter.ShowCaseAdapter2;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.base.fragment.TextTitleFragment;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.PagedShowCaseParser;
import com.dornerex.store.dao.sp.cache.GiftCacheSp;
import com.dornerex.store.model.PageInfo;
import com.dornerex.store.model.ShowCase2;
import com.dornerex.store.view.custom.AutoLoadListView;
import com.shop.store.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 礼品列表
 */
public class GiftFrgment extends TextTitleFragment implements View.OnClickListener, Reloadable {
    public static String EXTRA_IS_GIFT = "com.dornerex.store.EXTRA_IS_GIFT";
    private AutoLoadListView giftList;
    private PagedShowCaseParser giftRequest;
    private View rootView;

    ShowCaseAdapter2 giftAdapter;
    List<ShowCase2> gifts;
    PageInfo pageInfo;
    boolean firstLoad;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift, container, false);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // The adapter is built over this same list in initViews, so the list must exist first;
        // firstLoad starts true for each fresh set of variables.
        gifts = new ArrayList<>();
        pageInfo = new PageInfo();
        firstLoad = true;
    }

    @Override
    public void configureTitle() {

        getPresenter().setMidTitleRes(R.string.string_gift_desc);
        getPresenter().setMidTitleColor(R.color.black);
        getPresenter().setBackgroundRes(R.color.white);
        // Taps on the right title text are routed to onClick below.
        getPresenter().setRightTitleRes(R.string.string_rules, this);
        getPresenter().setRightTitleColor(R.color.black);
    }

    @Override
    public void initViews() {
        rootView = getPresenter().getRootView();

        giftList = (AutoLoadListView) rootView.findViewById(R.id.lv_gift);
        // The list calls reload when it wants more rows; item taps go to GiftItemClickListener.
        giftList.setOnLoadListener(this);
        giftList.setOnItemClickListener(new GiftItemClickListener(this));
        giftAdapter = new ShowCaseAdapter2(getActivity(), gifts, R.layout.item_gift);
        giftList.setAdapter(giftAdapter);
    }

    @Override
    public void initListeners() {
        if (giftRequest == null) {
            giftRequest = new PagedShowCaseParser(new GiftPageCallback(this));
        }
        GiftCacheSp giftCacheSp = new GiftCacheSp(getActivity());
        String giftCacheValue = giftCacheSp.getCachedValue();
        if (!TextUtils.isEmpty(giftCacheValue)) {
            giftRequest.parseData(giftCacheValue);
        }
        giftRequest.setCacheStore(giftCacheSp);
    }

    @Override
    public void initData() {
        // Creates the parser again if it is missing, so a load does not depend on initListeners
        // having run.
        if (giftRequest == null) {
            giftRequest = new PagedShowCaseParser(new GiftPageCallback(this));
        }
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=Promo&a=packageList2");
        requestTask.setParams(new HashMap<String, String>());
        // pageInfo.currentNum picks the page, and this class never changes it.
        requestTask.getParams().put("page_num", String.valueOf(pageInfo.currentNum));
        requestTask.getParams().put("show_row", String.valueOf(20));
        giftRequest.attach(getActivity()).execute(requestTask);
        // The flag is set after execute, so reload refuses another request until the flag is
        // cleared elsewhere.
        pageInfo.isLoading = true;
    }

    @Override
    public void reload() {
        // Gives three outcomes: a load in progress shows a loading toast, no more pages shows a
        // no-more-data toast, and otherwise the page is requested.
        if (!pageInfo.isLoading) {
            if (pageInfo.hasMore) {
                initData();
            } else {
                ToastUtils.show(R.string.string_t_no_other_datas);
            }
        } else {
            ToastUtils.show(R.string.string_t_loading);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        giftList = null;
        giftRequest = null;
        giftAdapter = null;
        rootView = null;
        // gifts and pageInfo are cleared too, so initVariables has to run again before initData
        // can be used.
        gifts = null;
        pageInfo = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_level1:
                Intent intent = new Intent(getActivity(), RedPackRulesActivity.class);
                // The flag tells the rules screen that it was opened from the gift page.
                intent.putExtra(EXTRA_IS_GIFT, true);
                startActivity(intent);
                break;
        }
    }
}
