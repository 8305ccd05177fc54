/*
 * Confirms an order built from cart items, or from a direct or group purchase, before payment.
 * initData reads the items from the intent extras, and countOrder sums goodsPrice and tax and
 * builds the comma-joined cart, goods and SKU id lists. The user picks an address, a coupon, and
 * either a red pack or a stamp in child activities, and onActivityResult stores each choice and
 * calls showPrice. Checkout then checks stock, submits the order, and starts Alipay or WeChat
 * payment. Each request hands its result to a callback object constructed with this activity, and
 * the package-private steps (checkStock(Map, List), submitOrder, startAlipay, startWechatPay,
 * launchWechatPay) take the flow onward.
 */
package com.dornerex.store.activity.car;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.activity.personal.ManagerAddrActivity;
import com.dornerex.store.activity.personal.MyCoupponActivity;
import com.dornerex.store.activity.personal.MyRedPackActivity;
import com.dornerex.store.adapter.ShopCarAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.CountRequest;
import com.dornerex.store.dao.request.PostOrderParser;
import com.dornerex.store.dao.request.StringMapParser;
import com.dornerex.store.dao.request.WxPayInfoRequest;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.AddressInfo;
import com.dornerex.store.model.Coupon;
import com.dornerex.store.model.MyRedPack;
import com.dornerex.store.model.MyStamp;
import com.dornerex.store.model.ShopCar;
import com.dornerex.store.model.WXPayInfo;
import com.dornerex.store.view.dialog.RoundDialogFragment;
import com.dornerex.store.wxapi.PayType;
import com.shop.store.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EnsureOrderActivity extends BaseLoginAty {

    /**
     * Intent extra key that puts ManagerAddrActivity into address-choosing mode for this screen.
     */
    public static final String CHOOSE_ADDRESS_ACTION = "com.dornerex.store.CHOOSE_ADDRESS_ACTION";
    /**
     * Request codes for the coupon, red pack and stamp pickers, matched against requestCode in
     * onActivityResult.
     */
    private static final int CHOOSE_COUPON = 1;
    private static final int CHOOSE_REDPACK = 2;
    private static final int CHOOSE_STAMP = 3;

    /**
     * Items being ordered; removeShortGoods removes entries from this same list in place, and the
     * adapter is built on it.
     */
    List<ShopCar> shopCartList;
    ShopCarAdapter shopCartAdapter;
    boolean payWithoutCart;
    String userId;
    /**
     * Comma-joined ids in the same item order as shopCartList, rebuilt by every countOrder call.
     */
    String cartIds;
    String goodsIds;
    String skuIds;
    /**
     * Stays null until an address is chosen; the no-argument checkStock refuses to continue while
     * it is null.
     */
    String addressId;
    String isGroup;
    String groupId;
    /**
     * Sent as "number" when the order is submitted; it is an empty string when the extra is
     * absent.
     */
    private String goodNum;

    /**
     * Alipay is the default until the WeChat radio button is clicked.
     */
    PayType payType = PayType.ALI;
    IWXAPI wxApi;
    Handler handler = new AlipayResultHandler(this);
    RoundDialogFragment loadingDialog;

    TextView redpackNumText;
    int redpackCount;
    private TextView addressText;
    private TextView couponText;
    private TextView stampText;
    private TextView goodsPriceText;
    private TextView taxText;
    private TextView payPriceText;

    /**
     * Chosen discounts: a coupon can combine with either a red pack or a stamp, but choosing one
     * of those two clears the other.
     */
    private Coupon coupon;
    private MyRedPack redPack;
    private MyStamp stamp;
    /**
     * Sums of unit price times quantity over all items, written only by countOrder.
     */
    private double goodsPrice;
    private double tax;

    /**
     * Always two decimals, so 12.5 is shown as "12.50".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_ensure_order);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        // Assumes the launching intent carries extras, and casts the item list without checking
        // its type.
        Bundle extras = getIntent().getExtras();
        userId = MyApplication.getInstance().getUserInfo().getUserId();
        shopCartList = (List<ShopCar>) extras.getSerializable("shopCartList");
        goodNum = extras.getString("goodnum", "");
        isGroup = extras.getString("is_group", "0");
        groupId = extras.getString("group_id", "");
        // A group purchase also counts as paying without the cart: for example, is_group "1" gives
        // true even when the flag extra is absent.
        payWithoutCart = extras.getBoolean("com.dornerex.store.PAY_WITH_NOT_ADD_CAR", false) || !"0".equals(isGroup);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        loadingDialog = new RoundDialogFragment();
        // Fills the totals and id lists that showPrice and the coupon picker read.
        countOrder();
    }

    @Override
    public void initTitle() {
        getTitleBar().setTitle("确认订单");
    }

    @Override
    public void initViews() {
        // The activity itself is handed to the adapter; of the ids onClick handles,
        // tv_delete_goods is the only one this method does not wire up.
        shopCartAdapter = new ShopCarAdapter(this, shopCartList, this);
        ((ListView) findViewById(R.id.lv_ensure_goods)).setAdapter(shopCartAdapter);
        addressText = (TextView) findViewById(R.id.tv_ensure_address);
        couponText = (TextView) findViewById(R.id.tv_ensure_coupon);
        redpackNumText = (TextView) findViewById(R.id.tv_ensure_redpack);
        stampText = (TextView) findViewById(R.id.tv_ensure_stamp);
        goodsPriceText = (TextView) findViewById(R.id.tv_ensure_goods_price);
        taxText = (TextView) findViewById(R.id.tv_ensure_tax);
        payPriceText = (TextView) findViewById(R.id.tv_ensure_pay_price);
        findViewById(R.id.rl_ensure_address).setOnClickListener(this);
        findViewById(R.id.rl_ensure_coupon).setOnClickListener(this);
        findViewById(R.id.rl_ensure_redpack).setOnClickListener(this);
        findViewById(R.id.rl_ensure_stamp).setOnClickListener(this);
        findViewById(R.id.rb_ensure_alipay).setOnClickListener(this);
        findViewById(R.id.rb_ensure_wechat).setOnClickListener(this);
        findViewById(R.id.tv_clearing_go).setOnClickListener(this);
        // Shows goods, tax and payable amounts from the totals computed in initData.
        showPrice();
    }

    @Override
    public void loadData() {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=coupon&a=redpack_count");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        task.setParams(params);
        // Requests the user's red pack count, keyed by user id.
        new CountRequest(new CouponCountCallback2(this)).execute(task);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_ensure_address:
                intent = new Intent(this, ManagerAddrActivity.class);
                intent.putExtra(CHOOSE_ADDRESS_ACTION, true);
                startActivityForResult(intent, ManagerAddrActivity.REQUEST_CODE);
                break;
            case R.id.rl_ensure_coupon:
                intent = new Intent(this, MyCoupponActivity.class);
                intent.putExtra("com.dornerex.store.CHOOSE_COUPON", true);
                // The coupon picker gets the goods total (before tax and discounts) and the
                // comma-joined goods ids.
                intent.putExtra(MyCoupponActivity.ORDER_PRICE_EXTRA, goodsPrice);
                intent.putExtra(MyCoupponActivity.GOODS_ID_EXTRA, goodsIds);
                startActivityForResult(intent, CHOOSE_COUPON);
                break;
            case R.id.rl_ensure_redpack:
                intent = new Intent(this, MyRedPackActivity.class);
                intent.putExtra("com.dornerex.store.CHOOSE_REDPACK", true);
                startActivityForResult(intent, CHOOSE_REDPACK);
                break;
            case R.id.rl_ensure_stamp:
                // Stamps are picked in the same red pack activity, switched by EXTRA_IS_STAMP.
                intent = new Intent(this, MyRedPackActivity.class);
                intent.putExtra(MyRedPackActivity.EXTRA_IS_STAMP, true);
                intent.putExtra("com.dornerex.store.CHOOSE__STAMP", true);
                startActivityForResult(intent, CHOOSE_STAMP);
                break;
            case R.id.rb_ensure_alipay:
                payType = PayType.ALI;
                break;
            case R.id.rb_ensure_wechat:
                payType = PayType.WECHAT;
                break;
            case R.id.tv_delete_goods:
                // Drops the items whose stock flag was set to false by the last stock check.
                removeShortGoods();
                break;
            case R.id.tv_clearing_go:
                // Starts with address validation and a stock request; nothing is submitted here.
                checkStock();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data changes nothing, and showPrice is skipped.
        if (data == null) {
            return;
        }
        // The address branch compares resultCode, not requestCode, with
        // ManagerAddrActivity.REQUEST_CODE, and does not need RESULT_OK.
        if (resultCode == ManagerAddrActivity.REQUEST_CODE) {
            showAddress((AddressInfo) data.getBundleExtra("addressInfoBundle").getSerializable("addressInfo"));
        } else if (resultCode == RESULT_OK && requestCode == CHOOSE_COUPON) {
            // A new coupon replaces any earlier one; the label shows the raw money string,
            // unformatted.
            coupon = (Coupon) data.getSerializableExtra(MyCoupponActivity.COUPON_EXTRA);
            couponText.setText("-￥" + coupon.getMoney());
        } else if (resultCode == RESULT_OK && requestCode == CHOOSE_REDPACK) {
            redPack = (MyRedPack) data.getSerializableExtra(MyRedPackActivity.ACTION_RED_PACK);
            // Clearing the stamp and its label keeps at most one of red pack and stamp in the
            // discount.
            stamp = null;
            redpackNumText.setText("-￥" + redPack.getMoney());
            stampText.setText("");
        } else if (resultCode == RESULT_OK && requestCode == CHOOSE_STAMP) {
            stamp = (MyStamp) data.getSerializableExtra(MyRedPackActivity.EXTRA_STAMP);
            redPack = null;
            stampText.setText("-￥" + stamp.getStampMoney());
            redpackNumText.setText("");
        }
        // Recomputes the payable amount after any result that has data, even one that matched no
        // branch.
        showPrice();
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation; only the positive button's ConfirmFinishListener acts.
        new AlertDialog.Builder(this).setTitle("温馨提示：").setMessage("订单尚未提交，确定要离开吗？")
                .setPositiveButton("确定", new ConfirmFinishListener(this)).setNegativeButton("取消", null).show();
    }

    /**
     * Rebuilds the id lists and totals from scratch. For example, items priced "10.5" × "2" and
     * "3" × "1" give goodsPrice 24.0. Prices, tax and quantities that are not numeric throw
     * NumberFormatException.
     */
    private void countOrder() {
        List<String> carts = new ArrayList<>();
        List<String> goods = new ArrayList<>();
        List<String> skus = new ArrayList<>();
        // Resetting is needed because removeShortGoods calls this again on the shortened list.
        goodsPrice = 0;
        tax = 0;
        for (ShopCar car : shopCartList) {
            carts.add(car.getId());
            goods.add(car.getGoodsid());
            skus.add(car.getSkuid());
            goodsPrice += Double.parseDouble(car.getPrice()) * Integer.parseInt(car.getNumber());
            tax += Double.parseDouble(car.getTax()) * Integer.parseInt(car.getNumber());
        }
        // For example, ids "7" and "9" join to "7,9"; an empty list gives "".
        cartIds = TextUtils.join(",", carts);
        goodsIds = TextUtils.join(",", goods);
        skuIds = TextUtils.join(",", skus);
    }

    private void showAddress(AddressInfo address) {
        // A null address resets addressId, so checkout is blocked again.
        if (address == null) {
            addressId = null;
            addressText.setText("请选择收货地址");
        } else {
            addressId = address.getId();
            addressText.setText(address.getName() + "  " + address.getTelphone() + "\n" + address.getProvince()
                    + address.getCity() + address.getCounty() + address.getAddress());
        }
    }

    private void showPrice() {
        // 税额超过50时才计入应付金额
        double payTax = tax > 50 ? tax : 0;
        double discount = 0;
        if (coupon != null) {
            discount += Double.parseDouble(coupon.getMoney());
        }
        if (redPack != null) {
            discount += Double.parseDouble(redPack.getMoney());
        }
        if (stamp != null) {
            discount += Double.parseDouble(stamp.getStampMoney());
        }
        goodsPriceText.setText("￥" + priceFormat.format(goodsPrice));
        taxText.setText("￥" + priceFormat.format(payTax));
        // For example, goods 100, tax 60 (over 50, so counted), coupon 10 and red pack 5 give
        // "￥145.00".
        payPriceText.setText("￥" + priceFormat.format(goodsPrice + payTax - discount));
    }

    /**
     * Keeps only items with enough stock; if none remain, the screen closes instead of showing an
     * empty order.
     */
    private void removeShortGoods() {
        Iterator<ShopCar> iterator = shopCartList.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isStockisfull()) {
                iterator.remove();
            }
        }
        if (shopCartList.isEmpty()) {
            finish();
            return;
        }
        // Ids and totals must be recomputed before the adapter and price labels are refreshed, or
        // the removed items would still be charged and submitted.
        countOrder();
        shopCartAdapter.setData(shopCartList);
        showPrice();
    }

    private void checkStock() {
        if (addressId == null) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        // The loading dialog is shown before the stock request is sent.
        loadingDialog.show(getFragmentManager(), "RoundDialog");
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=check_stock");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        // Only SKU ids are sent; the reply map is read by SKU id in checkStock(Map, List).
        params.put("skuid", skuIds);
        task.setParams(params);
        new StringMapParser(new StockCheckCallback(this)).execute(task);
    }

    /**
     * Parses each item's stock from the map by SKU, stores it, and flags the item as full when
     * stock ≥ quantity. For example, stock "3" for quantity "5" flags it short and makes the
     * result false. A missing SKU throws NumberFormatException, and an empty list returns true.
     */
    boolean checkStock(Map<String, String> stocks, List<ShopCar> cars) {
        boolean enough = true;
        for (ShopCar car : cars) {
            int stock = Integer.parseInt(stocks.get(car.getSkuid()));
            car.setStockNum(stock);
            car.setStockisfull(stock >= Integer.parseInt(car.getNumber()));
            // The loop keeps going after a shortage so that every item gets its flag, which
            // removeShortGoods relies on.
            enough = enough && car.isStockisfull();
        }
        return enough;
    }

    /**
     * Ids come in as arguments, while quantity, pay type and the chosen discounts are read from
     * the fields at call time.
     */
    void submitOrder(String userId, String cartIds, String addressId, String goodsIds, String skuIds,
                     String isGroup, String groupId) {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=add_order");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("cartid", cartIds);
        params.put("address_id", addressId);
        params.put("goodsid", goodsIds);
        params.put("skuid", skuIds);
        params.put("number", goodNum);
        params.put("is_group", isGroup);
        params.put("group_id", groupId);
        // "2" for WeChat; any other pay type sends "1".
        params.put("paytype", payType == PayType.WECHAT ? "2" : "1");
        // Discounts that were not chosen are sent as empty strings.
        params.put("couponid", coupon == null ? "" : coupon.getId());
        params.put("redpack_id", redPack == null ? "" : redPack.getId());
        // For a stamp, getRedpackId is the value sent.
        params.put("stampid", stamp == null ? "" : stamp.getRedpackId());
        task.setParams(params);
        new PostOrderParser(new OrderSubmitCallback(this)).execute(task);
    }

    void startAlipay(String price, String orderNo) {
        // For example, orderNo "A1" and price "9.90" give
        // out_trade_no="A1"&subject="订单A1"&total_fee="9.90".
        String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"订单" + orderNo + "\"&total_fee=\"" + price + "\"";
        // The payment task runs on a new thread rather than the UI thread.
        new Thread(new AlipayPayTask(this, orderInfo)).start();
    }

    void startWechatPay(String orderNo) {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        // Fetches the WeChat pay parameters for the order number; WxPayInfoCallback2 receives
        // them.
        task.setPath("c=order&a=wxpay_info");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("order_number", orderNo);
        task.setParams(params);
        new WxPayInfoRequest(new WxPayInfoCallback2(this)).execute(task);
    }

    void launchWechatPay(WXPayInfo info) {
        // Uses the shared PayReq builder without a transaction tag, then closes this screen right
        // after sending.
        wxApi.sendReq(PendingPaymentActivity.payRequest(info));
        finish();
    }
}
