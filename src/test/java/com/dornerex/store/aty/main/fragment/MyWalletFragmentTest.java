package com.dornerex.store.aty.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyWalletFragmentTest {

    /**
     * Named by string because the class is not imported here.
     */
    private static final String RED_PACKS = "com.dornerex.store.activity.personal.MyRedPackActivity";

    private ShopServer server;
    private FragmentActivity host;


    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The wallet as the "me" page adds it, in a plain host. */
    private ViewGroup showWallet() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment wallet = new MyWalletFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commit();
        // Idles so the commit runs and the wallet's views exist.
        ShopTestSupport.idleFor(50);
        return (ViewGroup) host.findViewById(R.id.ll_personal_wallet_list);
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private Intent clickRow(ViewGroup rows, int row) {
        rows.getChildAt(row).performClick();
        // Null when the click started no screen.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheServersCountsAndItsRowsOpenTheirScreens() throws Exception {
        // Logs in as user "1" so the wallet asks the server for that user's counts.
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
        ViewGroup rows = showWallet();
        // The counts arrive asynchronously. The test waits on the coupon count and then reads the
        // rest at once.
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(R.id.tv_personal_wallet_coupon).equals("2");
            }
        });
        assertEquals("2", text(R.id.tv_personal_wallet_lucky_money));
        assertEquals("1", text(R.id.tv_personal_wallet_stamp));
        assertEquals("0.0", text(R.id.tv_personal_wallet_balance));

        // Row 0 starts nothing and only shows a toast.
        assertNull(clickRow(rows, 0));
        assertEquals("暂时未开通此频道", ShadowToast.getTextOfLatestToast());
        Intent stamps = clickRow(rows, 1);
        assertEquals(RED_PACKS, stamps.getComponent().getClassName());
        // Rows 1 and 2 open the same screen, told apart only by the stamp flag.
        assertEquals(true, stamps.getBooleanExtra("com.dornerex.store.EXTRA_IS_STAMP", false));
        Intent redPacks = clickRow(rows, 2);
        assertEquals(RED_PACKS, redPacks.getComponent().getClassName());
        assertFalse(redPacks.getBooleanExtra("com.dornerex.store.EXTRA_IS_STAMP", false));
        assertEquals("com.dornerex.store.activity.personal.MyCoupponActivity",
                clickRow(rows, 3).getComponent().getClassName());
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        ViewGroup rows = showWallet();
        // For a guest, every row leads to login, whatever it opens when logged in.
        for (int row = 0; row < rows.getChildCount(); row++) {
            assertEquals(LoginAty.class.getName(), clickRow(rows, row).getComponent().getClassName());
        }
        // Gives any request time to finish. A guest must still see the "_" placeholder afterwards.
        ShopTestSupport.idleFor(200);
        assertEquals("_", text(R.id.tv_personal_wallet_coupon));
    }
}
