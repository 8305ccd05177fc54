/*
 * Shows one group-buy product. initData reads the goods id, optional group id and source flag from
 * the intent, bindViews finds the views, and loadGoodsInfo posts a request whose
 * GroupGoodsInfoCallback fills the views and writes goodsInfo, groupId and promoUrl back into this
 * activity's package-visible fields. Clicks lead to a main tab, a bottom share sheet, or
 * startOrder, which builds a one-item cart and opens order confirmation or login. goodsInfo stays
 * null until the response arrives, so the pay and share paths read it only after that.
 */
package com.dornerex.store.aty.group;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.GroupDetailAdapter;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.activity.main.MainActivity;
import com.dornerex.store.base.aty.GeneralActivity;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.GoodPreviewParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.Order;
import com.dornerex.store.model.ShopCar;
import com.shop.store.utils.CommonUtils;
import com.shop.store.utils.ShareHelper;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.HeightMaxGridView;
import com.dornerex.store.view.custom.ImageViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupGoodsInfoActivity extends GeneralActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
        private String goodsId;
   private GoodPreviewParser goodsRequest;
    GroupDetailAdapter gridAdapter;
    ImageViewPager pager;
    TextView nameView;
    TextView shipTypeView;
    TextView descView;
    TextView numDetailView;
    /**
     * Order data from the detail response; null until GroupGoodsInfoCallback runs, and read by the
     * pay, share and copy actions.
     */
    Order goodsInfo;
    ImageView countryImg;
    ImageView shipTypeImg;
    ImageView soldOutImg;
    private View shareView;
    private Dialog shareDialog;
    private CartAction actionType;
    TextView groupPriceView;
    TextView groupNumView;
    TextView priceView;
    private LinearLayout payLayout;
    private LinearLayout groupPayLayout;
   LinearLayout oneLayout;
    /**
     * Group to join, or an empty string when the intent had none; startOrder passes whatever it
     * holds to order confirmation.
     */
    String groupId;
    /**
     * Value of the intent extra keyed "1"; only the value "1" together with a non-empty groupId
     * switches the screen to the join button.
     */
    String fromSource;
    Button goPayButton;
    /**
     * Share path built from the goods id by GroupGoodsInfoCallback; buildShareUrl turns it into
     * the page link.
     */
    String promoUrl;
    HeightMaxGridView specGrid;
    /**
     * One-slot image list the pager falls back to when the response has no image array.
     */
    String pictures[] = new String[1];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_info_groups);
    }

    @Override
    public void initData() {
        goodsId = getIntent().getStringExtra("goodsid");
        // An absent group id becomes an empty string, so the equals call on groupId in
        // GroupGoodsInfoCallback cannot throw.
        groupId = getIntent().getStringExtra("group_id") == null ? ""
                : getIntent().getStringExtra("group_id");
        fromSource = getIntent().getStringExtra("1");
    }

    @Override
    public void bindViews() {
        pager = (ImageViewPager) findViewById(R.id.ivp_detail_pics);
        // The pager height is set to the screen width, so the images show as a square band across
        // the top.
        pager.getLayoutParams().height = MyApplication.getInstance()
                .getDisplayMetrics().widthPixels;
        nameView = (TextView) findViewById(R.id.tv_detail_name);
        countryImg = (ImageView)findViewById(R.id.iv_detail_country_img);
        shipTypeImg = (ImageView)findViewById(R.id.iv_detail_ship_type);
        findViewById(R.id.iv_detail_back).setOnClickListener(this);
        findViewById(R.id.iv_detail_home).setOnClickListener(this);
        findViewById(R.id.iv_detail_car).setOnClickListener(this);
        findViewById(R.id.iv_detail_share).setOnClickListener(this);
        shipTypeView = (TextView)findViewById(R.id.tv_detail_ship_type_show);
        descView = (TextView)findViewById(R.id.tv_detail_ship_type_desc);
        groupPriceView = (TextView) findViewById(R.id.tv_gprice);
        groupNumView = (TextView) findViewById(R.id.tv_num);
        priceView = (TextView) findViewById(R.id.tv_price);
        payLayout = (LinearLayout) findViewById(R.id.ll_pay);
        payLayout.setOnClickListener(this);
        groupPayLayout = (LinearLayout) findViewById(R.id.ll_gpay);
        groupPayLayout.setOnClickListener(this);
        goPayButton = (Button) findViewById(R.id.bt_go_gpay);
        goPayButton.setOnClickListener(this);
        oneLayout = (LinearLayout) findViewById(R.id.ll_one);
        oneLayout.setOnClickListener(this);
        numDetailView = (TextView)findViewById(R.id.tv_num_detail);
        specGrid = (HeightMaxGridView) findViewById(R.id.gv_detail_num);
        soldOutImg = (ImageView) findViewById(R.id.iv_sj);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_back:
                onBackPressed();
                break;
            case R.id.iv_detail_home:
                // openMainTab finishes this activity itself, and the case calls finish again
                // afterwards.
                openMainTab(R.id.rb_homePgae);
                finish();
                break;
            case R.id.iv_detail_car:
                openMainTab(R.id.rb_shopping_cart);
                finish();
                break;
            case R.id.iv_detail_share:
                showShareSheet();
                break;
            case R.id.bt_go_gpay:
                // Unlike the ll_gpay case, this one calls goodsInfo directly; the button is only
                // made visible by GroupGoodsInfoCallback after goodsInfo is set.
                startOrder(String.valueOf(goodsInfo.getGroupPrice()), "2");
                break;
            case R.id.ll_gpay:
                if (goodsInfo != null) {
                    startOrder(String.valueOf(goodsInfo.getGroupPrice()), "2");
                }
                break;
            case R.id.ll_pay:
                if (goodsInfo != null) {
                    startOrder(String.valueOf(goodsInfo.getPrice()), "1");
                }
                break;
            // The cases from here on are the share sheet's buttons, which showShareSheet wires to
            // this activity.
            case R.id.share_fuck_kill:
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.tv_share_wechat:
                // 0 and 1 select the share target handed to ShareHelper; both paths close the
                // sheet.
                shareTo(0);
                break;
            case R.id.tv_share_friend:
                shareTo(1);
                break;
            case R.id.tv_share_cpy:
                // Before goods data arrives buildShareUrl returns an empty string, so an empty
                // link is copied.
                CommonUtils.copyToClipboard(buildShareUrl());
                ToastUtils.show("复制成功");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void loadGoodsInfo() {
        // The POST carries only goodsid; the parser is attached to this activity and passes its
        // result to GroupGoodsInfoCallback, which fills the screen.
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=Promo&a=group_goods_info");
        requestTask.setParams(new HashMap<String, String>(1));
        requestTask.getParams().put("goodsid", goodsId);
        new GoodPreviewParser(new GroupGoodsInfoCallback(this)).attach(this).execute(requestTask);
    }

    /**
     * 打开底部导航栏Tab
     *
     * @param selectedTabId 要打开的底部tab ID
     */
    private void openMainTab(int selectedTabId) {
        Intent main = new Intent();
        // The selected tab id is passed to MainActivity as an extra under this fixed key.
        main.putExtra("com.dornerex.storeEXTRA_WHICH_TAB", selectedTabId);
        main.setClass(this, MainActivity.class);
        startActivity(main);
        finish();
    }

    /**
     * 显示分享菜单
     */
    private void showShareSheet() {
        // The share view is inflated once and reused, and its four buttons route back to onClick.
        if (shareView == null) {
            shareView = LayoutInflater.from(this).inflate(
                    R.layout.dialog_share, null);
            shareView.findViewById(R.id.tv_share_wechat).setOnClickListener(
                    this);
            shareView.findViewById(R.id.tv_share_friend).setOnClickListener(
                    this);
            shareView.findViewById(R.id.tv_share_cpy).setOnClickListener(this);
            shareView.findViewById(R.id.share_fuck_kill).setOnClickListener(
                    this);
        }
        showDialog(shareView);
    }

    /**
     * 显示对话框
     *
     * @param dialogView
     */
    private void showDialog(View dialogView) {
        // One Dialog is created lazily and reused; each call sets the content again and places the
        // window at the bottom at full width, so it shows as a sheet.
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        shareDialog.setContentView(dialogView);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        shareDialog.show();
    }

    private String buildShareUrl() {
        String url = "";
        if (goodsInfo == null) {
            return url;
        }

        // The null user check comes first, so the share code getters are never called on a missing
        // user; a null or empty code gives a plain page link, and any other code is appended as
        // the t_code query parameter.
        if (MyApplication.getInstance().getUserInfo() == null
                || "".equals(MyApplication.getInstance().getUserInfo().getShareCode())
                || MyApplication.getInstance().getUserInfo().getShareCode() == null) {
            // For example promoUrl "promo/group_goods_info/goodsid/12" gives the site's home path
            // followed by that value and ".html".
            url = "http://m.shop.example/home/" + promoUrl + ".html";
        } else {
            url = "http://m.shop.example/home/" + promoUrl + ".html?t_code="
                    + MyApplication.getInstance().getUserInfo().getShareCode();
        }
        return url;
    }

    /**
     * 分享到微信或者朋友圈
     */
    private void shareTo(int type) {
        // Shares the picture, name, a fixed slogan and the share link; the sheet is dismissed even
        // when goods data has not loaded yet.
        if (goodsInfo != null) {
            Log.i("info", "url=" + buildShareUrl());
            new ShareHelper(this).share(
                    goodsInfo.getPicUrl(),
                    goodsInfo.getGoodsName(),
                    "好物优选，只卖正宗洋货！一起实惠，一起拼！",
                    buildShareUrl(), type);
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * price is the group or single price as text and is_group is "2" for a group purchase and "1"
     * for a single one, as chosen in onClick; both are passed on to EnsureOrderActivity.
     */
    private void startOrder(String price, String is_group) {

                    // Ordering needs both sale status and goods status equal to 1; otherwise only
                    // a toast reports that the item is off the shelf.
                    if (goodsInfo.getSaleStatus() == 1
                    && goodsInfo.getGoodStatus() == 1) {
                    // A logged-in user gets a one-item cart with quantity 1; without user info the
                    // login screen opens and no order is started.
                    if (MyApplication.getInstance().getUserInfo() != null) {
                    ShopCar cartItem = new ShopCar();
                    cartItem.setNumber("1");
                    cartItem.setSkuid(String.valueOf(goodsInfo.getSkuId()));
                    cartItem.setGoodsid(goodsInfo.getGoodsId());
                    cartItem.setPrice(price);
                    cartItem.setImg(goodsInfo.getOriImg());
                    cartItem.setPicurl(goodsInfo.getPicUrl());
                    cartItem.setGoodsname(goodsInfo.getGoodsName());
                    List<ShopCar> shopCartList = new ArrayList<ShopCar>();
                    shopCartList.add(cartItem);
                    Intent intent = new Intent(this,
                    EnsureOrderActivity.class);
                    // The list is cast to Serializable so it can travel as a single intent extra;
                    // ArrayList implements Serializable.
                    intent.putExtra("shopCartList",
                    (Serializable) shopCartList);
                    intent.putExtra("goodnum", "1");
                    intent.putExtra("is_group", is_group);
                    // groupId may already be empty here, because GroupGoodsInfoCallback clears it
                    // after showing the join button.
                    intent.putExtra("group_id", groupId);
                    startActivity(intent);
                    } else {
                    startActivity(new Intent(this, LoginAty.class));
                    }
                    } else {
                    ToastUtils.show("商品下架");
                    }

        }

    /**
     * 购物车操作类型枚举
     *
     */
    private enum CartAction {
        Action_Add_2_CAR,
        ACTION_GO_2_CLEAN
    }

}
