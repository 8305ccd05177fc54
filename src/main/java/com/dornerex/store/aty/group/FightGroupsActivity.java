/*
 * Lists group-buy promotions page by page. requestGroupList posts the user id, page number, a page
 * size of 8 and sort 1 to group_list. It reuses a single GoodsListParser whose
 * FightGroupsLoadCallback receives this activity. initViews sends the first request, and later
 * loads go through reload, which asks for more only while online and while hasMore is true.
 * onCreate adds an image header and a rule header above the list.
 */
package com.dornerex.store.aty.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.GroupListAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.GoodsListParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.Promotion;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.NetworkUtils;
import com.dornerex.store.view.custom.AutoLoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我要团购 列表
 */
public class FightGroupsActivity extends BaseLoginAty implements Reloadable {
    public static final String EXTRA_GOODS_ID="goodsid";
    private LinearLayout headerLayout;
    AutoLoadListView groupList;
    LinearLayout noGroupLayout;
    List<Promotion> groupItems;
    GroupListAdapter groupAdapter;
    private GoodsListParser groupListParser;
    private ImageView groupImage;
    /**
     * Page number sent as page_num, starting at 1.
     */
    int pageNum=1;
    /**
     * Kept as a string because the request parameters form a string map: 8 rows per page.
     */
    String pageSize="8";
    /**
     * reload requests another page only while this is true, and it starts true.
     */
    boolean hasMore=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_groups);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ruleView =inflater.inflate(R.layout.item_group_rule, null);

        // Both headers are inflated with no parent and added image first, so the image sits above
        // the rules at the top of the list.
        final View imageHeaderView =inflater.inflate(R.layout.item_group_imge, null);
        groupImage= (ImageView) imageHeaderView.findViewById(R.id.iv_group_image);
        ImageLoaderHelper.displayImage(groupImage, "http://cdn.shop.example/m/Public/images/p1.jpg");
        groupList.addHeaderView(imageHeaderView);
        groupList.addHeaderView(ruleView);

        groupItems=new ArrayList<>();
        noGroupLayout= (LinearLayout) findViewById(R.id.ll_no_group);
    }



    @Override
    public void configureTitle() {
        super.configureTitle();
        getPresenter().setTitleText(R.string.fight_groups_title);
    }

    @Override
    public void initViews() {
        groupList= (AutoLoadListView) findViewById(R.id.lv_group);
        // This activity is registered as the list's load listener, and reload below decides
        // whether a request goes out.
        groupList.setOnLoadListener(this);
       groupList.setOnItemClickListener(new FightGroupsItemClickListener(this));
        requestGroupList();

    }
    /**
     * 请求团购列表
     */
    private void requestGroupList() {
        RequestTask requestTask = new RequestTask(Request.Method.POST,true);
        requestTask.setPath("c=Promo&a=group_list");
        requestTask.setParams(new HashMap<String, String>());
        // Sends an empty user id when nobody is logged in.
        requestTask.getParams().put("userid", MyApplication.getInstance().getUserInfo() == null ? "" : MyApplication.getInstance().getUserInfo().getUserId());
        requestTask.getParams().put("page_num", String.valueOf(pageNum));
        requestTask.getParams().put("show_row", pageSize);
        requestTask.getParams().put("sort", "1");
        // The parser and its callback are created on the first request and reused for every later
        // page.
        initGroupListParser();
        groupListParser.attach(this).execute(requestTask);
    }

    private void initGroupListParser() {
        if (groupListParser == null) {
            groupListParser = new GoodsListParser(new FightGroupsLoadCallback(this));
        }

    }


    @Override
    public void reload() {
        // No request is made while offline, or once hasMore is false.
        if (NetworkUtils.isConnected(this) && hasMore) {
            requestGroupList();
        }

    }
}
