/*
 * Robolectric tests of the order confirmation screen, each run against a fresh shop server with
 * user 1 logged in. Orders are read straight from the server's data and indexed from ordersBefore,
 * which setUp counts, so each test sees only the orders it creates. Helpers build the buy-now
 * intent, answer the address picker with a chosen AddressInfo, and submit and then wait until the
 * pay result screen is started. The tests cover cart checkout with tax and a coupon, Alipay and
 * WeChat outcomes including a group order, and refusal when the address or the stock is missing.
 */
package com.dornerex.store.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.b;
import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.personal.MyCoupponActivity;
import com.dornerex.store.activity.personal.MyOrdersActivity3;
import com.dornerex.store.aty.main.fragment.CartHostActivity;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.AddressInfo;
import com.dornerex.store.model.Coupon;
import com.dornerex.store.model.ShopCar;
import com.dornerex.store.model.User;
import com.dornerex.store.wxapi.WXPayEntryActivity;
import com.shop.store.utils.AddCartRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class EnsureOrderActivityTest {

    private Context app;
    private ShopServer server;
    private int ordersBefore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = ShopTestSupport.startServer();
        User user = new User("1", "小白", "", "1", "", "");
        // The last argument is the current time in whole seconds plus 86400, one day ahead.
        User.saveUser(new UserInfoSp(app), user, (int) (System.currentTimeMillis() / 1000) + 86400);
        MyApplication.getInstance().setUserInfo(user);
        // Orders already seeded on the server are counted here, so later checks reach new orders
        // at ordersBefore, ordersBefore + 1 and so on.
        ordersBefore = orders().size();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<JSONObject> orders() {
        return server.data().list("orders");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The order screen as GoodDetailsActivity's "buy now" opens it. */
    private Intent buyNow(String goodsId, String skuId, String price, int number) {
        ShopCar car = new ShopCar();
        car.setNumber(String.valueOf(number));
        car.setSkuid(skuId);
        car.setGoodsid(goodsId);
        car.setPrice(price);
        // Every buy-now item carries the same cess of 11.9, whatever its price.
        car.setCess("11.9");
        List<ShopCar> list = new ArrayList<>();
        list.add(car);
        // The list is cast so putExtra takes it as a Serializable, and goodnum repeats the
        // quantity as a string.
        return new Intent(app, EnsureOrderActivity.class).putExtra("shopCartList", (Serializable) list)
                .putExtra("goodnum", String.valueOf(number)).putExtra("com.dornerex.store.PAY_WITH_NOT_ADD_CAR", true);
    }

    public static AddressInfo seededAddress() {
        AddressInfo address = new AddressInfo();
        address.setId("1");
        address.setName("小白");
        address.setTelphone("13800000000");
        address.setProvince("广东省");
        address.setCity("深圳市");
        address.setCounty("南山区");
        address.setAddress("科技园一路1号");
        return address;
    }

    /** Opens the address list in choose mode and answers as ManagerAddrActivity.returnAddress does. */
    public static void chooseAddress(EnsureOrderActivity activity, AddressInfo address) {
        // Clicking the address row must start a request for a result that carries
        // CHOOSE_ADDRESS_ACTION set to true; otherwise the assertion fails.
        activity.findViewById(R.id.rl_ensure_address).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(request.getBooleanExtra(EnsureOrderActivity.CHOOSE_ADDRESS_ACTION, false));
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressInfo", address);
        // The reply uses result code 100 with the address nested under addressInfoBundle. A null
        // address gives a bundle holding null, which one test uses to show that an empty choice is
        // still refused.
        shadowOf(activity).receiveResult(request, 100, new Intent().putExtra("addressInfoBundle", bundle));
    }

    /** Submits the order and returns the pay result screen's intent. */
    private static Intent submitAndPay(final EnsureOrderActivity activity) {
        activity.findViewById(R.id.tv_clearing_go).performClick();
        final Intent[] result = new Intent[1];
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll takes the next started activity off the queue, and any that is not
                // WXPayEntryActivity is dropped. The wait therefore ends only when the pay result
                // screen starts, or fails after ten seconds.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent().getClassName().equals(WXPayEntryActivity.class.getName())) {
                    result[0] = next;
                }
                return result[0] != null;
            }
        });
        return result[0];
    }

    private static String payPageTitle(Intent result) {
        // The pay result screen is built and set up from the intent only to read the title it
        // shows.
        return text(Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get(), R.id.title_mid);
    }

    @Test
    public void checkoutFromTheCartSubmitsAnOrderTheServerHolds() throws Exception {
        // Each addToCart is awaited on its own, so the second item is sent only after the server
        // holds the first.
        new AddCartRequest().addToCart(app, "1", "101", 2);
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.data().list("carts").size() == 1;
            }
        });
        new AddCartRequest().addToCart(app, "4", "401", 1);
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.data().list("carts").size() == 2;
            }
        });
        // The cart screen is polled until it reports four rows for the two items added.
        final CartHostActivity cart = Robolectric.buildActivity(CartHostActivity.class).setup().get();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cart.rows() == 4;
            }
        });
        // Row 0's checkbox is toggled and the looper idles for 410 ms before row 3's pay button is
        // pressed.
        cart.row(0).findViewById(R.id.cb_item_one).performClick();
        ShopTestSupport.idleFor(410);
        cart.row(3).findViewById(R.id.bt_item_pay).performClick();
        // The pay button's started intent is reused to build the confirmation screen directly.
        Intent checkout = shadowOf(cart).getNextStartedActivity();

        EnsureOrderActivity activity = Robolectric.buildActivity(EnsureOrderActivity.class, checkout).setup().get();
        // 税额 23.56×2 + 9.40，超过50计入应付
        assertEquals("￥56.52", text(activity, R.id.tv_ensure_tax));
        // The pay price is goods 475.00 plus tax 56.52, giving 531.52. The coupon request below
        // confirms the 475 base.
        assertEquals("￥531.52", text(activity, R.id.tv_ensure_pay_price));

        // Coupon 9 is seeded in the server's root data before the coupon screen opens, so the
        // submit later can mark it used.
        server.data().root.put("coupons", new JSONArray().put(new JSONObject().put("coupon_id", "9").put("money", "10.00")));
        activity.findViewById(R.id.rl_ensure_coupon).performClick();
        Intent couponRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyCoupponActivity.class.getName(), couponRequest.getComponent().getClassName());
        // The coupon screen receives the goods total without tax, 475.0, as the order price.
        assertEquals(475.0, couponRequest.getDoubleExtra(MyCoupponActivity.ORDER_PRICE_EXTRA, 0), 0.001);
        Coupon coupon = new Coupon();
        coupon.setId("9");
        coupon.setMoney("10.00");
        shadowOf(activity).receiveResult(couponRequest, Activity.RESULT_OK,
                new Intent().putExtra(MyCoupponActivity.COUPON_EXTRA, coupon));
        // The 10.00 coupon lowers 531.52 to 521.52.
        assertEquals("￥521.52", text(activity, R.id.tv_ensure_pay_price));

        chooseAddress(activity, seededAddress());
        assertTrue(text(activity, R.id.tv_ensure_address).contains("科技园一路1号"));
        Intent result = submitAndPay(activity);

        // Exactly one order is appended, and it is read at index ordersBefore.
        assertEquals(ordersBefore + 1, orders().size());
        JSONObject order = orders().get(ordersBefore);
        assertEquals("1", order.getString("userid"));
        assertEquals("0", order.getString("status"));
        // The stored order price equals the pay price shown after the coupon.
        assertEquals("521.52", order.getString("orderprice"));
        assertEquals("小白", order.getString("con_name"));
        assertEquals(2, order.getJSONArray("orderitem").length());
        // Submitting marks coupon 9 with status 1 and empties the server's cart.
        assertEquals("1", server.data().find("coupons", "coupon_id", "9").getString("status"));
        assertTrue(server.data().list("carts").isEmpty());

        // No result status was set, so the Alipay path ends unpaid: IS_PAY_ALI is true,
        // ALI_PAY_RESULT is false, and the result screen reads 支付失败 (payment failed).
        assertTrue(activity.isFinishing());
        assertTrue(result.getBooleanExtra("com.dornerex.store.IS_PAY_ALI", false));
        assertFalse(result.getBooleanExtra("com.dornerex.store.ALI_PAY_RESULT", true));
        assertEquals("支付失败", payPageTitle(result));
    }

    @Test
    public void eachPaymentIsUnpaidUnlessTheTestSetsItPaid() throws Exception {
        b.setNextResultStatus("9000");
        EnsureOrderActivity activity = Robolectric.buildActivity(EnsureOrderActivity.class, buyNow("2", "201", "45.00", 1)).setup().get();
        chooseAddress(activity, seededAddress());
        Intent result = submitAndPay(activity);
        // ALI_PAY_RESULT is true here, unlike the cart test, where no result status was set.
        assertTrue(result.getBooleanExtra("com.dornerex.store.ALI_PAY_RESULT", false));
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertEquals("支付成功", text(page, R.id.title_mid));
        page.findViewById(R.id.btn_see_order).performClick();
        Intent orders = shadowOf(page).getNextStartedActivity();
        assertEquals(MyOrdersActivity3.class.getName(), orders.getComponent().getClassName());
        // After a paid result, the see-order button opens MyOrdersActivity3 with cStatus 1. After
        // the unpaid group order below, it opens it with 0.
        assertEquals("1", orders.getStringExtra("cStatus"));

        // a group order ("开团") as GroupGoodsInfoActivity opens it, paid with WeChat
        Intent group = buyNow("2", "201", "35.00", 1).putExtra("is_group", "2").putExtra("group_id", "");
        // Removing the buy-now flag leaves is_group and group_id as the only markers. The empty
        // group_id is stored on the order as empty.
        group.removeExtra("com.dornerex.store.PAY_WITH_NOT_ADD_CAR");
        activity = Robolectric.buildActivity(EnsureOrderActivity.class, group).setup().get();
        chooseAddress(activity, seededAddress());
        // Choosing the WeChat button makes the order's paytype 2, and the payment goes out as a
        // PayReq read back from WXAPIFactory.
        activity.findViewById(R.id.rb_ensure_wechat).performClick();
        result = submitAndPay(activity);
        assertTrue(activity.isFinishing());
        page = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertEquals("支付失败", text(page, R.id.title_mid));
        assertEquals("抱歉订单支付失败", text(page, R.id.tv_pay_status));
        page.findViewById(R.id.btn_see_order).performClick();
        assertEquals("0", shadowOf(page).getNextStartedActivity().getStringExtra("cStatus"));
        // The group order is the second order this test creates, so it sits at ordersBefore + 1.
        JSONObject order = orders().get(ordersBefore + 1);
        PayReq pay = (PayReq) WXAPIFactory.lastRequest();
        assertEquals("YOUR_WECHAT_APP_ID", pay.appId);
        // The nonce is n followed by the order's oid, which ties the pay request to the stored
        // order.
        assertEquals("n" + order.getString("oid"), pay.nonceStr);
        assertEquals("stand-in", pay.sign);
        assertEquals("2", order.getString("paytype"));
        assertEquals("2", order.getString("is_group"));
        assertEquals("", order.getString("group_id"));
        assertEquals("35.00", order.getString("orderprice"));

        // With a pay result of 0 set beforehand, this WeChat payment reaches 支付成功 (payment
        // succeeded). Its price is 99.00 × 2 = 198.00.
        WXAPIFactory.setNextPayResult(0);
        activity = Robolectric.buildActivity(EnsureOrderActivity.class, buyNow("6", "601", "99.00", 2)).setup().get();
        chooseAddress(activity, seededAddress());
        activity.findViewById(R.id.rb_ensure_wechat).performClick();
        assertEquals("支付成功", payPageTitle(submitAndPay(activity)));
        assertEquals("198.00", orders().get(ordersBefore + 2).getString("orderprice"));
    }

    @Test
    public void submitNeedsAnAddressAndEnoughStock() {
        final EnsureOrderActivity activity = Robolectric.buildActivity(EnsureOrderActivity.class,
                buyNow("2", "203", "82.00", 1)).setup().get();
        // With no address chosen, submitting only shows the toast 请选择收货地址 (please choose a
        // delivery address).
        activity.findViewById(R.id.tv_clearing_go).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        chooseAddress(activity, null);
        // The toast record is reset so the next assertion cannot pass on the earlier toast.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_clearing_go).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // With a real address, SKU 203 is refused with 库存不足 (stock short), and the order count
        // stays unchanged.
        chooseAddress(activity, seededAddress());
        activity.findViewById(R.id.tv_clearing_go).performClick();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "库存不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(ordersBefore, orders().size());
        ListView goods = (ListView) activity.findViewById(R.id.lv_ensure_goods);
        // The list is measured and laid out by hand at 480 pixels wide, so getChildAt(0) returns a
        // real row view.
        goods.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST));
        goods.layout(0, 0, 480, goods.getMeasuredHeight());
        View row = goods.getChildAt(0);
        // The short-stock row shows its stock panel with 0 left. Deleting the only item finishes
        // the screen.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_stock_is_not_full).getVisibility());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_stock_number)).getText().toString());
        row.findViewById(R.id.tv_delete_goods).performClick();
        assertTrue(activity.isFinishing());
    }
}
