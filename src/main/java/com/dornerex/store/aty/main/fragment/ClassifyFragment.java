/*
 * Drives the category screen: a grid of top-level kinds, a city list and a sub-kind list, each
 * filled by its own parser whose callback is given this fragment. initListeners builds the three
 * parsers, replays any cached response into each and then attaches its cache store. initData then
 * asks the server for cities and top-level kinds. Tapping a kind fetches its children by pid, and
 * tapping a child opens the goods list with the chosen city. uploadErrorLog can send a local log
 * file to the log endpoint on the application's shared request queue.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.FirstKindAdapter;
import com.dornerex.store.adapter.KindTabAdapter;
import com.dornerex.store.adapter.SecondKindAdapter;
import com.dornerex.store.aty.classify.GoodsListActivity;
import com.dornerex.store.base.fragment.BaseEditTitleFragment;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.request.FirstKindClassListParser;
import com.dornerex.store.dao.request.FirstKindListParser;
import com.dornerex.store.dao.request.SecondKindListParser;
import com.dornerex.store.dao.sp.cache.GetAllCityCacheSp;
import com.dornerex.store.dao.sp.cache.GetCategoryByIdCacheSp;
import com.dornerex.store.dao.sp.cache.GetCategoryListCacheSp;
import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.Md5Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 分类
 */
public class ClassifyFragment extends BaseEditTitleFragment implements AdapterView.OnItemClickListener,
        SecondKindAdapter.OnKindClickListener {
    /**
     * 三级分类id
     */
    public static final String EXTRA_THIRD_KIND_ID = "com.dornerex.store.EXTRA_THIRD_KIND_ID";

    /**
     * 三级分类名
     */
    public static final String EXTRA_THIRD_KIND_NAME = "com.dornerex.store.EXTRA_THIRD_KIND_NAME";

    /**
     * 当前分类城市位置
     */
    public static final String EXTRA_CLASSIFY_CITY_POSITION = "com.dornerex.store.EXTRA_CLASSIFY_CITY_POSITION";

    /**
     * 分类筛选城市列表
     */
    public static final String EXTRA_CLASSIFY_CITY_LIST = "com.dornerex.store.EXTRA_CLASSIFY_CITY_LIST";

    /**
     * 一级界面分类表格
     */
    GridView kindGrid;

    /**
     * 一级界面城市列表
     */
    ListView cityList;

    /**
     * 二级界面子分类列表
     */
    ListView kindSonList;

    /**
     * 一级分类适配器
     */
    KindTabAdapter kindAdapter;

    /**
     * 城市列表适配器
     */
    FirstKindAdapter cityAdapter;

    /**
     * 分类适配器
     */
    SecondKindAdapter kindSelectAdapter;

    /**
     * 城市接口
     */
    private FirstKindListParser cityListRequest;

    /**
     * 分类接口
     */
    private SecondKindListParser categoryListRequest;

    /**
     * 分类接口
     */
    private FirstKindClassListParser categoryByIdRequest;

    /**
     * 选中的城市位置
     */
    private int cityPosition;

    /**
     * 选中的一级分类位置
     */
    int kindPosition = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify, container, false);
    }

    @Override
    public void initListeners() {
        // The ensure calls come first because every parser is dereferenced below; each one does
        // nothing when its parser already exists.
        ensureCategoryByIdRequest();
        ensureCategoryListRequest();
        ensureCityListRequest();
        // 城市缓存
        GetAllCityCacheSp cityCacheSp = new GetAllCityCacheSp(getActivity());
        String cityCacheValue = cityCacheSp.getCachedValue();
        // Cached text is parsed before the store is attached, so the last saved cities can show
        // before any network reply; an empty or missing cache skips the parse.
        if (!TextUtils.isEmpty(cityCacheValue)) {
            cityListRequest.parseData(cityCacheValue);
        }
        // The store is set only after the replay, so the replayed parse runs without it.
        cityListRequest.setCacheStore(cityCacheSp);

        GetCategoryByIdCacheSp getCategoryByIdCacheSp = new GetCategoryByIdCacheSp(getActivity());
        String getCategoryByIdCacheValue = getCategoryByIdCacheSp.getCachedValue();
        if (!TextUtils.isEmpty(getCategoryByIdCacheValue)) {
            categoryByIdRequest.parseData(getCategoryByIdCacheValue);
        }
        categoryByIdRequest.setCacheStore(getCategoryByIdCacheSp);

        // 分类结果缓存
        GetCategoryListCacheSp getCategoryListCacheSp = new GetCategoryListCacheSp(getActivity());
        String getCategoryListCacheValue = getCategoryListCacheSp.getCachedValue();
        if (!TextUtils.isEmpty(getCategoryListCacheValue)) {
            categoryListRequest.parseData(getCategoryListCacheValue);
        }
        categoryListRequest.setCacheStore(getCategoryListCacheSp);
    }

    @Override
    public void initData() {
        // Only cities and top-level kinds load on start; sub-kinds wait for a tap on the grid.
        requestCityList();
        requestCategoryById();
    }

    /**
     * 查询城市列表
     */
    private void requestCityList() {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=goods&a=get_all_city");
        // Rebuilds the parser if onDestroyView has cleared it, so execute never runs on null.
        ensureCityListRequest();
        cityListRequest.execute(requestTask);
    }

    /**
     * 查询所有一级分类
     */
    private void requestCategoryById() {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=Goods&a=get_categoryById");
        ensureCategoryByIdRequest();
        // Of the three requests, only this one is attached to the host activity before it runs.
        categoryByIdRequest.attach(getActivity()).execute(requestTask);
    }

    /**
     * 查询分类列表
     *
     * @param pid 父类id
     */
    private void requestCategoryList(String pid) {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=goods&a=get_category_list");
        // pid is the only parameter; tapping grid item 2 sends that item's id as pid.
        requestTask.setParams(new HashMap<String, String>(1));
        requestTask.getParams().put("pid", pid);
        ensureCategoryListRequest();
        categoryListRequest.execute(requestTask);
    }

    /**
     * 上传本地错误日志
     */
    final void uploadErrorLog() {
        // Reads the whole file and ends each line with CRLF, so lines a and b become "a\r\nb\r\n".
        // A read error is printed, and whatever was read before it is still sent.
        File file = new File(Environment.getExternalStorageDirectory(), "errorLog.txt");
        if (file.exists()) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                FileReader fileReader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line).append("\r\n");
                }
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String payload = stringBuilder.toString();
            // An empty file gives an empty payload, and no request is queued.
            if (payload.length() > 0) {
                // The MD5 of the payload travels with it as its signature. The request also gets
                // the file through FileDeleteListener and an error listener, and it goes on the
                // application-wide Volley queue.
                String sign = Md5Utils.md5(payload);
                KindUploadRequest uploadRequest = new KindUploadRequest(this, Request.Method.POST,
                        ApiConfig.SAVE_LOG_URL,
                        new FileDeleteListener(this, file),
                        new VolleyErrorListener(this),
                        sign,
                        payload);
                MyApplication.getInstance().getRequestQueue().add(uploadRequest);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid and the city list share this listener, so the parent view id picks the branch.
        // A kind tap records kindPosition and sends that kind's id as pid.
        switch (parent.getId()) {
            case R.id.gv_classify_kind:
                kindPosition = position;
                requestCategoryList(kindAdapter.getItems().get(position).getId());
                break;
            case R.id.lv_classify_city:
                cityPosition = position;
                // The selection is set only when it changes, so tapping the already selected city
                // just stores its position again.
                if (cityAdapter.getSelectedPosition() != position) {
                    cityAdapter.setSelectedPosition(position);
                }
                break;
        }
    }

    @Override
    public void initViews() {
        View rootView = getPresenter().getRootView();
        kindGrid = (GridView) rootView.findViewById(R.id.gv_classify_kind);
        cityList = (ListView) rootView.findViewById(R.id.lv_classify_city);
        // Shifting right by two takes a quarter of the screen width. On a 1080-pixel screen the
        // city list gets 270 and the sub-kind list 810, which together fill the width.
        int width = MyApplication.getInstance().getDisplayMetrics().widthPixels >> 2;
        cityList.getLayoutParams().width = width;
        kindSonList = (ListView) rootView.findViewById(R.id.lv_classify_kind_son);
        kindSonList.getLayoutParams().width = width * 3;

        EditText titleMidSearch = (EditText) rootView.findViewById(R.id.title_mid_search);
        // Touches on the search box go to SearchTouchListener, which is given this fragment.
        titleMidSearch.setOnTouchListener(new SearchTouchListener(this));
    }

    @Override
    public void onKindClick(String kindName, String kindId) {
        // The goods list receives the tapped kind, the current city index and the whole city list.
        // The cast needs the adapter's list to be a serializable type such as ArrayList, or it
        // throws.
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra(EXTRA_THIRD_KIND_ID, kindId);
        intent.putExtra(EXTRA_THIRD_KIND_NAME, kindName);
        intent.putExtra(EXTRA_CLASSIFY_CITY_POSITION, cityPosition);
        intent.putExtra(EXTRA_CLASSIFY_CITY_LIST, (Serializable) cityAdapter.getItems());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Parsers and adapters are dropped with the view, and the ensure methods rebuild the
        // parsers on next use. kindPosition goes back to the first kind.
        categoryListRequest = null;
        categoryByIdRequest = null;
        cityListRequest = null;
        kindAdapter = null;
        cityAdapter = null;
        kindSelectAdapter = null;
        kindPosition = 0;
    }

    /**
     * Each ensure method builds its parser once, with a callback that holds this fragment.
     */
    private void ensureCityListRequest() {
        if (cityListRequest == null) {
            cityListRequest = new FirstKindListParser(new FirstKindCallback(this));
        }
    }

    private void ensureCategoryByIdRequest() {
        if (categoryByIdRequest == null) {
            categoryByIdRequest = new FirstKindClassListParser(new FirstKindGridCallback(this));
        }
    }

    private void ensureCategoryListRequest() {
        if (categoryListRequest == null) {
            categoryListRequest = new SecondKindListParser(new SecondKindCallback(this));
        }
    }
}
