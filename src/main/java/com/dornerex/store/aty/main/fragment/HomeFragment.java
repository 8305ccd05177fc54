/*
 * Builds the home page as one auto-loading list with four header views above paged show cases: a
 * banner pager, navigation buttons, a potato grid and a recommendation header. onCreateView
 * inflates the headers and calls loadData. loadData requests banners, potatoes and the current
 * show-case page, and each parser first replays its cached response. Parser callbacks receive this
 * fragment and reach its package-private fields. showBanners rebuilds the pager and its dot
 * indicator, and reload fetches further show-case pages until the list length matches totalCount.
 */
package com.dornerex.store.aty.main.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.HomePageOneAdapter;
import com.dornerex.store.adapter.PotatoAdapter;
import com.dornerex.store.adapter.ShowCaseAdapter;
import com.dornerex.store.aty.group.FightGroupsActivity;
import com.dornerex.store.activity.main.MainActivity;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.HomeListParser;
import com.dornerex.store.dao.request.PagedShowCaseParser;
import com.dornerex.store.dao.request.PotatoesRequest;
import com.dornerex.store.dao.sp.cache.HomeFourCacheSp;
import com.dornerex.store.dao.sp.cache.HomeOneCacheSp;
import com.dornerex.store.dao.sp.cache.HomeTwoCasheSp;
import com.dornerex.store.model.Home;
import com.dornerex.store.model.ShowCase2;
import com.dornerex.store.ui.home.GiftListActivity;
import com.dornerex.store.ui.home.PotatoesActivity;
import com.dornerex.store.ui.home.SearchActivity;
import com.dornerex.store.view.custom.AutoLoadListView;
import com.dornerex.store.view.custom.AutoScrollViewPager;
import com.shop.store.utils.NetworkUtils;
import com.shop.store.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面
 */
public class HomeFragment extends Fragment implements View.OnClickListener, Reloadable {
    AutoScrollViewPager bannerPager;

    private LinearLayout bannerIndicator;
    private LinearLayout potatoesEntry;
    /**
     * One dot per banner, rebuilt by showBanners; the page listener highlights one dot at a time.
     */
    private ImageView[] indicatorDots;
    private AutoLoadListView listView;
    SwipeRefreshLayout refreshLayout;
    List<Home> banners;
    List<ShowCase2> showCases;
    GridView potatoesGrid;
    PotatoAdapter gridAdapter;
    ShowCaseAdapter showCaseAdapter;
    private ImageButton searchButton;
    private PagedShowCaseParser showCaseRequest;
    private HomeListParser bannerRequest;
    private PotatoesRequest potatoesRequest;
    private LinearLayout navOneLayout;
    private LinearLayout navTwoLayout;
    private LinearLayout navThreeLayout;
    private LinearLayout navFourLayout;
    RecyclerView potatoesRecycler;

    /**
     * Compared in reload with the number of loaded show cases; paging stops once the two match.
     */
    int totalCount;
    /**
     * Interval handed to the banner pager between automatic scrolls.
     */
    private final int bannerInterval = 3000;
    /**
     * Page of show cases last requested; onCreateView sets it to 1 and reload increments it.
     */
    int pageNum = 0;

    public HomeFragment() {

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        // Page counting restarts at 1 each time the view is created.
        pageNum = 1;

        listView = (AutoLoadListView) rootView.findViewById(R.id.lv_banner);
        listView.setOnLoadListener(this);
        searchButton = (ImageButton) rootView.findViewById(R.id.iv_cl);
        searchButton.setOnClickListener(this);
        banners = new ArrayList<>();
        showCases = new ArrayList<>();
        // Headers are inflated against the list without attaching, so their layout params suit the
        // list.
        View headerOne = inflater.inflate(R.layout.item_home_one, listView, false);
        View headerNav = inflater.inflate(R.layout.item_home_navigation, listView, false);
        View headerTwo = inflater.inflate(R.layout.item_home_two, listView, false);
        View headerThree = inflater.inflate(R.layout.item_home_recommendation, listView, false);
        bannerPager = (AutoScrollViewPager) headerOne.findViewById(R.id.viewpager);
        bannerIndicator = (LinearLayout) headerOne.findViewById(R.id.viewGroup);
        potatoesGrid = (GridView) headerTwo.findViewById(R.id.lv_potatoes);
        potatoesEntry = (LinearLayout) headerTwo.findViewById(R.id.home_potatoes);
        potatoesRecycler = (RecyclerView) headerTwo.findViewById(R.id.rc_potatoes);
        potatoesEntry.setOnClickListener(this);

        navOneLayout = (LinearLayout) headerNav.findViewById(R.id.ll_home_one);
        navTwoLayout = (LinearLayout) headerNav.findViewById(R.id.ll_home_two);
        navThreeLayout = (LinearLayout) headerNav.findViewById(R.id.ll_home_three);
        navFourLayout = (LinearLayout) headerNav.findViewById(R.id.ll_home_four);
        navOneLayout.setOnClickListener(this);
        navTwoLayout.setOnClickListener(this);
        navThreeLayout.setOnClickListener(this);
        navFourLayout.setOnClickListener(this);

        // Headers are added before setAdapter, which older ListView versions require, and they
        // appear above the show cases in this order.
        listView.addHeaderView(headerOne);
        listView.addHeaderView(headerNav);
        listView.addHeaderView(headerTwo);
        listView.addHeaderView(headerThree);
        loadData();
        // The adapter wraps the showCases list created above, so the adapter and the parser
        // callbacks share one list.
        showCaseAdapter = new ShowCaseAdapter(getActivity(), showCases, true);
        listView.setAdapter(showCaseAdapter);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new HomeRefreshListener2(this));
        listView.setOnItemClickListener(new HomeItemClickListener(this));

        return rootView;
    }

    private void requestPotatoes(String num) {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=Promo&a=potato_list");
        requestTask.setParams(new HashMap<String, String>());
        // Asks for nine potatoes from page 0, with type 0 and show_all 2.
        requestTask.getParams().put("type", "0");
        requestTask.getParams().put("page_num", String.valueOf(0));
        requestTask.getParams().put("show_row", String.valueOf(9));
        requestTask.getParams().put("show_all", String.valueOf(2));
        if (potatoesRequest == null) {
            potatoesRequest = new PotatoesRequest(new HomePotatoCallback(this));
        }
        // Here the request is sent first; the cached response is parsed and the cache store
        // attached afterwards.
        potatoesRequest.execute(requestTask);
        HomeTwoCasheSp potatoesCasheSp = new HomeTwoCasheSp(getActivity());
        String potatoesCacheValue = potatoesCasheSp.getCachedValue();
        if (!TextUtils.isEmpty(potatoesCacheValue)) {
            potatoesRequest.parseData(potatoesCacheValue);
        }
        potatoesRequest.setCacheStore(potatoesCasheSp);

    }

    @Override
    public void onClick(View v) {
        // intent stays null for the tab cases, which switch tabs inside MainActivity instead of
        // starting a screen; those casts need the host to be MainActivity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_title:
                intent = new Intent(getActivity(), GiftListActivity.class);
                break;
            case R.id.iv_cl:
                intent = new Intent(getActivity(), SearchActivity.class);
                break;
            case R.id.ll_home_one:
                intent = new Intent(getActivity(), FightGroupsActivity.class);
                break;
            case R.id.ll_home_two:
                intent = new Intent(getActivity(), PotatoesActivity.class);
                break;
            case R.id.ll_home_three:
                ((MainActivity) getActivity()).selectTab(R.id.rb_potatoes);
                break;
            case R.id.ll_home_four:
                ((MainActivity) getActivity()).selectTab(R.id.rb_classification);
                break;
            case R.id.iv_enter:
                ((MainActivity) getActivity()).selectTab(R.id.rb_potatoes);
                break;
            case R.id.home_potatoes:
                intent = new Intent(getActivity(), PotatoesActivity.class);
                break;
        }
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }


    final void loadData() {
        requestBanners();
        requestPotatoes("9");
        // The parser is created once and kept until onDestroyView; the cached page is parsed
        // before the current page is requested.
        if (showCaseRequest == null) {
            showCaseRequest = new PagedShowCaseParser(new HomeShowCaseCallback(this));
        }
        HomeFourCacheSp homeFourCacheSp = new HomeFourCacheSp(getActivity());
        String homeFourCacheValue = homeFourCacheSp.getCachedValue();
        if (!TextUtils.isEmpty(homeFourCacheValue)) {
            showCaseRequest.parseData(homeFourCacheValue);
        }
        showCaseRequest.setCacheStore(homeFourCacheSp);
        // 请求当前页
        requestShowCases(pageNum);
    }

    private void requestShowCases(int pageNum) {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=Index&a=showCase2");
        // Only page_num is sent, so page 2 gives page_num=2.
        requestTask.setParams(buildPageParams(pageNum));
        showCaseRequest.execute(requestTask);
    }

    /**
     * 获取分页参数
     *
     * @param pageNum 页码
     */
    private Map<String, String> buildPageParams(int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum));
        return params;
    }

    void showBanners(List<Home> homes) {
        int bannerSize = homes.size();
        // Dots are rebuilt each call: removeAllViews clears the old ones, each new dot is 40 by 20
        // pixels, and dot 0 starts highlighted.
        indicatorDots = new ImageView[bannerSize];
        bannerIndicator.removeAllViews();
        for (int i = 0; i < bannerSize; i++) {
            indicatorDots[i] = new ImageView(getActivity());
            indicatorDots[i].setLayoutParams(new ViewGroup.LayoutParams(40, 20));
            if (i == 0) {
                indicatorDots[i].setBackgroundResource(R.drawable.home_one_rc);
            } else {
                indicatorDots[i].setBackgroundResource(R.drawable.home_two_rc);
            }
            bannerIndicator.addView(indicatorDots[i]);
        }
        // A single banner is shown without looping or auto-scroll. Two or more banners loop,
        // auto-scroll every bannerInterval and are bound to the list and the refresh layout.
        if (homes.size() == 1) {
            bannerPager.setAdapter(new HomePageOneAdapter(getActivity(), homes).setLooping(false));
        } else {
            bannerPager.setAdapter(new HomePageOneAdapter(getActivity(), homes).setLooping(true));
            bannerPager.setInterval(bannerInterval);
            bannerPager.setBorderAnimation(true);
            bannerPager.setAutoScrollDurationFactor(4.0);
            bannerPager.setSwipeScrollDurationFactor(4.0);
            bannerPager.bindParentViews(listView, refreshLayout);
            bannerPager.startAutoScroll();
            // The start index is ten thousand times the size of the banners field; with 3 that is
            // 30000, which the page listener reduces to dot 0.
            bannerPager.setCurrentItem(banners.size() * 10000);
        }

        //给uvp设置改变监听
        bannerPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 广告图接口
     */
    private void requestBanners() {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=Index&a=ads_one_banner");

        // The banner parser replays its cached response and gets its cache store before the
        // request is sent.
        if (bannerRequest == null) {
            bannerRequest = new HomeListParser(new HomeListCallback(this));
        }

        HomeOneCacheSp bannerCacheSp = new HomeOneCacheSp(getActivity());
        String bannerCacheValue = bannerCacheSp.getCachedValue();
        if (!TextUtils.isEmpty(bannerCacheValue)) {
            bannerRequest.parseData(bannerCacheValue);
        }
        bannerRequest.setCacheStore(bannerCacheSp);
        bannerRequest.execute(requestTask);
    }

    /**
     * 当Page发生改变时的监听器
     */
    public class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                // The pager index is reduced modulo the banner count to pick a dot, so 30004 with
                // 3 banners selects dot 1.
                position = position % banners.size();
            } catch (Exception e) {
                if (banners.size() == 0) {
                    position = 1;
                }
            }
            // The selected dot gets the highlight drawable and every other dot the plain one.
            for (int i = 0; i < indicatorDots.length; i++) {
                indicatorDots[position].setBackgroundResource(R.drawable.home_one_rc);
                if (position != i) {
                    indicatorDots[i].setBackgroundResource(R.drawable.home_two_rc);
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll runs only while the fragment is resumed; onResume starts it again.
        bannerPager.stopAutoScroll();

    }

    @Override
    public void onResume() {
        super.onResume();
        bannerPager.startAutoScroll();
    }

    @Override
    public void reload() {
        // Another page is requested only while fewer show cases than totalCount are loaded and the
        // device is online. When offline the call does nothing; pageNum is advanced before the
        // request is sent.
        if (showCases.size() != totalCount) {
            if (NetworkUtils.isConnected(getActivity())) {
                pageNum++;
                requestShowCases(pageNum);
            }
        } else {
            ToastUtils.show(R.string.string_show_all_my_keeps);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Parsers are dropped with the view and recreated by the null checks on the next load.
        showCaseRequest = null;
        bannerRequest = null;
        potatoesRequest = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new HomeRefreshListener(this);
}
