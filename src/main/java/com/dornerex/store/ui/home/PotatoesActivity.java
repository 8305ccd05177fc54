/*
 * Shows a paged list of potato promo entries, six per page. It has end-of-list loading through
 * reload and a rules button in the title bar. pageNum, totalCount and potatoes are
 * package-private, and loadPotatoList is package-visible, so the callback, click and refresh
 * listener classes in this package can read the page state and start a request. Each request sends
 * the current pageNum, so change the counter before calling loadPotatoList.
 */
package com.dornerex.store.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.PotatoAdapter2;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.activity.personal.RedPackRulesActivity;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.PotatoesRequest;
import com.dornerex.store.model.PotatoModel;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.AutoLoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PotatoesActivity extends BaseLoginAty implements Reloadable {

    /**
     * Sent as true to the rules screen opened from the title bar.
     */
    public static String EXTRA_IS_POTATOES = "com.dornerex.store.EXTRA_IS_POTATOES";

    AutoLoadListView listView;

    PotatoAdapter2 adapter;

    SwipeRefreshLayout refreshLayout;

    /**
     * Total the server reports; reload compares the loaded count against it.
     */
    int totalCount;

    List<PotatoModel> potatoes = new ArrayList<>();

    /**
     * 1-based page number, sent as page_num.
     */
    int pageNum = 1;

    /**
     * Sent as show_row, so each page holds up to six entries.
     */
    private int pageSize = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_potato);
    }

    @Override
    public void loadData() {
        loadPotatoList();
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setMidTitleRes(R.string.home_potato);
        getTitleBar().setRightTitleRes(R.string.string_rules, this);
        getTitleBar().setRightTitleColor(R.color.black);

    }

    @Override
    public void initViews() {
        // Clearing the window background avoids drawing it under the full-screen layout.
        getWindow().setBackgroundDrawable(null);
        listView = (AutoLoadListView) findViewById(R.id.lv_show_potato);
        // Registers this activity as the load listener, so reaching the end calls reload.
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new PotatoItemClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout_potatoes_activity);
        refreshLayout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light);
        // Pull-to-refresh is handled by a separate RefreshListener holding this activity.
        refreshLayout.setOnRefreshListener(new RefreshListener( this));

    }

    final void loadPotatoList() {

        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=Promo&a=potato_list");
        request.setParams(new HashMap<String, String>());
        // type 0 and show_all 2 are fixed for every page.
        request.getParams().put("type", "0");
        request.getParams().put("page_num", String.valueOf(pageNum));
        request.getParams().put("show_row", String.valueOf(pageSize));
        request.getParams().put("show_all", "2");
        new PotatoesRequest(new PotatoesCallback ( this)).attach(this).execute(request);

    }

    @Override
    public void reload() {
        // With 14 entries the pages give 6, 12 and 14; at 14 a no-more-data toast shows and no
        // request is sent.
        if (potatoes.size() == totalCount) {
            ToastUtils.showToast(R.string.string_show_all_my_keeps);   //没有更多的数据
        } else {
            // pageNum goes up before loadPotatoList, which reads it when building the request.
            pageNum += 1;
            loadPotatoList();
        }
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right_level1:
                // The rules screen gets EXTRA_IS_POTATOES as true.
                Intent intent = new Intent(this, RedPackRulesActivity.class);
                intent.putExtra(EXTRA_IS_POTATOES, true);
                startActivity(intent);
                break;
        }
    }
}
