/*
 * Exercises the account screens (login, registration, password recovery and WeChat/QQ binding)
 * under Robolectric against a ShopServer started for each test. Screens are chained by following
 * the intent each one starts, fields are filled through type(), and asynchronous outcomes are
 * awaited by polling for a toast or for a screen finishing. SMS codes are read straight from the
 * server's sms_codes data once sending succeeded, so a test can enter the right code or
 * deliberately a wrong one. A ModelListener in LoginAty.loginListeners captures the User a login
 * reports, and MyApplication's current user and UserInfoSp are checked against it.
 */
package com.dornerex.store.aty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.base.callback.ModelListener;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.User;
import com.dornerex.store.view.custom.I13YHEditText;
import com.dornerex.store.wxapi.WXEntryActivity;
import com.shop.store.utils.PhotoPicker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private ShopServer server;
    /**
     * The last User delivered to the listener; it stays null until a login reports one.
     */
    private User notified;
    private final ModelListener listener = new ModelListener() {
        @Override
        public void onItemLoaded(User user) {
            notified = user;
        }
    };

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        // loginListeners is a static list, so the listener is added per test and the lists are
        // cleared in tearDown; otherwise listeners from earlier tests would stay registered and
        // keep receiving users.
        LoginAty.loginListeners.add(listener);
    }

    @After
    public void tearDown() {
        LoginAty.loginListeners.clear();
        // WXEntryActivity keeps its own static list, cleared as well although the shown tests
        // never add to it directly.
        WXEntryActivity.loginListeners.clear();
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the given one started last, built from its intent. */
    private static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // screen reaches the next one started. If nothing was started it returns null and this
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void type(Activity activity, int id, String text) {
        // Custom I13YHEditText fields are filled through setText4Et; any other view at the id is
        // cast to EditText.
        if (activity.findViewById(id) instanceof I13YHEditText) {
            ((I13YHEditText) activity.findViewById(id)).setText4Et(text);
        } else {
            ((EditText) activity.findViewById(id)).setText(text);
        }
    }

    private static void waitFinished(final Activity activity) {
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void waitToast(final String text) {
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast is compared, so an earlier toast with this text no longer
                // satisfies the wait once another has replaced it; text.equals also copes with
                // there being no toast yet.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Asks the code button for an SMS code and returns the code the stand-in sent to the phone. */
    private String requestCode(Activity activity, int buttonId, String phone) throws Exception {
        activity.findViewById(buttonId).performClick();
        // The code is read only after the success toast, once the send request has been answered.
        waitToast("操作成功");
        return server.data().root.getJSONObject("sms_codes").getString(phone);
    }

    private LoginAty login(String phone, String password) {
        // Nothing is awaited here, so callers wait on the returned screen themselves.
        LoginAty login = open(LoginAty.class, null);
        type(login, R.id.i13et_login_phone, phone);
        type(login, R.id.i13et_login_pw, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginAty login = open(LoginAty.class, null);
        type(login, R.id.i13et_login_phone, "13911112222");
        login.findViewById(R.id.tv_login_register).performClick();
        // Registration is started for a result, hence getNextStartedActivityForResult; the typed
        // phone travels in the extra named below.
        Intent toReg = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("13911112222", toReg.getStringExtra("com.dornerex.storeEXTRA_Login_PHONE"));
        RegAty reg = open(RegAty.class, toReg);

        String code = requestCode(reg, R.id.i13btn_register_get_code, "13911112222");
        // After the code request, RegAty starts the next registration step, which holds the
        // nickname, password and code fields.
        Activity next = follow(reg);
        // a camera result reaching the screen rebuilt while the camera was open, before any photo picker
        shadowOf(next).callOnActivityResult(PhotoPicker.REQUEST_CAMERA, Activity.RESULT_OK, new Intent());
        type(next, R.id.i13et_reg_next_nickname, "新用户");
        type(next, R.id.i13et_reg_next_pw, "abc123");
        type(next, R.id.et_code_input, "000000");
        next.findViewById(R.id.btn_do_sth).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        next.findViewById(R.id.tv_reg_next_see_protocal).performClick();
        // The protocol link opens ProtocalAty, whose WebView is polled until it has loaded
        // protocol.html from the server's base URL.
        final ProtocalAty protocol = (ProtocalAty) follow(next);
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (server.url() + "protocol.html").equals(shadowOf(protocol.webView).getLastLoadedUrl());
            }
        });

        type(next, R.id.et_code_input, code);
        next.findViewById(R.id.btn_do_sth).performClick();
        // With the real code the screen finishes and the latest toast is "注册成功".
        waitFinished(next);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginAty again = login("13911112222", "abc123");
        waitFinished(again);
        // A login reaches three places that must agree: the listener, MyApplication's current user
        // and the UserInfoSp preferences.
        assertEquals("新用户", notified.getNickname());
        assertEquals("新用户", MyApplication.getInstance().getUserInfo().getNickname());
        assertEquals(notified.getUserId(), new UserInfoSp(again).getUserId());
        assertEquals("新用户", new UserInfoSp(again).getNickname());
    }

    @Test
    public void refusals() throws Exception {
        LoginAty login = open(LoginAty.class, null);
        // The login button stays disabled until both phone and password are filled; the phone
        // alone is not enough.
        assertFalse(login.loginButton.isEnabled());
        type(login, R.id.i13et_login_phone, "13800000000");
        assertFalse(login.loginButton.isEnabled());
        type(login, R.id.i13et_login_pw, "654321");
        assertTrue(login.loginButton.isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        // 13800000000 is registered (RegAty refuses it below), so this refusal comes from the
        // wrong password; the screen stays open and no user is set.
        waitToast("账号不存在或密码错误");
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getInstance().getUserInfo());

        // RegAty takes the phone from the login extra and refuses to send a code for it, so no
        // next step is started.
        RegAty reg = open(RegAty.class, new Intent().putExtra("com.dornerex.storeEXTRA_Login_PHONE", "13800000000"));
        reg.findViewById(R.id.i13btn_register_get_code).performClick();
        waitToast("该账号已注册");
        assertNull(shadowOf(reg).getNextStartedActivity());

        FindPwAty find = open(FindPwAty.class, null);
        type(find, R.id.i13et_find_phone, "13999999999");
        find.findViewById(R.id.i13cbtn_find_get_code).performClick();
        waitToast("该手机号未注册");
    }

    @Test
    public void findPasswordThenLogInWithIt() throws Exception {
        LoginAty login = open(LoginAty.class, null);
        login.findViewById(R.id.tv_login_forget_pw).performClick();
        FindPwAty find = (FindPwAty) follow(login);
        type(find, R.id.i13et_find_phone, "13800000000");
        String code = requestCode(find, R.id.i13cbtn_find_get_code, "13800000000");
        type(find, R.id.et_find_code, code);
        type(find, R.id.i13et_find_pw, "654321");
        // Once phone, code and new password are filled the submit button is enabled, and
        // submitting finishes FindPwAty at once and starts the confirm screen.
        assertTrue(find.submitButton.isEnabled());
        find.submitButton.performClick();
        assertTrue(find.isFinishing());

        Activity next = follow(find);
        // "654320" differs from "654321" in one digit, and the refusal is checked straight after
        // the click.
        type(next, R.id.i13et_forget_pw_confirm, "654320");
        next.findViewById(R.id.btn_forget_pw_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(next, R.id.i13et_forget_pw_confirm, "654321");
        next.findViewById(R.id.btn_forget_pw_submit).performClick();
        waitFinished(next);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password as the existing user 小白 shows the reset changed that
        // account's password.
        waitFinished(login("13800000000", "654321"));
        assertEquals("小白", MyApplication.getInstance().getUserInfo().getNickname());
    }

    /** A phone corrected after its code was asked for passes the screen's check but not the server's. */
    @Test
    public void bindAndPasswordResetAreRefusedWithACodeSentToAnotherPhone() throws Exception {
        BindThirdAty bind = open(BindThirdAty.class, new Intent().putExtra(BindThirdAty.UNIONID_KEY, "wx-unionid-1")
                .putExtra(BindThirdAty.NICK_NAME_KEY, "微信用户").putExtra(BindThirdAty.REG_WAY_KEY, "2")
                .putExtra(BindThirdAty.USER_IMG_KEY, ""));
        type(bind, R.id.i13et_bind_phone, "13933334444");
        String code = requestCode(bind, R.id.i13cbtn_bind_get_code, "13933334444");
        // The code was sent to 13933334444, so it is genuine but for another number; the server
        // rejects it and no user with the new phone is created.
        type(bind, R.id.i13et_bind_phone, "13933335555");
        type(bind, R.id.et_bind_code, code);
        type(bind, R.id.i13et_bind_pw, "abc123");
        bind.submitButton.performClick();
        waitToast("验证码错误");
        assertNull(server.data().find("users", "telephone", "13933335555"));

        // A second account 小黑 with password "x" gives the reset a target whose password can be
        // checked afterwards.
        server.data().array("users").put(new JSONObject().put("userid", "2").put("name", "小黑")
                .put("telephone", "13800000001").put("password", "x"));
        FindPwAty find = open(FindPwAty.class, null);
        type(find, R.id.i13et_find_phone, "13800000000");
        code = requestCode(find, R.id.i13cbtn_find_get_code, "13800000000");
        type(find, R.id.i13et_find_phone, "13800000001");
        type(find, R.id.et_find_code, code);
        type(find, R.id.i13et_find_pw, "654321");
        find.submitButton.performClick();
        Activity next = follow(find);
        type(next, R.id.i13et_forget_pw_confirm, "654321");
        next.findViewById(R.id.btn_forget_pw_submit).performClick();
        waitToast("验证码错误");
        // "x" unchanged shows the reset for 13800000001 was not applied with a code sent to
        // 13800000000.
        assertEquals("x", server.data().find("users", "telephone", "13800000001").getString("password"));
    }

    @Test
    public void weChatLoginOfNewAccountBindsThenLogsIn() throws Exception {
        LoginAty login = open(LoginAty.class, null);
        login.findViewById(R.id.tv_login_wechat).performClick();
        // The WeChat screen finishes by itself and, for an unknown account, starts BindThirdAty
        // with reg way "2"; the test opens that intent by hand.
        Activity wx = follow(login);
        waitFinished(wx);
        Intent toBind = shadowOf(wx).getNextStartedActivity();
        assertEquals("2", toBind.getStringExtra(BindThirdAty.REG_WAY_KEY));
        BindThirdAty bind = open(BindThirdAty.class, toBind);

        type(bind, R.id.i13et_bind_phone, "13933334444");
        String code = requestCode(bind, R.id.i13cbtn_bind_get_code, "13933334444");
        type(bind, R.id.et_bind_code, code);
        type(bind, R.id.i13et_bind_pw, "abc123");
        bind.submitButton.performClick();
        waitFinished(bind);
        // Binding finishes both the bind screen and the login screen the flow began on.
        assertTrue(login.isFinishing());
        User user = MyApplication.getInstance().getUserInfo();
        assertEquals("微信用户", user.getNickname());
        // The promo code is 1000 plus the numeric user id, so userid "7" would give "1007".
        assertEquals(String.valueOf(1000 + Integer.parseInt(user.getUserId())), user.getPromoCode());
        assertEquals(user.getUserId(), new UserInfoSp(bind).getUserId());
        JSONObject account = server.data().find("users", "telephone", "13933334444");
        // The account created by binding stores the WeChat unionid as uniqueid, and the second
        // WeChat login below is expected to return this same account.
        assertEquals("wx-unionid-1", account.getString("uniqueid"));

        // Both the saved preferences and the in-memory user are cleared, so the next LoginAty
        // starts signed out.
        new UserInfoSp(bind).clear();
        MyApplication.getInstance().setUserInfo(null);
        LoginAty second = open(LoginAty.class, null);
        second.findViewById(R.id.tv_login_wechat).performClick();
        // This time the WeChat screen finishes without a bind step, and the login screen finishes
        // with the stored account's user id.
        waitFinished(follow(second));
        assertTrue(second.isFinishing());
        assertEquals(account.getString("userid"), MyApplication.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void qqLoginOfNewAccountBindsAndTheSameQqUserReturnsWithItsInviteCode() throws Exception {
        final LoginAty login = open(LoginAty.class, null);
        login.findViewById(R.id.tv_login_qq).performClick();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so the poll does not consume
                // it before getNextStartedActivity reads it below.
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        Intent toBind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindThirdAty.class.getName(), toBind.getComponent().getClassName());
        // QQ uses reg way "1" where WeChat used "2".
        assertEquals("1", toBind.getStringExtra(BindThirdAty.REG_WAY_KEY));
        assertEquals("QQ用户", toBind.getStringExtra(BindThirdAty.NICK_NAME_KEY));
        BindThirdAty bind = open(BindThirdAty.class, toBind);
        type(bind, R.id.i13et_bind_phone, "13955556666");
        type(bind, R.id.et_bind_code, requestCode(bind, R.id.i13cbtn_bind_get_code, "13955556666"));
        type(bind, R.id.i13et_bind_pw, "abc123");
        bind.submitButton.performClick();
        waitFinished(bind);
        String userId = server.data().find("users", "telephone", "13955556666").getString("userid");

        new UserInfoSp(bind).clear();
        MyApplication.getInstance().setUserInfo(null);
        LoginAty again = open(LoginAty.class, null);
        again.findViewById(R.id.tv_login_qq).performClick();
        // A returning QQ user is logged in directly, so the login screen itself finishes.
        waitFinished(again);
        final User user = MyApplication.getInstance().getUserInfo();
        assertEquals(userId, user.getUserId());
        // The invite code may still be null when login finishes, so it is polled for on the same
        // User object before comparing it with 1000 + userid.
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return user.getInviteCode() != null;
            }
        });
        assertEquals(String.valueOf(1000 + Integer.parseInt(userId)), user.getInviteCode());
    }
}
