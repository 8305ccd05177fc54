/*
 * Shows one existing order and acts on it. The order comes from the intent, loadData fetches its
 * details, and showOrderDetail fills the address, prices and log. showOrderDetail also shows
 * payment and cancel controls for status "0" and confirm-receipt for status "5", and starts a
 * tracking query when a tracking number exists. Cancel, confirm, detail and red pack requests all
 * send the same userid and orderid parameters, and each hands its result to a callback object
 * constructed with this activity. Payment goes to WeChat (a server-issued PayReq tagged with
 * WX_PAY_TRANSACTION) or to Alipay on a background thread. Static listener lists let other screens
 * hear about payment and status changes.
 */
package com.dornerex.store.activity.car;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.activity.personal.OrderDetailActivity;
import com.dornerex.store.adapter.LogisticsTimelineAdapter;
import com.dornerex.store.adapter.OrdersLogAdapter;
import com.dornerex.store.adapter.PendingPaymentGoodsAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.callback.ItemCheckListener;
import com.dornerex.store.base.callback.ItemUpdateListener;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.request.EchoStringParser;
import com.dornerex.store.dao.request.LogisticsTraceParser;
import com.dornerex.store.dao.request.OrderDetailParser;
import com.dornerex.store.dao.request.ShareRedPackRequest;
import com.dornerex.store.dao.request.StringCallbackParser;
import com.dornerex.store.dao.request.TimeRequest;
import com.dornerex.store.dao.request.WxPayInfoRequest;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.MyOrder;
import com.dornerex.store.model.MyOrdersBean;
import com.dornerex.store.model.MyShareRedPack;
import com.dornerex.store.model.NumGood;
import com.dornerex.store.model.OrdersDetailBean;
import com.dornerex.store.model.OrdersGoodsBean;
import com.dornerex.store.model.WXPayInfo;
import com.dornerex.store.view.custom.ListViewScrollView;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.OrderUtils;
import com.shop.store.utils.ShareHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：PendingPaymentActivity
 * 描述：单笔订单：支付、支付倒计时、取消订单、物流跟踪、分享红包
 */
public class PendingPaymentActivity extends BaseLoginAty {

    /**
     * Static lists that outlive any single instance; the notify methods walk them in insertion
     * order, passing the status and true.
     */
    public static List<ItemCheckListener> paymentListeners = new ArrayList<>();
    public static List<ItemUpdateListener> statusListeners = new ArrayList<>();
    // 微信支付的回应带回这个 transaction：待付款订单的支付
    public static final String WX_PAY_TRANSACTION = "com.dornerex.store.PENDING_PAYMENT";

    /**
     * The order comes from the intent; ordersDetail must be set before the logistics detail button
     * is used, since openOrderDetail dereferences it.
     */
    MyOrdersBean order;
    OrdersDetailBean ordersDetail;
    // 待付款订单的支付时限（秒）
    long pollDelayMs = 30 * 60;
    Handler handler = new PendingAlipayResultHandler(this);
    LogisticsTimelineAdapter logisticsAdapter;
    MyShareRedPack redpack;
    private IWXAPI wxApi;
    private String userId;
    private RadioGroup payTypeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_pending_payment);
    }

    @Override
    public void initData() {
        // The launching intent must carry a "myOrdersBean" extra.
        order = (MyOrdersBean) getIntent().getExtras().getSerializable("myOrdersBean");
        userId = MyApplication.getInstance().getUserInfo().getUserId();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setTitle(R.string.string_order_detail);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_order_status)).setText(OrderUtils.getStatusText(order.status));
        ((TextView) findViewById(R.id.tv_order_num)).setText(order.oid);
        ListViewScrollView goodsList = (ListViewScrollView) findViewById(R.id.lv_pending_goods);
        goodsList.setAdapter(new PendingPaymentGoodsAdapter(this, order.getOrderItem()));
        goodsList.setOnItemClickListener(new OrderGoodsItemClickListener(this));
        payTypeGroup = (RadioGroup) findViewById(R.id.rg_pay_type);
        findViewById(R.id.tv_clearing_go).setOnClickListener(this);
        findViewById(R.id.tv_cancel_order).setOnClickListener(this);
        findViewById(R.id.tv_confirm_receipt).setOnClickListener(this);
        findViewById(R.id.tv_wuliu_detail).setOnClickListener(this);
        findViewById(R.id.iv_share_hong_bao).setOnClickListener(this);
        findViewById(R.id.iv_share_hong_bao).setOnTouchListener(new TouchAlphaListener(this));
    }

    @Override
    public void loadData() {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=get_order_detail");
        task.setParams(buildOrderParams());
        new OrderDetailParser(new OrderDetailCallback(this)).attach(this).execute(task);
    }

    /**
     * Returns a new map on each call, so no two requests share parameters.
     */
    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("orderid", order.orderid);
        return params;
    }

    /**
     * 取服务器时间，用于支付倒计时和分享红包的时限
     */
    final void requestAppConfig() {
        TimeRequest.requestTime(new CountdownCallback(this));
    }

    /**
     * Fills the labels from the loaded detail. Visibility follows order.status from the intent,
     * not the detail: "0" shows the timer, pay bar and cancel button; "5" shows confirm receipt;
     * any other status leaves the layout defaults.
     */
    final void showOrderDetail(OrdersDetailBean detail) {
        ((TextView) findViewById(R.id.tv_order_time)).setText(DateUtils.formatTime(detail.getCtime()));
        ((TextView) findViewById(R.id.tv_con_name)).setText(detail.getCon_name() + "  " + detail.getCon_mobilephone());
        ((TextView) findViewById(R.id.tv_con_address)).setText(detail.getCon_address());
        ((TextView) findViewById(R.id.tv_goods_total)).setText("￥" + detail.getPrice());
        ((TextView) findViewById(R.id.tv_postage)).setText("￥" + detail.getPostage());
        ((TextView) findViewById(R.id.tv_coupon_money)).setText("-￥" + detail.getCouponsprice());
        ((TextView) findViewById(R.id.tv_order_price)).setText("￥" + detail.getOrderprice());
        ((ListViewScrollView) findViewById(R.id.lv_order_log)).setAdapter(new OrdersLogAdapter(this, detail.getOrdersLogs()));
        if ("0".equals(order.status)) {
            findViewById(R.id.timerView).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_clearing2).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_cancel_order).setVisibility(View.VISIBLE);
        } else if ("5".equals(order.status)) {
            findViewById(R.id.tv_confirm_receipt).setVisibility(View.VISIBLE);
        }
        // Tracking rows and the express query appear only when a tracking number is present.
        if (!TextUtils.isEmpty(detail.getKdorder())) {
            findViewById(R.id.ll_wuliu).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_wuliu_genzong).setOnClickListener(new TrackingClickListener(this, detail));
            queryExpress(detail.getKdorder());
        }
    }

    /**
     * Both values are in seconds: 7 × 24 × 3600 = 604800. For example, server time 1000000 and
     * payTime "400000" give 600000, which is within the window. A payTime that is not numeric
     * throws.
     */
    final boolean isWithinSevenDays(long serverTime, String payTime) {
        return serverTime - Long.parseLong(payTime) < 7 * 24 * 3600;
    }

    /**
     * 按快递单号查询物流轨迹
     */
    final void queryExpress(String kdorder) {
        RequestTask task = new RequestTask(Request.Method.POST, false);
        // A full URL replaces the usual path, and only the tracking number is sent, as "nu".
        task.setUrl(ApiConfig.EXPRESS_URL);
        // The map is installed first so the next getParams().put has a map to add to.
        task.setParams(new HashMap<String, String>());
        task.getParams().put("nu", kdorder);
        new LogisticsTraceParser(new LogisticsCallback(this)).execute(task);
    }

    final void cancelOrder() {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=cancel_order");
        task.setParams(buildOrderParams());
        // Reached only after the confirmation dialog in onClick, through ConfirmCancelListener.
        new EchoStringParser(new CancelOrderCallback(this)).attach(this).execute(task);
    }

    private void confirmReceipt() {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=confirm_order");
        task.setParams(buildOrderParams());
        // Sent straight from the button, with no confirmation dialog.
        new StringCallbackParser(new ConfirmReceiptCallback(this)).attach(this).execute(task);
    }

    public static void notifyPaymentChanged(String status) {
        for (ItemCheckListener listener : paymentListeners) {
            listener.onItemSelected(status, true);
        }
    }

    final void notifyStatusChanged(String status) {
        for (ItemUpdateListener listener : statusListeners) {
            listener.onItemChanged(status, true);
        }
    }

    private void pay() {
        // Only the WeChat radio button picks WeChat; any other choice, including no selection,
        // goes to Alipay.
        if (payTypeGroup.getCheckedRadioButtonId() == R.id.rb_wechat) {
            RequestTask task = new RequestTask(Request.Method.POST, true);
            task.setPath("c=order&a=wxpay_info");
            task.setParams(new HashMap<String, String>());
            task.getParams().put("userid", userId);
            task.getParams().put("order_number", order.oid);
            new WxPayInfoRequest(new WxPayInfoCallback(this)).attach(this).execute(task);
        } else {
            // Same order string format as EnsureOrderActivity.startAlipay, built from the display
            // order number and the order price.
            String orderInfo = "out_trade_no=\"" + order.oid + "\"&subject=\"订单" + order.oid + "\"&total_fee=\"" + order.orderprice + "\"";
            new Thread(new PendingAlipayPayTask(this, orderInfo)).start();
        }
    }

    final void launchWechatPay(WXPayInfo info) {
        // Registers the app id before sending; the transaction tag marks the request as a
        // pending-order payment. The screen then closes.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = payRequest(info);
        req.transaction = WX_PAY_TRANSACTION;
        wxApi.sendReq(req);
        finish();
    }

    /**
     * Copies the seven server-issued fields unchanged; EnsureOrderActivity uses it as well.
     */
    static PayReq payRequest(WXPayInfo info) {
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.packageValue = info.getPackageValue();
        req.sign = info.getSign();
        return req;
    }

    private void requestRedpack() {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=coupon&a=share_redpack");
        task.setParams(buildOrderParams());
        new ShareRedPackRequest(new RedPackCallback(this)).attach(this).execute(task);
    }

    final void showRedpackDialog() {
        // The positive button shares through RedPackShareListener; cancel just closes the dialog.
        new AlertDialog.Builder(this).setTitle("分享红包")
                .setMessage("订单支付成功，把红包分享给好友，大家一起抢！")
                .setPositiveButton("分享到微信", new RedPackShareListener(this))
                .setNegativeButton("取消", null).show();
    }

    final void shareRedpack() {
        // Needs redpack to be set and at least one order item, since the first item's picture is
        // the thumbnail.
        new ShareHelper(this).shareWebpageWithThumb(order.getOrderItem().get(0).picurl, "我在示例商城下单，送你一个红包",
                "", redpack.getShareUrl(), 0);
    }

    /**
     * 打开订单详情（快递公司、单号、付款信息和物流轨迹）
     */
    private void openOrderDetail() {
        // Builds the detail model from the intent order and the loaded detail; the status and each
        // item quantity are parsed as integers and throw if they are not numeric.
        MyOrder myOrder = new MyOrder();
        myOrder.setOrderId(order.orderid);
        myOrder.setShowOrderId(order.oid);
        myOrder.setStatus(Integer.parseInt(order.status));
        myOrder.setTime(DateUtils.formatTime(ordersDetail.getCtime()));
        myOrder.setExpressType(String.valueOf(ordersDetail.getKdtype()));
        myOrder.setExpressNumber(ordersDetail.getKdorder());
        List<NumGood> goods = new ArrayList<>();
        for (OrdersGoodsBean bean : order.getOrderItem()) {
            NumGood good = new NumGood();
            good.setGoodsName(bean.goodsname);
            good.setPicUrl(bean.picurl);
            good.setPrice(bean.price);
            good.setNum(Integer.parseInt(bean.num));
            goods.add(good);
        }
        myOrder.setGoods(goods);
        Bundle bundle = new Bundle();
        bundle.putSerializable(OrderDetailActivity.EXTRA_ORDER, myOrder);
        openActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_level1:
                // An unpaid order asks for confirmation before leaving; any other status closes
                // right away.
                if ("0".equals(order.status)) {
                    new AlertDialog.Builder(this).setMessage("订单还未支付，确定要离开吗？")
                            .setPositiveButton("确定", new PendingCloseListener(this))
                            .setNegativeButton("继续支付", null).show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_clearing_go:
                pay();
                break;
            case R.id.tv_cancel_order:
                new AlertDialog.Builder(this).setMessage("确定要取消该订单吗？")
                        .setPositiveButton("确定", new ConfirmCancelListener(this))
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.tv_confirm_receipt:
                confirmReceipt();
                break;
            case R.id.tv_wuliu_detail:
                openOrderDetail();
                break;
            case R.id.iv_share_hong_bao:
                requestRedpack();
                break;
            default:
                break;
        }
    }
}
