/*
 * Shows the user's coupons in two tabs, usable (type 1) and expired (type 2), loaded from
 * get_coupon. Each request also sends the order price and goods id taken from the intent.
 * couponType tracks the active tab, and a tab tap reloads only when the tab changes. The exchange
 * button sends a typed code to exchange_coupon, and the title's right text opens
 * CouponRulesActivity. chooseMode is read from the "CHOOSE_COUPON" extra, and list taps go to
 * CouponItemClickListener.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.CouponAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.CouponListHandler;
import com.dornerex.store.dao.request.PassthroughParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.Coupon;
import com.shop.store.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class MyCoupponActivity extends BaseLoginAty {
    public static String ORDER_PRICE_EXTRA = "com.dornerex.store.ORDER_PRICE";
    public static String GOODS_ID_EXTRA = "com.dornerex.store.GOODS_ID";
    public static String COUPON_EXTRA = "com.dornerex.store.COUPON";
    /**
     * 可使用优惠券，过期优惠券选项卡
     */
    TextView canUseTab, failureTab;
    String userId;
    private String goodsId;
    ListView couponListView;
    CouponAdapter couponAdapter;
    List<Coupon> coupons;
    LinearLayout emptyView;

    boolean chooseMode;
    private EditText couponCodeEdit;

    /**
     * Defaults to 0.0 when the caller passes no order price.
     */
    private double orderPrice;

    //1：可使用 2：已过期
    int couponType = 1;

    @Override
    public void initTitle() {
        super.initTitle();
        getTitleBar().setTitleRes(R.string.string_personal_my_coupon);
        getTitleBar().setRightText(R.string.string_rules, this);
        getTitleBar().setRightTextColorRes(R.color.black);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_coupon);
    }

    @Override
    public void initData() {
        super.initData();

        userId = MyApplication.getInstance().getUserInfo().getUserId();
        // False unless the caller sets the CHOOSE_COUPON extra.
        chooseMode = getIntent().getBooleanExtra("com.dornerex.store.CHOOSE_COUPON", false);
        goodsId = getIntent().getStringExtra(GOODS_ID_EXTRA);
        orderPrice = getIntent().getDoubleExtra(ORDER_PRICE_EXTRA, 0.0);
    }

    @Override
    public void initView() {
        canUseTab = (TextView) findViewById(R.id.tv_coupon_can_use);
        failureTab = (TextView) findViewById(R.id.tv_coupon_failure);
        canUseTab.setOnClickListener(this);
        failureTab.setOnClickListener(this);

        couponListView = (ListView) findViewById(R.id.lv_coupon);
        // List taps are handled by a separate listener bound to this activity.
        couponListView.setOnItemClickListener(new CouponItemClickListener(this));
        emptyView = (LinearLayout) findViewById(R.id.rl_no_coupon);

        findViewById(R.id.btn_exchange_coupon).setOnClickListener(this);

        couponCodeEdit = (EditText) findViewById(R.id.et_coupon_number);

    }

    @Override
    public void loadData() {
        super.loadData();
        // The first load always uses tab 1, the usable coupons.
        loadCoupons(userId, couponType);
    }

    /**
     * 加载优惠券
     *
     * @param userid 用户编号
     * @param type   优惠券类型（1：可以使用，2：已过期）
     */
    void loadCoupons(String userid, int type) {
        // A missing goods id is sent as an empty string. The requested type is passed to
        // CouponListCallback together with the reply.
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=User&a=get_coupon");
        task.setParams(new HashMap<String, String>());
        task.getParams().put("userid", userid);
        task.getParams().put("type", String.valueOf(type));
        task.getParams().put("orderprice", String.valueOf(orderPrice));
        task.getParams().put("goodsid", goodsId == null ? "" : goodsId);
        CouponListHandler parser = new CouponListHandler(new CouponListCallback(this, type));
        parser.attach(this).execute(task);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //可使用优惠券
            case R.id.tv_coupon_can_use:
                //点击同一个tab时，当前列表没有发生变化
                if (couponType != 1) {
                    couponType = 1;
                    // The active tab gets the login-button colour and the other tab the unselected
                    // colour; the expired tab reverses this.
                    canUseTab.setTextColor(getResources().getColor(R.color.color_login_btn_solid_nor));
                    failureTab.setTextColor(getResources().getColor(R.color.coupon_no_selector));
                    loadCoupons(userId, couponType);
                }
                break;
            //已过期优惠券
            case R.id.tv_coupon_failure:
                if (couponType != 2) {
                    couponType = 2;
                    canUseTab.setTextColor(getResources().getColor(R.color.coupon_no_selector));
                    failureTab.setTextColor(getResources().getColor(R.color.color_login_btn_solid_nor));
                    loadCoupons(userId, couponType);
                }
                break;
            //兑换优惠券
            case R.id.btn_exchange_coupon:
                //判断登录情况
                if (MyApplication.getInstance().getUserInfo() == null) {
                    startActivity(new Intent(this, LoginAty.class));
                } else {
                    //判断优惠券情况
                    if ("".equals(couponCodeEdit.getText().toString())) {
                        ToastUtils.show(getString(R.string.no_number_to_exchange_coupon));
                    } else {
                        exchangeCoupon(couponCodeEdit.getText().toString());
                    }

                }
                break;
            // The right text set in initTitle registers this activity as its click handler, so its
            // clicks arrive here.
            case R.id.title_right_level1:
                //跳转优惠券规则页面
                startActivity(new Intent(this,CouponRulesActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * 提交优惠券请求
     */
    private void exchangeCoupon(String couponCode) {
        // Posts the user id and the code; PassthroughParser hands the raw reply to
        // CouponExchangeCallback.
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=User&a=exchange_coupon");
        task.setParams(new HashMap<String, String>());
        task.getParams().put("userid", userId);
        task.getParams().put("coupon_code", couponCode);
        PassthroughParser parser = new PassthroughParser(new CouponExchangeCallback(this));
        parser.attach(this).execute(task);

    }

}
