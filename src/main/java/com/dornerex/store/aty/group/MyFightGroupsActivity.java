/*
 * Lists the logged-in user's group buys page by page. onCreate creates the groups list and sends
 * the first request, MyFightGroupsLoadCallback appends each page and advances pageNum, and reload
 * requests the next page when the network is connected, with this activity registered as the
 * list's load listener. An item tap opens that group's join screen, and a tap on the empty state
 * opens the group-buy list.
 */
package com.dornerex.store.aty.group;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.MyGroupAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.GroupGoodsListParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.Promotion;
import com.shop.store.utils.NetworkUtils;
import com.dornerex.store.view.custom.AutoLoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFightGroupsActivity extends BaseLoginAty implements Reloadable {

    LinearLayout emptyLayout;
    private GroupGoodsListParser groupDao;
    private LinearLayout headerLayout;
    MyGroupAdapter groupsAdapter;
    AutoLoadListView listView;
    List<Promotion> groups;
    /**
     * Page to request next, starting at 1; only the load callback advances it, and only after a
     * non-empty page.
     */
    int pageNum = 1;
    /**
     * Rows per page as text, sent as show_row and parsed by the load callback.
     */
    String pageSize = "8";
    public static final String KEY_GOODS_ID = "goodsid";
    public static final String KEY_GROUP_ID = "group_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fight_groups);
        // groups must exist before requestGroups runs, since the load callback appends to it.
        groups = new ArrayList<Promotion>();
        requestGroups();
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setTitle(R.string.fight_groups_my_title);
    }

    @Override
    public void bindViews() {
        listView = (AutoLoadListView) findViewById(R.id.lv_group);
        listView.setOnLoadListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no);
        emptyLayout.setOnClickListener(new MyFightGroupsClickListener(this));
        listView.setOnItemClickListener(new MyFightGroupsItemClickListener(this));
    }

    private void requestGroups() {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=user&a=get_my_group");
        requestTask.setParams(new HashMap<String, String>(1));
        // The user info is dereferenced without a check, so a user must be logged in whenever a
        // page is requested.
        requestTask.getParams()
                .put("userid", MyApplication.getInstance().getUserInfo().getUserId());
        requestTask.getParams().put("page_num", String.valueOf(pageNum));
        requestTask.getParams().put("show_row", pageSize);
        requestTask.getParams().put("sort", "1");
        initDao();
        groupDao.attach(this).execute(requestTask);
    }

    private void initDao() {
        // The parser and its callback are created once and reused for every page request.
        if (groupDao == null) {
            groupDao = new GroupGoodsListParser(
                    new MyFightGroupsLoadCallback(this));
        }
    }

    @Override
    public void reload() {
        if (NetworkUtils.isConnected(this)) {
            requestGroups();
        }
    }
}
