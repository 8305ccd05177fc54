/*
 * Shows one gift pack. It loads the pack detail by goods id and fills a grid with the goods it
 * contains, and the user can switch to a paged buyer list, share the pack, or go to order
 * confirmation. Package-private fields such as packageItems, giftDetails, buyers, buyerPage and
 * hasMoreBuyers are shared state that the callback, click listener and scroll runnable classes in
 * this package read or write. The detail callback sets packageItems, and payment, share text and
 * share address all read its first entry. Buyer pages start at page 1 when the buyer tab is
 * tapped, and reload fetches each later page.
 */
package com.dornerex.store.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.GiftBuyerAdapter;
import com.dornerex.store.adapter.GiftDetailAdapter;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.base.aty.BackTitleTextActivity;
import com.dornerex.store.base.callback.Reloadable;
import com.dornerex.store.base.presenter.MidTitleBar;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.GiftDetailRequest;
import com.dornerex.store.dao.request.PagedRecordParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.ExtraInfo;
import com.dornerex.store.model.GiftDetail;
import com.dornerex.store.model.ShareInfo;
import com.dornerex.store.model.ShopCar;
import com.shop.store.utils.ShareHelper;
import com.shop.store.utils.CommonUtils;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.DoNotInterceptMeListView;
import com.dornerex.store.view.custom.HeightMaxGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼包详情
 */
public class GiftDetailActivity extends BackTitleTextActivity implements Reloadable {

    /**
     * Intent key for the pack goods id. initData reads it, and it is sent as goodsid_pack for the
     * detail and as goodsid for the buyer list.
     */
    public static final String EXTRA_GOOD_ID_PACK = "com.dornerex.store.EXTRA_GOOD_ID_PACK";
    public static final String EXTRA_PACK = "com.dornerex.store.EXTRA_PACK";

    /**
     * Boolean extra, always sent as true to the order confirmation screen together with the
     * one-item cart list built here.
     */
    public static final String EXTRA_PAY_WITH_NOT_ADD_CAR = "com.dornerex.store.PAY_WITH_NOT_ADD_CAR";

    private TextView detailTabText;//礼包详情
    private TextView buyTabText;//买家列表
    private LinearLayout buyLayout;
    private Button payButton;
    /**
     * Created by the detail load callback once the pack detail arrives.
     */
    GiftDetailAdapter giftAdapter;


    /**
     * Grid of the goods in the pack. Its item clicks index giftDetails by position, so both must
     * come from the same list.
     */
    HeightMaxGridView giftGridView;


    private DoNotInterceptMeListView buyerListView;
    /**
     * Bound to the buyers list instance itself, so that list must be changed in place (addAll,
     * clear) for notifyDataSetChanged to show new rows.
     */
    GiftBuyerAdapter buyerAdapter;
    TextView soldCountText;//已出售多少件
    TextView priceText;//礼包价格
    ImageView pictureView;
    /**
     * Scrolled back to the top by ScrollToTopRunnable after loading and by
     * SmoothScrollToTopRunnable on the detail tab.
     */
    ScrollView scrollView;

    /**
     * Created on the first share tap and then reused. It stays null until then, which is why most
     * dismiss calls check for null.
     */
    private Dialog shareDialog;
    /**
     * 分享的View
     */
    private View shareView;




    /**
     * 数量
     */
    private int quantity = 1;

    /**
     * 是否还有更多的买家信息
     */
    boolean hasMoreBuyers = true;

    /**
     * 买家信息的页码
     */
    int buyerPage = 1;


    /**
     * 礼包包含的items
     */
    List<ExtraInfo> packageItems = new ArrayList<>();

    /**
     * 买家信息
     */
    List<ShareInfo> buyers = new ArrayList<>();

    /**
     * Null until the detail callback stores the loaded goods.
     */
    List<GiftDetail> giftDetails;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra leaves goodsId null, and it is passed on as is to both requests.
        goodsId = getIntent().getStringExtra(EXTRA_GOOD_ID_PACK);
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        MidTitleBar titleBar = getTitleBar();
        titleBar.setBackgroundRes(R.color.white);
        titleBar.setMidTitleColor(R.color.black);
        titleBar.setMidTitle("洋礼包");
        // Registers this activity as the share icon's click handler; onClick opens the share
        // dialog in the title_right_level1 case.
        titleBar.setRightIcon(android.R.drawable.ic_menu_share, this);
        titleBar.setLeftIcon(R.mipmap.title_back_pre, this);
    }

    @Override
    public void initViews() {
        detailTabText = (TextView) findViewById(R.id.tv_gift_detils);
        buyTabText = (TextView) findViewById(R.id.tv_gift_buy);
        buyLayout = (LinearLayout) findViewById(R.id.ll_buy);
        payButton = (Button) findViewById(R.id.bt_item_pay);
        giftGridView = (HeightMaxGridView) findViewById(R.id.lv_show_gift_detail);

        priceText = (TextView) findViewById(R.id.tv_current_price_state);
        soldCountText = (TextView) findViewById(R.id.tv_num);
        pictureView = (ImageView) findViewById(R.id.iv_pic_state);
        // The screen starts on the detail tab, with the grid visible and the buyer section hidden,
        // the same state the fl_gift_detail_list branch restores.
        giftGridView.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        findViewById(R.id.fl_gift_detail_buy).setOnClickListener(this);
        findViewById(R.id.fl_gift_detail_list).setOnClickListener(this);

        payButton.setOnClickListener(this);
        giftGridView.setOnItemClickListener(new GiftDetailItemClickListener(this));
        buyerListView = (DoNotInterceptMeListView) findViewById(R.id.lv_buyerlist);
        // The activity is Reloadable and listens for the buyer list's load requests; reload then
        // asks for the next page.
        buyerListView.setOnLoadListener(this);


        scrollView = (ScrollView) findViewById(R.id.sv_show_gift_pack_detail);
        // Giving the scroll view focus here keeps initial focus off the nested grid and list
        // inside it.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();


        buyerAdapter = new GiftBuyerAdapter(GiftDetailActivity.this, buyers);
        buyerListView.setAdapter(buyerAdapter);
    }


    @Override
    public void loadData() {
        super.loadData();
        // Only the pack detail loads at start; buyers load when their tab is first chosen.
        loadPackageDetail(goodsId);

    }

    private void loadPackageDetail(String goodsId) {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=Promo&a=package_detail");
        request.setParams(buildGoodsIdParams(goodsId));
        // GiftDetailLoadCallback fills the prices, picture and grid from the response.
        new GiftDetailRequest(new GiftDetailLoadCallback ( this)).attach(this).execute(request);
    }

    private Map<String, String> buildGoodsIdParams(String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsid_pack", goodsId);
        return params;
    }

    /**
     * Requests one 20-row page of buyers; page is 1-based and comes from buyerPage.
     */
    private void loadBuyerList(String goodsId, int page) {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=Promo&a=packageBuyerList");
        request.setParams(new HashMap<String, String>());
        request.getParams().put("goodsid", goodsId);
        request.getParams().put("page_num", String.valueOf(page));
        request.getParams().put("show_row", "20");
        // BuyerPageCallback appends the page to buyers and ends paging once the total is reached.
        new PagedRecordParser(new BuyerPageCallback ( this)).attach(this).execute(request);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_gift_detail_list:
                buyTabText.setBackgroundResource(0);
                detailTabText.setBackgroundResource(R.drawable.line);
                giftGridView.setVisibility(View.VISIBLE);
                buyLayout.setVisibility(View.GONE);
                // onClick already runs on the UI thread, so runOnUiThread runs the smooth scroll
                // at once rather than queueing it.
                runOnUiThread(new SmoothScrollToTopRunnable(this));
                break;
            case R.id.fl_gift_detail_buy:
                buyTabText.setBackgroundResource(R.drawable.line);
                detailTabText.setBackgroundResource(0);
                // The list, the more flag and the page are reset before page 1 is requested, so
                // tapping the tab again starts fresh instead of appending the same pages twice.
                buyers.clear();
                hasMoreBuyers = true;
                buyerPage = 1;
                buyLayout.setVisibility(View.VISIBLE);
                giftGridView.setVisibility(View.GONE);

                loadBuyerList(goodsId, buyerPage);
                break;


            case R.id.title_right_level1:
                showShareDialog();
                break;
            //点击取消按钮后
            case R.id.share_fuck_kill:
                shareDialog.dismiss();
                break;
            //分享给微信好友
            case R.id.tv_share_wechat:
                // The platform code is passed straight to ShareHelper; the copy-link case below
                // uses no platform.
                shareToPlatform(0);
                break;
            case R.id.tv_share_friend:
                shareToPlatform(1);
                break;
            case R.id.tv_share_cpy:
                // Copies whatever buildShareUrl returns, which is empty until the detail has
                // loaded a card.
                CommonUtils.copyToClipboard(buildShareUrl());
                ToastUtils.showToast("复制成功");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;

            case R.id.bt_item_pay:
                // Payment does nothing until the detail has supplied at least one card.
                if (packageItems != null && !packageItems.isEmpty()) {
                    Intent intent;
                    // Without a logged-in user only the login screen opens, with no order extras,
                    // so the user must tap pay again after logging in.
                    if (MyApplication.getInstance().getUserInfo() == null) {
                        intent = new Intent(this, LoginAty.class);
                    } else {
                        intent = new Intent(this, EnsureOrderActivity.class);
                        //把商品信息传递到确定订单页面
                        intent.putExtra("shopCartList", (Serializable) buildShopCarList());
                        intent.putExtra("goodnum", String.valueOf(quantity));
                        intent.putExtra(EXTRA_PAY_WITH_NOT_ADD_CAR, true);
                        if (shareDialog != null) {
                            shareDialog.dismiss();
                        }
                    }
                    startActivity(intent);
                }
                break;
        }

    }


    /**
     * The share view is inflated and its four buttons wired only once; later taps reuse it.
     */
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
    /**
     * 创建确定订单时所需传递的你购物车商品列表
     */
    private List<ShopCar> buildShopCarList() {
        // Builds a single cart entry from the first card, with number set to quantity. cityid is
        // filled from the card's remark.
        List<ShopCar> shopCars = new ArrayList<>();
        ShopCar carItem = new ShopCar();
        carItem.setNumber(String.valueOf(quantity));
        carItem.setSkuid(packageItems.get(0).getSkuId());//地址列表放的是skuid
        carItem.setGoodsid(packageItems.get(0).getGoodsIdPack());
        carItem.setPrice(packageItems.get(0).getPrice());//价格
        carItem.setPicurl(packageItems.get(0).getPicUrl());//图片
        carItem.setGoodsname(packageItems.get(0).getGoodsName());
        carItem.setCess(packageItems.get(0).getCess());
        carItem.setCityid(packageItems.get(0).getRemark());
        shopCars.add(carItem);
        return shopCars;
    }
    /**
     * Shows the dialog anchored to the bottom edge at full screen width.
     */
    private void showBottomDialog(View dialogView) {
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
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

    /**
     * With no cards loaded nothing is shared, but the dialog is still closed.
     */
    private void shareToPlatform(int platformType) {
        if (packageItems != null && !packageItems.isEmpty()) {
            Log.i("info", "url=" + buildShareUrl());
            new ShareHelper(this).share(packageItems.get(0).getPicUrl(), packageItems.get(0).getGoodsName(), "", buildShareUrl(), platformType);
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Builds the item page address from the first card's pack goods id and adds the user's share
     * code as t_code when there is one.
     */
    private String buildShareUrl() {
        String urlFormat = "http://m.giftshop.example/home/item/%s.html?t_code=%s";
        if (packageItems != null && !packageItems.isEmpty()) {
            // "".equals(null) is false, so a null code passes the second test and is then rejected
            // by the third. Only a non-empty code is added.
            if (MyApplication.getInstance().getUserInfo() != null
                    && !"".equals(MyApplication.getInstance().getUserInfo().getShareCode())
                    && MyApplication.getInstance().getUserInfo().getShareCode() != null) {
                return String.format(urlFormat, packageItems.get(0).getGoodsIdPack(),
                        MyApplication.getInstance().getUserInfo().getShareCode());
            } else {
                return "http://m.giftshop.example/home/item/" + packageItems.get(0).getGoodsIdPack() + ".html";
            }
        }
        return "";
    }


    @Override
    public void reload() {
        if (hasMoreBuyers) {
            // Pre-increment is needed because the tab already loaded page 1, so the first reload
            // asks for page 2.
            loadBuyerList(goodsId, ++buyerPage);
        } else {
            ToastUtils.showToast(R.string.string_show_all_my_keeps);   //没有更多的数据
        }
    }
}
