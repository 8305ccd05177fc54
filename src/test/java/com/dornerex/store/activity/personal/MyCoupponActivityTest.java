/*
 * Robolectric tests for the coupon screen. They run against a local shop server that is started
 * before each test and stopped after it, with user "1" saved as the logged-in user. Each test
 * opens MyCoupponActivity through open(), which waits until the asynchronous coupon list or the
 * empty view has arrived. The tests then check code exchange, the status tabs, the rules screen,
 * and choose mode, where tapping a coupon returns it as the activity result. exchange() types a
 * code, taps the button and blocks until a specific toast appears, so its calls run strictly one
 * after another.
 */
package com.dornerex.store.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.Coupon;
import com.dornerex.store.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyCoupponActivityTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        // The activity uses the saved user to decide whose coupons to load;
        // userWithoutCouponsSeesTheEmptyView overwrites this user before it opens the screen.
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MyCoupponActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so its load request is
        // already sent; passing null to waitForList accepts any list that arrives.
        MyCoupponActivity activity = Robolectric.buildActivity(MyCoupponActivity.class, intent).setup().get();
        waitForList(activity, null);
        return activity;
    }

    /** Waits until a list (other than the one given) has arrived. */
    private static void waitForList(final MyCoupponActivity activity, final List<Coupon> old) {
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The check is by reference: it passes once the field holds a list object other
                // than old, or once the empty view shows. A reload that fills the same list object
                // in place would not satisfy it.
                return activity.coupons != null && activity.coupons != old
                        || activity.emptyView.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static List<String> titles(MyCoupponActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Coupon c : activity.couponAdapter.getData()) {
            titles.add(c.getTitle());
        }
        return titles;
    }

    private static void exchange(MyCoupponActivity activity, String code, final String expectedToast) {
        // Without the reset, the second of two identical expected toasts (the two "该兑换码已被使用"
        // exchanges below) would match the toast left by the first and return before the second
        // request finished.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_coupon_number)).setText(code);
        activity.findViewById(R.id.btn_exchange_coupon).performClick();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // expectedToast is never null here, so a null latest toast simply reads as "not
                // yet".
                return expectedToast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void exchangedCodeAddsItsCouponOnceAndOtherCodesAreRefused() {
        MyCoupponActivity activity = open(new Intent());
        assertEquals(2, titles(activity).size());

        // The reference lets waitForList tell the list reloaded after a successful exchange from
        // the one already shown.
        List<Coupon> before = activity.coupons;
        exchange(activity, "YH2024NEW", "兑换成功");
        waitForList(activity, before);
        assertEquals(3, titles(activity).size());
        assertTrue(titles(activity).contains("兑换专享券"));

        // A reused code, an older code, an unknown code and an empty input each get their own
        // toast, and none of them may add a coupon.
        exchange(activity, "YH2024NEW", "该兑换码已被使用");
        exchange(activity, "YH2023OLD", "该兑换码已被使用");
        exchange(activity, "NOSUCHCODE", "兑换码不存在");
        exchange(activity, "", "请输入兑换码");
        // The idle period gives any stray reload time to land before the count is checked again.
        ShopTestSupport.idleFor(300);
        assertEquals(3, titles(activity).size());
    }

    @Test
    public void tabsRulesAndChooseMode() {
        MyCoupponActivity activity = open(new Intent());
        List<Coupon> before = activity.coupons;
        // The tv_coupon_failure tab switches the adapter to type 2, and its list holds a single
        // coupon.
        activity.findViewById(R.id.tv_coupon_failure).performClick();
        waitForList(activity, before);
        assertEquals(2, activity.couponAdapter.type);
        assertEquals("[面膜专享券]", titles(activity).toString());
        shadowOf(activity.couponListView).performItemClick(0);
        // Outside choose mode, tapping a coupon must not close the screen.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.title_right_level1).performClick();
        assertEquals(CouponRulesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // choosing for an order of 150: only the coupons whose condition it meets
        Intent choose = new Intent().putExtra("com.dornerex.store.CHOOSE_COUPON", true)
                .putExtra(MyCoupponActivity.ORDER_PRICE_EXTRA, 150.0).putExtra(MyCoupponActivity.GOODS_ID_EXTRA, "1");
        MyCoupponActivity chooser = open(choose);
        // Of the user's coupons, only this one qualifies for the order described by the extras.
        assertEquals("[新人专享券]", titles(chooser).toString());
        shadowOf(chooser.couponListView).performItemClick(0);
        // In choose mode the tap finishes the activity with RESULT_OK and puts the tapped Coupon,
        // serialized, under COUPON_EXTRA.
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Coupon chosen = (Coupon) shadowOf(chooser).getResultIntent().getSerializableExtra(MyCoupponActivity.COUPON_EXTRA);
        assertEquals("新人专享券", chosen.getTitle());
    }

    @Test
    public void userWithoutCouponsSeesTheEmptyView() {
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("2", "新用户", "", "", "", ""), 0);
        MyCoupponActivity activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // With no coupons the adapter is never created, so the list stays without one.
        assertNull(activity.couponAdapter);
    }
}
