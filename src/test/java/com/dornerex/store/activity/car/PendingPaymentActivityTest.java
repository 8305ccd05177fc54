/*
 * Robolectric tests of the order detail and payment screen, each reached by opening an orders list
 * for a status and tapping a button on its first row. Every test starts a fresh shop server and
 * saves user 1. openFromList keeps the list's controller in the field list, so a test can later
 * read the list's title or resume it to see how the list reflects the change. The tests cover
 * cancelling and a refused cancel, payments notifying the static listeners, the logistics timeline
 * and receipt, the pay countdown, overdue orders and the red pack share.
 */
package com.dornerex.store.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.b;
import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.personal.MyOrdersActivity2;
import com.dornerex.store.activity.personal.MyOrdersActivity3;
import com.dornerex.store.activity.personal.OrderDetailActivity;
import com.dornerex.store.base.callback.ItemCheckListener;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.request.JsonObjectParser;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;
import com.dornerex.store.wxapi.WXPayEntryActivity;
import com.shop.store.utils.DateUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.Callable;

import shopserver.ShopData;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PendingPaymentActivityTest {

    private ShopServer server;
    /**
     * Replaced on each openFromList call, so it always holds the most recently opened orders list.
     */
    private ActivityController<MyOrdersActivity3> list;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
    }

    @After
    public void tearDown() {
        server.stop();
        // Both listener lists are static and outlive an activity, so they are emptied here to keep
        // one test's listeners from hearing the next test.
        PendingPaymentActivity.paymentListeners.clear();
        PendingPaymentActivity.statusListeners.clear();
    }

    private JSONObject serverOrder(String orderId) {
        return server.data().find("orders", "orderid", orderId);
    }

    /** Opens the orders list of a status and taps a button of its first order; builds the order screen it starts. */
    private PendingPaymentActivity openFromList(String status, int buttonId) {
        // cStatus picks which orders the list shows. With "0" the opened order reads 待付款 (awaiting
        // payment).
        list = Robolectric.buildActivity(MyOrdersActivity3.class, new Intent().putExtra("cStatus", status)).setup();
        final ListView listView = (ListView) list.get().findViewById(R.id.lv_orders_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listView.getAdapter() != null;
            }
        });
        // Row 0's view is built straight from the adapter, so no layout pass is needed, and the
        // given button is clicked on it.
        listView.getAdapter().getView(0, null, listView).findViewById(buttonId).performClick();
        // The intent the list started is used to build the order screen. The wait below holds
        // until ordersDetail has loaded from the server.
        final PendingPaymentActivity activity = Robolectric.buildActivity(PendingPaymentActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.ordersDetail != null;
            }
        });
        return activity;
    }

    private static void waitFor(Callable<Boolean> condition) {
        ShopTestSupport.waitFor(condition);
    }

    /**
     * Holds once the screen has called finish.
     */
    private static Callable<Boolean> finishing(final PendingPaymentActivity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * The adapter must already be set. A null adapter throws inside call, and waitFor turns that
     * into an immediate AssertionError instead of waiting.
     */
    private static Callable<Boolean> rowCount(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        };
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cancellingAPendingOrderMovesItToCancelledAndUpdatesTheCounts() throws Exception {
        // The tabs screen is opened first with cStatus -1, so it is already alive when the cancel
        // happens and can be resumed afterwards.
        ActivityController<MyOrdersActivity2> tabs = Robolectric.buildActivity(MyOrdersActivity2.class,
                new Intent().putExtra("cStatus", "-1")).setup();
        final PendingPaymentActivity activity = openFromList("0", R.id.tv_orders_detail2);
        assertEquals("待付款", text(activity, R.id.tv_order_status));
        assertEquals("小白  13800000000", text(activity, R.id.tv_con_name));
        // The first pending order on the list is order 101, shown at ￥198.00.
        assertEquals("￥198.00", text(activity, R.id.tv_order_price));

        activity.findViewById(R.id.tv_cancel_order).performClick();
        // Cancel asks for confirmation, and only the dialog's positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(finishing(activity));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The cancelled order 101 moves to status 7 on the server.
        assertEquals("7", serverOrder("101").getString("status"));

        // After a pause and resume, the tabs screen is expected on tab 5, the cancelled list.
        tabs.pause().resume();
        final ViewPager pager = (ViewPager) tabs.get().findViewById(R.id.myorders_pager);
        assertEquals(5, pager.getCurrentItem());
        // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
        // id>:<position>, so this finds the fragment at position 5.
        final Fragment cancelled = tabs.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.myorders_pager + ":5");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView tab = (ListView) cancelled.getView().findViewById(R.id.lv_orders_list);
                // The cancelled tab must reach three orders, the newly cancelled one included.
                return tab.getAdapter() != null && tab.getAdapter().getCount() == 3;
            }
        });

        // Resuming the first list shows cancelled orders: the title becomes 已取消 (cancelled), and
        // order 101 sits second with no pay button.
        list.pause().resume();
        ListView listView = (ListView) list.get().findViewById(R.id.lv_orders_list);
        waitFor(rowCount(listView, 3));
        assertEquals("已取消", text(list.get(), R.id.title_mid));
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("20160501000101", ((TextView) row.findViewById(R.id.tv_orders_num)).getText().toString());
        assertEquals("已取消", ((TextView) row.findViewById(R.id.tv_orders_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_go_pay2).getVisibility());

        final JSONObject[] counts = new JSONObject[1];
        // The order counts are fetched directly with a POST to order_count for user 1, outside any
        // screen, to read the server's unpaid count.
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=order_count");
        task.setParams(new HashMap<String, String>());
        task.getParams().put("userid", "1");
        new JsonObjectParser(new ToastCallback<JSONObject>() {
            @Override
            public void setValue(JSONObject value) {
                counts[0] = value;
            }
        }).execute(task);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return counts[0] != null;
            }
        });
        // No unpaid order remains after the cancel.
        assertEquals("0", counts[0].getString("unpay"));
    }

    @Test
    public void cancelRefusedByTheServerKeepsTheOrder() throws Exception {
        PendingPaymentActivity activity = openFromList("0", R.id.tv_go_pay2);
        // The status changes on the server after the screen has loaded, so the screen still offers
        // cancel but the server answers 取消订单失败 (cancel failed).
        serverOrder("101").put("status", "2");
        final String[] notified = new String[1];
        PendingPaymentActivity.paymentListeners.add(new ItemCheckListener() {
            @Override
            public void onItemSelected(String status, boolean selected) {
                notified[0] = status;
            }
        });

        activity.findViewById(R.id.tv_cancel_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消订单失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused cancel keeps the screen open and notifies no payment listener.
        assertFalse(activity.isFinishing());
        assertEquals(null, notified[0]);
    }

    @Test
    public void aSuccessfulPaymentTellsTheListeners() {
        PendingPaymentActivity activity = openFromList("0", R.id.tv_go_pay2);
        final String[] notified = new String[1];
        PendingPaymentActivity.paymentListeners.add(new ItemCheckListener() {
            @Override
            public void onItemSelected(String status, boolean selected) {
                notified[0] = status;
            }
        });
        b.setNextResultStatus("9000");
        activity.findViewById(R.id.tv_clearing_go).performClick();
        waitFor(finishing(activity));
        // The listeners receive the status list 1,2,12, and the orders list title changes to 报关中
        // (customs clearance).
        assertEquals("1,2,12", notified[0]);
        assertEquals("报关中", text(list.get(), R.id.title_mid));

        // 微信支付：支付结果页收到成功回应时报告
        notified[0] = null;
        activity = openFromList("0", R.id.tv_go_pay2);
        ((RadioGroup) activity.findViewById(R.id.rg_pay_type)).check(R.id.rb_wechat);
        WXAPIFactory.setNextPayResult(0);
        activity.findViewById(R.id.tv_clearing_go).performClick();
        waitFor(finishing(activity));
        // notified was reset before this payment, so the assertion below shows the second
        // notification came after the result screen was built.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals("1,2,12", notified[0]);
    }

    @Test
    public void aPaidOrderShowsItsLogisticsTimelineAndExpressDetailAndReceiptCompletesIt() throws Exception {
        // Status 5 lists order 104, which has logistics data.
        final PendingPaymentActivity activity = openFromList("5", R.id.tv_go_pay2);
        final ListView timeline = (ListView) activity.findViewById(R.id.lv_wuliu);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return timeline.getAdapter() != null;
            }
        });
        // The timeline has three entries. Row 0 is dated paytime + 2 × 86400 seconds, formatted by
        // DateUtils.formatTime, and its text begins 快件正在派送中 (out for delivery).
        assertEquals(3, timeline.getAdapter().getCount());
        View latest = timeline.getAdapter().getView(0, null, timeline);
        String paid = serverOrder("104").getString("paytime");
        assertEquals(DateUtils.formatTime(String.valueOf(Long.parseLong(paid) + 2 * 86400)),
                ((TextView) latest.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(((TextView) latest.findViewById(R.id.tv_content)).getText().toString().trim().startsWith("快件正在派送中"));
        // tv_wuliu_genzong stays gone on this screen, while tv_wuliu_detail opens
        // OrderDetailActivity.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_wuliu_genzong).getVisibility());

        activity.findViewById(R.id.tv_wuliu_detail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final ListView track = (ListView) detail.findViewById(R.id.lv_send_track_aty_order_detail);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Fields are read only once both the track adapter is set and the pay mode text is
                // nonempty.
                return track.getAdapter() != null && text(detail, R.id.tv_pay_mode_aty_order_detail).length() > 0;
            }
        });
        assertEquals("顺丰速运", text(detail, R.id.tv_send_company_aty_order_detail));
        assertEquals("SF1000000004", text(detail, R.id.tv_send_order_aty_order_detail));
        assertEquals(3, track.getAdapter().getCount());
        // The detail screen shows 待收货 (awaiting receipt), 支付宝 (Alipay) as the pay mode, and 158.00
        // as the amount.
        assertEquals("待收货", text(detail, R.id.tv_order_status_aty_order_detail));
        assertEquals("支付宝", text(detail, R.id.tv_pay_mode_aty_order_detail));
        assertEquals("158.00", text(detail, R.id.tv_order_money_aty_order_detail));

        // Confirming receipt finishes the screen, sets order 104 to status 6 on the server and
        // retitles the list 已完成 (completed).
        activity.findViewById(R.id.tv_confirm_receipt).performClick();
        waitFor(finishing(activity));
        assertEquals("6", serverOrder("104").getString("status"));
        assertEquals("已完成", text(list.get(), R.id.title_mid));

        // 已完成的订单等待评价
        list.pause().resume();
        ListView listView = (ListView) list.get().findViewById(R.id.lv_orders_list);
        waitFor(rowCount(listView, 4));
        // After the resume the list has four rows. Order 104 is third, and its action button now
        // reads 发表评价 (write a review).
        View row = listView.getAdapter().getView(2, null, listView);
        assertEquals("20160501000104", ((TextView) row.findViewById(R.id.tv_orders_num)).getText().toString());
        assertEquals("发表评价", ((TextView) row.findViewById(R.id.tv_go_pay2)).getText().toString());
    }

    @Test
    public void theCountdownShowsTheTimeLeftToPay() throws Exception {
        // ctime is moved back 600 seconds. The timer must then read 00:20:00, so ten minutes used
        // and twenty left imply a thirty-minute window.
        serverOrder("101").put("ctime", ShopData.now() - 600);
        final PendingPaymentActivity activity = openFromList("0", R.id.tv_go_pay2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.timerView).length() > 0;
            }
        });
        // The pattern also accepts 00:19:50 to 00:19:59, allowing up to ten seconds between
        // loading and checking.
        assertTrue(text(activity, R.id.timerView), text(activity, R.id.timerView).matches("00:(20:00|19:5\\d)"));
        // While time remains, the pay bar is visible and the count-over label is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_clearing2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_count_over).getVisibility());

        // Paying without a preset result yields an unpaid result screen, and the server order
        // stays at status 0.
        activity.findViewById(R.id.tv_clearing_go).performClick();
        waitFor(finishing(activity));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("com.dornerex.store.ALI_PAY_RESULT", true));
        assertEquals("0", serverOrder("101").getString("status"));
    }

    @Test
    public void anOverdueOrderCannotBePaidAndARecentPaymentOffersTheRedPack() throws Exception {
        // 3600 seconds back is past the thirty-minute window. The count-over label appears, and
        // both the pay bar and the red pack button are hidden.
        serverOrder("101").put("ctime", ShopData.now() - 3600);
        final PendingPaymentActivity overdue = openFromList("0", R.id.tv_go_pay2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return overdue.findViewById(R.id.tv_count_over).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, overdue.findViewById(R.id.ll_clearing2).getVisibility());
        assertEquals(View.GONE, overdue.findViewById(R.id.iv_share_hong_bao).getVisibility());

        // Order 103, paid one day ago and listed under status 3,4, must show the red pack button.
        serverOrder("103").put("paytime", ShopData.now() - 86400);
        final PendingPaymentActivity paid = openFromList("3,4", R.id.tv_orders_detail2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return paid.findViewById(R.id.iv_share_hong_bao).getVisibility() == View.VISIBLE;
            }
        });
        paid.findViewById(R.id.iv_share_hong_bao).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The share dialog is read only after redpack has loaded, which makes it the
                // latest alert.
                return paid.redpack != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享红包", shadowOf(dialog).getTitle().toString());
        // The previous request is kept, so the wait can spot the new share request by identity.
        final BaseReq before = WXAPIFactory.lastRequest();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WXAPIFactory.lastRequest() != before;
            }
        });
        // The shared page is the server url plus redpack/share.html with orderid=103 and a
        // fragment appended.
        assertEquals(server.url() + "redpack/share.html?orderid=103#mp.weixin.qq.com",
                ((WXWebpageObject) ((SendMessageToWX.Req) WXAPIFactory.lastRequest()).message.mediaObject).webpageUrl);
        // A paid order shows no pay bar.
        assertEquals(View.GONE, paid.findViewById(R.id.ll_clearing2).getVisibility());

        // With nothing visible to wait for, the status 6 order gets a fixed 500 ms of idling,
        // after which it must not offer the red pack.
        final PendingPaymentActivity old = openFromList("6", R.id.tv_orders_detail2);
        ShopTestSupport.idleFor(500);
        assertEquals(View.GONE, old.findViewById(R.id.iv_share_hong_bao).getVisibility());
    }
}
