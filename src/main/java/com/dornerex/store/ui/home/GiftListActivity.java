/*
 * Lists gift packs for one scene, six per page, below a header with the scene description and
 * image, and offers pull-to-refresh, end-of-list loading and a share sheet. The page state
 * (pageNum, totalCount, giftPacks, isRefreshing) is package-private so the list callback and item
 * click listener in this package can reach it. onRefresh goes back to page 1, and reload moves
 * pageNum forward unless giftPacks already holds totalCount entries. Sharing uses the scene image,
 * description and an item address built from the scene id.
 */
package com.dornerex.store.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.GiftPackAdapter;
import com.dornerex.store.base.aty.BackTitleTextActivity;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.GiftListHandler;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.GiftPack;
import com.shop.store.utils.ShareHelper;
import com.shop.store.utils.CommonUtils;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.AutoLoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 礼包列表
 */
public class GiftListActivity extends BackTitleTextActivity implements SwipeRefreshLayout.OnRefreshListener, Reloadable {

    /**
     * A header view is added to this list, so item positions are one ahead of adapter data
     * indexes.
     */
    AutoLoadListView listView;

    GiftPackAdapter adapter;

    SwipeRefreshLayout refreshLayout;

    private String sceneId;
    private String sceneDesc;
    private String sceneImage;
    private Dialog shareDialog;//分享dialog
    /**
     * 分享的View
     */
    private View shareView;

    /**
     * Total the server reports for the scene; reload stops requesting once giftPacks reaches it.
     */
    int totalCount;

    /**
     * Set when pull-to-refresh starts a load, marking it as a refresh.
     */
    boolean isRefreshing;

    List<GiftPack> giftPacks = new ArrayList<>();

    /**
     * 1-based page number, sent as page_num.
     */
    int pageNum = 1;

    /**
     * Sent as show_row, so each page holds up to six packs.
     */
    private int pageSize = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
    }


    @Override
    public void initData() {
        super.initData();
        // The scene id arrives as an int extra and is kept as text. A missing extra gives "0".
        sceneId = String.valueOf(getIntent().getIntExtra("scene_id", 0));
        sceneDesc = getIntent().getStringExtra("desc");
        sceneImage = getIntent().getStringExtra("img_bg");
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setMidTitleRes(R.string.home_gift_bag);
        getTitleBar().setRightIcon(android.R.drawable.ic_menu_share, this);
    }


    @Override
    public void initViews() {
        listView = (AutoLoadListView) findViewById(R.id.lv_show_gift_pack);
        View view = getLayoutInflater().inflate(R.layout.item_header_list_gift, listView, false);
        listView.addHeaderView(view);
        TextView  sceneDescText = (TextView) view.findViewById(R.id.tv_header_list_gifts);
        sceneDescText.setText("                      " + sceneDesc);
        ImageView sceneImageView = (ImageView) view.findViewById(R.id.iv_giftdetail_scene);
        ImageLoaderHelper.displaySizedImage(sceneImageView, sceneImage, 400, 400);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout_potatoes_fragment);
        refreshLayout.setColorScheme(android.R.color.holo_green_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(this);
        // Registers this activity as the list's load listener; reload then runs.
        listView.setOnLoadListener(this);
        // That listener subtracts one from the position to skip the header.
        listView.setOnItemClickListener(new GiftListItemClickListener(this));
    }

    @Override
    public void loadData() {
        loadPackageList();
    }

    private void loadPackageList() {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=Promo&a=package_list");
        request.setParams(new HashMap<String, String>());
        request.getParams().put("page_num", String.valueOf(pageNum));
        request.getParams().put("show_row", String.valueOf(pageSize));
        // Fixed sort code 1 and the scene id narrow the list to this scene.
        request.getParams().put("sort", "1");
        request.getParams().put("scene_id", sceneId);
        new GiftListHandler(new GiftListCallback (this)).attach(this).execute(request);

    }


    @Override
    public void onRefresh() {
        // Only the page counter is reset here, and the refresh flag set, before page 1 is
        // requested again.
        pageNum = 1;
        isRefreshing = true;
        loadPackageList();
    }

    @Override
    public void reload() {
        // With 14 packs and 6 per page, sizes go 6, 12, 14; at 14 a no-more-data toast shows and
        // no request is sent.
        if (giftPacks.size() == totalCount) {
            ToastUtils.showToast(R.string.string_good_detail_no_more_datas);   //没有更多的数据
        } else {
            pageNum += 1;
            loadPackageList();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right_level1:
                showShareDialog();
                break;
            //点击取消按钮后
            case R.id.share_fuck_kill:
                shareDialog.dismiss();
                break;
            //分享给微信好友
            case R.id.tv_share_wechat:
                shareToPlatform(0);
                break;
            case R.id.tv_share_friend:
                shareToPlatform(1);
                break;
            case R.id.tv_share_cpy:
                // The copied address follows the same share-code rule as the share buttons.
                CommonUtils.copyToClipboard(buildShareUrl());
                ToastUtils.showToast("复制成功");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
        }
    }

    private void showShareDialog() {
        if (shareView == null) {
            shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
            shareView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
            shareView.findViewById(R.id.tv_share_friend).setOnClickListener(this);
            shareView.findViewById(R.id.tv_share_cpy).setOnClickListener(this);
            shareView.findViewById(R.id.share_fuck_kill).setOnClickListener(this);
        }
        showBottomDialog(shareView);
    }

    private void showBottomDialog(View dialogView) {
        if (shareDialog == null) {
            // Created once and reused for each later share tap.
            shareDialog = new Dialog(GiftListActivity.this, R.style.ActionSheetDialogStyle);
        }
        shareDialog.setContentView(dialogView);

        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    private void shareToPlatform(int platformType) {
        // Shares the scene's own image and description rather than a single pack.
        new ShareHelper(this).share(sceneImage, sceneDesc, "", buildShareUrl(), platformType);
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    private String buildShareUrl() {
        String urlFormat = "http://m.giftshop.example/home/item/%s.html?t_code=%s";
        // "".equals(null) is false, so a null code passes this test and the null check after it
        // rejects it. Only a non-empty code becomes t_code.
        if (MyApplication.getInstance().getUserInfo() != null
                &&  !"".equals(MyApplication.getInstance().getUserInfo().getShareCode())
                && MyApplication.getInstance().getUserInfo().getShareCode() != null) {
            // The scene id fills the item path, followed by the share code.
            return String.format(urlFormat, sceneId,
                    MyApplication.getInstance().getUserInfo().getShareCode());
        } else {
            return "http://m.giftshop.example/home/item/" + sceneId + ".html";
        }

    }

}
