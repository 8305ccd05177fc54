/*
 * Robolectric tests for the personal info screen, run against a local shop server as user "1".
 * openInfoFromPersonalPage hosts PersonalFragment in a bare FragmentActivity, taps its info row,
 * and builds PersonalInfoActivity from the intent that tap started. The host and info fields are
 * shared, so that method must run first in each test. The tests check a nickname change made
 * through ChangeInfoActivity, a blank nickname that is refused, and a camera photo used as the
 * avatar. Each result is checked on the info screen, the "me" page and the server's user record.
 */
package com.dornerex.store.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.aty.main.fragment.PersonalFragment;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;
import com.dornerex.store.view.custom.I13YHEditText;
import com.dornerex.store.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    private ShopServer server;
    private FragmentActivity host;
    private PersonalInfoActivity info;


    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
    }

    @After
    public void tearDown() {
        // These listener lists are static and outlive each activity. Clearing them keeps
        // activities from one test from being called in the next.
        LoginAty.loginListeners.clear();
        WXEntryActivity.loginListeners.clear();
        PendingPaymentActivity.paymentListeners.clear();
        PendingPaymentActivity.statusListeners.clear();
        PersonalInfoActivity.avatarListeners.clear();
        PersonalInfoActivity.nicknameListeners.clear();
        server.stop();
    }

    /** The "me" page, and the personal info screen its info row opens. */
    private void openInfoFromPersonalPage() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment personal = new PersonalFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, personal).commit();
        // The idle period lets the commit run, so the fragment's views exist before its info row
        // is clicked.
        ShopTestSupport.idleFor(50);
        host.findViewById(R.id.tv_personal_info).performClick();
        info = Robolectric.buildActivity(PersonalInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The phone number appears only once the user's info has loaded.
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(info, R.id.tv_personal_phone).equals("13800000000");
            }
        });
    }

    private static boolean shows(Activity activity, int id, Bitmap bitmap) {
        Object drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // The check compares the Bitmap object itself, not its pixels, so it passes only for the
        // exact bitmap handed back.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == bitmap;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void changeNickname(String nickname) {
        info.findViewById(R.id.ll_personal_nickname_area).performClick();
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // The nickname row asks ChangeInfoActivity for a result with request code 0x123 and change
        // type "name".
        assertEquals(0x123, request.requestCode);
        assertEquals("name", request.intent.getStringExtra(ChangeInfoActivity.EXTRA_CHANGE_TYPE));
        ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, request.intent).setup().get();
        // The edit field starts with the nickname the info screen shows.
        assertEquals(text(info, R.id.tv_personal_nickname), ((I13YHEditText) change.findViewById(R.id.i13et_change_sth)).getTextString());
        ((I13YHEditText) change.findViewById(R.id.i13et_change_sth)).setText4Et(nickname);
        change.findViewById(R.id.title_right_level1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The result is handed to the info screen by hand with receiveResult, together with the
        // original request intent.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(change).getResultIntent());
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndShownOnTheMePage() throws Exception {
        openInfoFromPersonalPage();
        assertEquals("小白", text(info, R.id.tv_personal_nickname));
        changeNickname("大白");
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(host, R.id.tv_personal_nickname_show).equals("大白");
            }
        });
        assertEquals("大白", text(info, R.id.tv_personal_nickname));
        // The new name must reach the server's user record as well as both screens.
        assertEquals("大白", server.data().find("users", "userid", "1").getString("name"));
        // the session keeps it: the "me" page read again shows it, not the name of the login
        ((TextView) host.findViewById(R.id.tv_personal_nickname_show)).setText("");
        ((SwipeRefreshLayout.OnRefreshListener) host.getSupportFragmentManager().findFragmentById(android.R.id.content)).onRefresh();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(host, R.id.tv_personal_nickname_show).equals("大白");
            }
        });
    }

    @Test
    public void aRefusedNicknameChangesNothing() throws Exception {
        openInfoFromPersonalPage();
        // A nickname of a single space is refused with a toast. The name stays "小白" on both
        // screens and on the server.
        changeNickname(" ");
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "昵称不能为空".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("小白", text(host, R.id.tv_personal_nickname_show));
        assertEquals("小白", text(info, R.id.tv_personal_nickname));
        assertEquals("小白", server.data().find("users", "userid", "1").getString("name"));
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAsTheAvatar() throws Exception {
        openInfoFromPersonalPage();
        String before = server.data().find("users", "userid", "1").getString("timg");
        info.findViewById(R.id.ll_personal_avatar_area).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.lLayout_content)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        final Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The photo comes back under "data", the extra in which an image-capture result carries
        // its bitmap.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(host, R.id.iv_personal_avatar, photo);
            }
        });
        assertTrue(shows(info, R.id.riv_personal_avatar, photo));
        // A changed timg on the server shows that the photo was uploaded.
        assertNotEquals(before, server.data().find("users", "userid", "1").getString("timg"));
    }
}
