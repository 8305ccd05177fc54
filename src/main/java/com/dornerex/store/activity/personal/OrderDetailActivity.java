/*
 * Shows a single order passed in as a serialized MyOrder: its number, time and status, and the
 * goods it contains. The order's own fields fill the header and goods list at once. loadData then
 * fires two independent requests, one to the app's order-detail action and one to a separate
 * express-tracking URL. Each request hands its reply to a callback that receives this activity.
 * The payment and tracking views are found in initView, but none of this class's own methods fill
 * them.
 */
package com.dornerex.store.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.LogisticsStatusAdapter;
import com.dornerex.store.adapter.NumGoodAdapter;
import com.dornerex.store.base.aty.BackTitleTextActivity;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.request.LogisticsHandler;
import com.dornerex.store.dao.request.PayInfoRequest;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.MyOrder;
import com.dornerex.store.view.custom.HeightMaxListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名：OrderDetailActivity
 * 描述：订单详情界面
 */

public class OrderDetailActivity extends BackTitleTextActivity {

    /**
     * The caller must put a Serializable MyOrder under this extras key, and initData reads it back
     * with getSerializable.
     */
    public static final String EXTRA_ORDER = "order_list";
    // 订单数据
    MyOrder order;
    // 用户信息
    private String userId;

    // title部分
    private TextView orderNumberView;
    private TextView orderTimeView;
    private TextView orderStatusView;

    // 付款信息
    TextView payTimeView;
    TextView payModeView;
    TextView totalMoneyView;
    TextView couponMoneyView;
    TextView sendMoneyView;
    TextView orderMoneyView;

    // 订单与物流信息
    TextView sendCompanyView;
    TextView sendOrderView;
    private HeightMaxListView goodsList;
    HeightMaxListView trackList; // 物流信息展示
    TextView noTrackView;

    private NumGoodAdapter goodsAdapter;
    LogisticsStatusAdapter trackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_detail);
    }

    @Override
    public void initData() {
        super.initData();
        // This fails if the intent carries no extras, since getExtras() then returns null; a
        // missing key gives a null order, which bindData then dereferences.
        order = (MyOrder) getIntent().getExtras().getSerializable(EXTRA_ORDER);
        userId = MyApplication.getInstance().getUserInfo().getUserId();
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setTitle(R.string.string_order_detail);
    }

    @Override
    public void initView() {
        orderNumberView = (TextView) findViewById(R.id.tv_order_number_aty_order_detail);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time_aty_order_detail);
        orderStatusView = (TextView) findViewById(R.id.tv_order_status_aty_order_detail);

        payTimeView = (TextView) findViewById(R.id.tv_pay_time_aty_order_detail);
        payModeView = (TextView) findViewById(R.id.tv_pay_mode_aty_order_detail);
        totalMoneyView = (TextView) findViewById(R.id.tv_total_money_aty_order_detail);
        couponMoneyView = (TextView) findViewById(R.id.tv_use_coupon_money_aty_order_detail);
        sendMoneyView = (TextView) findViewById(R.id.tv_send_money_aty_order_detail);
        orderMoneyView = (TextView) findViewById(R.id.tv_order_money_aty_order_detail);

        sendCompanyView = (TextView) findViewById(R.id.tv_send_company_aty_order_detail);
        sendOrderView = (TextView) findViewById(R.id.tv_send_order_aty_order_detail);
        goodsList = (HeightMaxListView) findViewById(R.id.lv_order_aty_order_detail);
        trackList = (HeightMaxListView) findViewById(R.id.lv_send_track_aty_order_detail);
        noTrackView = (TextView) findViewById(R.id.tv_no_send_track_message_aty_order_detail);
        // Binding runs at the end of initView because every header view must be found first, and
        // it also needs order already read from the intent.
        bindData();
    }

    /**
     * 绑定初始界面显示
     */
    private void bindData() {
        orderNumberView.setText(order.getShowOrderId());
        orderTimeView.setText(order.getTime());
        // String.valueOf turns whatever getStatus returns into the text that setStatusText
        // compares against "1", "2" and so on.
        setStatusText(orderStatusView, String.valueOf(order.getStatus()));
        goodsAdapter = new NumGoodAdapter(this, order.getGoods());
        goodsList.setAdapter(goodsAdapter);
    }

    private void setStatusText(TextView statusText, String status) {
        // Codes other than 1, 2, 3, 5, 6, 7 and 9 leave the view's existing text; for example, "4"
        // sets nothing.
        if ("1".equals(status)) {
            statusText.setText("关检中");
        } else if ("3".equals(status)) {
            statusText.setText("待发货");
        } else if ("5".equals(status)) {
            statusText.setText("待收货");
        } else if ("2".equals(status)) {
            statusText.setText("报关中");
        } else if ("9".equals(status)) {
            statusText.setText("报关失败");
        } else if ("6".equals(status)) {
            statusText.setText("已完成");
        } else if ("7".equals(status)) {
            statusText.setText("已取消");
        }
    }

    @Override
    public void loadData() {
        // Neither request depends on the other's result; each one uses only data already held in
        // order.
        loadOrderDetail();
        loadExpressTrack();
    }

    private void loadOrderDetail() {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=order&a=get_order_detail");
        // The request uses the order's id from getId, not the display number shown in the header.
        request.setParams(buildDetailParams(userId, order.getId()));
        new PayInfoRequest(new PayInfoCallback(this)).execute(request);
    }

    private Map<String, String> buildDetailParams(String userId, String orderid) {
        Map<String, String> pairs = new HashMap<>();
        pairs.put("userid", userId);
        pairs.put("orderid", orderid);

        return pairs;
    }

    private void loadExpressTrack() {
        // Unlike the detail request, this one sets a full URL instead of an action path and passes
        // false as the constructor's second argument.
        RequestTask request = new RequestTask(Request.Method.POST, false);
        request.setUrl(ApiConfig.EXPRESS_URL);
        request.setParams(buildExpressParams(order.getExpressNumber()));
        new LogisticsHandler(new LogisticsCallback(this)).execute(request);
    }

    /**
     * 生成物流查询接口的参数信息
     */
    private Map<String, String> buildExpressParams(String expressNumber) {
        Map<String, String> pairs = new HashMap<>();
        // Only the tracking number is sent; a null number from the order still goes into the map,
        // since HashMap accepts null values.
        pairs.put("nu", expressNumber);  // 物流单号

        return pairs;
    }
}
