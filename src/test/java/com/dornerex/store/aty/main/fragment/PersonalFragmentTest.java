package com.dornerex.store.aty.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.activity.personal.PersonalInfoActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;
import com.dornerex.store.wxapi.WXEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    private ShopServer server;
    private FragmentActivity host;


    @Before
    public void setUp() throws Exception {
        server = ShopTestSupport.startServer();
        server.data().array("users").put(new JSONObject().put("userid", "77").put("name", "小黑")
                .put("telephone", "13900000077").put("qq", "").put("timg", ""));
        // unpaid 2, customs 1, to ship 1, to take 1, to comment 1; a cancelled one counts nowhere
        String[][] orders = {{"0", "0"}, {"0", "0"}, {"12", "0"}, {"4", "0"}, {"5", "0"}, {"6", "1"}, {"6", "0"}, {"7", "0"}};
        for (int i = 0; i < orders.length; i++) {
            // Ids run from "770" to "777", so the order "779" added later cannot collide.
            addOrder("77" + i, orders[i][0], orders[i][1]);
        }
    }

    @After
    public void tearDown() {
        // These listener lists are static and outlive the test. Clearing them keeps a finished
        // fragment from getting the next test's events.
        LoginAty.loginListeners.clear();
        WXEntryActivity.loginListeners.clear();
        PendingPaymentActivity.paymentListeners.clear();
        PendingPaymentActivity.statusListeners.clear();
        PersonalInfoActivity.avatarListeners.clear();
        PersonalInfoActivity.nicknameListeners.clear();
        server.stop();
    }

    private void addOrder(String id, String status, String waitsForComment) throws Exception {
        server.data().array("orders").put(new JSONObject().put("orderid", id).put("userid", "77").put("status", status)
                .put("is_commentOrder", waitsForComment).put("orderitem", new JSONArray()));
    }

    /** The "me" page as MainActivity's tab holds it, in a plain host. */
    private void showPersonal() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment personal = new PersonalFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, personal).commit();
        ShopTestSupport.idleFor(50);
    }

    private static void logIn(String id, String nickname) {
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User(id, nickname, "", "1", "普通会员", "1077"), 0);
    }

    private String text(int id) {
        TextView view = (TextView) host.findViewById(id);
        // A hidden view reads as "", so the assertions also cover what the guest view hides.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private void waitForText(final int id, final String text) {
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(id).equals(text);
            }
        });
    }

    private Intent click(int id) {
        host.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private void pullDown() {
        View refresh = host.findViewById(R.id.wrl_personal_refresh);
        long now = SystemClock.uptimeMillis();
        // Drags from y 10 to 400, a 390 px pull, then lifts. The second 400 holds the position
        // before the up.
        float[] ys = {10, 60, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void showsTheUserAndOrderCountsAndLogoutReturnsToTheGuestView() throws Exception {
        logIn("77", "小黑");
        showPersonal();
        waitForText(R.id.tv_personal_not_pay_num, "2");
        assertEquals("小黑", text(R.id.tv_personal_nickname_show));
        assertEquals("1", text(R.id.tv_personal_baoguan_num));
        assertEquals("1", text(R.id.tv_personal_will_send_num));
        assertEquals("1", text(R.id.tv_personal_waitting4take_num));
        assertEquals("1", text(R.id.tv_personal_waitting4comment_num));
        waitForText(R.id.tv_personal_wallet_coupon, "0");

        String personal = "com.dornerex.store.activity.personal.";
        // Each row holds the view to click, the screen under the personal package, and its
        // cStatus. Null means no extra, as getStringExtra returns null when it is absent.
        Object[][] shortcuts = {
                {R.id.tv_personal_look4order, "MyOrdersActivity2", "-1"}, {R.id.rl_personal_not_pay, "MyOrdersActivity3", "0"},
                {R.id.rl_personal_baoguan, "MyOrdersActivity3", "1,2,12"}, {R.id.rl_personal_will_send, "MyOrdersActivity3", "3,4"},
                {R.id.rl_personal_waitting4take, "MyOrdersActivity3", "5"}, {R.id.rl_personal_comment, "WaitCommentGoodsActivity", null},
                {R.id.tv_personal_mykeep, "MyKeepActivity", null}, {R.id.tv_personal_manager_addr, "ManagerAddrActivity", null},
                {R.id.tv_personl_invitation_core, "ZXingActivity", "1"}, {R.id.tv_personal_public_number, "ZXingActivity", "2"},
                {R.id.tv_personal_download, "ZXingActivity", "3"}, {R.id.tv_personal_info, "PersonalInfoActivity", null}};
        for (Object[] shortcut : shortcuts) {
            Intent to = click((Integer) shortcut[0]);
            assertEquals(personal + shortcut[1], to.getComponent().getClassName());
            assertEquals(shortcut[2], to.getStringExtra("cStatus"));
        }
        assertEquals("com.dornerex.store.aty.group.MyFightGroupsActivity",
                click(R.id.tv_personal_group).getComponent().getClassName());

        // Logging out first asks for confirmation, so no screen starts.
        assertNull(click(R.id.tv_personal_exit_account));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals("登录/注册", text(R.id.tv_personal_nickname_show));
        assertEquals("", text(R.id.tv_personal_not_pay_num));
        assertEquals("", text(R.id.tv_personal_exit_account));
        assertEquals("_", text(R.id.tv_personal_wallet_coupon));
        // Logging out also clears the stored user.
        assertNull(new UserInfoSp(host).getUserInfo());
        assertEquals(LoginAty.class.getName(), click(R.id.rl_personal_not_pay).getComponent().getClassName());
        assertEquals(LoginAty.class.getName(), click(R.id.tv_personal_info).getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReadsTheCountsAgain() throws Exception {
        logIn("77", "小黑");
        showPersonal();
        waitForText(R.id.tv_personal_not_pay_num, "2");
        // The new unpaid order is added on the server after the first load, so only the refresh
        // can show 3.
        addOrder("779", "0", "0");
        pullDown();
        waitForText(R.id.tv_personal_not_pay_num, "3");
        // The refresh indicator must be turned off once the counts are back.
        assertEquals(false, ((android.support.v4.widget.SwipeRefreshLayout) host.findViewById(R.id.wrl_personal_refresh)).isRefreshing());
    }

    @Test
    public void guestSeesNoCountsAndRefreshAsksToLogIn() throws Exception {
        showPersonal();
        assertEquals("登录/注册", text(R.id.tv_personal_nickname_show));
        assertEquals("", text(R.id.tv_personal_exit_account));
        pullDown();
        // A guest's pull does not load anything; it only asks them to log in.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        ShopTestSupport.idleFor(300);
        // Even after idling, the counts stay hidden for a guest.
        assertEquals("", text(R.id.tv_personal_not_pay_num));
    }
}
