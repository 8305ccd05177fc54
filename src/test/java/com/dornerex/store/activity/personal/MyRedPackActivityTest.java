/*
 * Robolectric tests for MyRedPackActivity, run against a local shop server as user "1". The screen
 * lists red packs, or stamps when IS_STAMP is set. It has three tabs, and in choose mode it
 * returns the tapped item as its result. RedPackRulesActivity shows the stamp or the red-pack
 * rules depending on the intent it gets. shown() turns the list into its amounts, and waitShown
 * polls until their string form equals the expected text, for example "[10.00, 5.00]".
 */
package com.dornerex.store.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.MyRedPack;
import com.dornerex.store.model.MyStamp;
import com.dornerex.store.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyRedPackActivityTest {

    /**
     * The rules screen's class name and the stamp extra are given as plain strings, so the test is
     * tied to these exact names.
     */
    private static final String RULES = "com.dornerex.store.activity.personal.RedPackRulesActivity";
    private static final String IS_STAMP = "com.dornerex.store.EXTRA_IS_STAMP";

    private ShopServer server;


    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        logIn("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void logIn(String userId) {
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User(userId, "小白", "", "", "", ""), 0);
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // Nothing waits here; callers wait for the list with waitShown or waitFor.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown list: red pack amounts, or stamp conditions. */
    private static List<String> shown(Activity activity) {
        List<String> shown = new ArrayList<>();
        Adapter adapter = ((ListView) activity.findViewById(R.id.lv_red_pack)).getAdapter();
        // A missing adapter yields an empty list, which prints as "[]".
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Any item that is not a MyRedPack is cast to MyStamp, so the list is expected to hold
            // only these two types.
            shown.add(item instanceof MyRedPack ? ((MyRedPack) item).getMoney() : ((MyStamp) item).getStampMoney());
        }
        return shown;
    }

    private static void waitShown(final Activity activity, final String expected) {
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown(activity).toString().equals(expected);
            }
        });
    }

    @Test
    public void redPacksAndStampsListByTab() throws Exception {
        Activity redPacks = open(MyRedPackActivity.class, new Intent());
        // The default tab lists two red packs, the tv_redpack_have_use tab one, and the
        // tv_redpack_be_overdue tab another one.
        waitShown(redPacks, "[10.00, 5.00]");
        redPacks.findViewById(R.id.tv_redpack_have_use).performClick();
        waitShown(redPacks, "[8.00]");
        redPacks.findViewById(R.id.tv_redpack_be_overdue).performClick();
        waitShown(redPacks, "[20.00]");
        // not choosing: a tap keeps the screen
        shadowOf((ListView) redPacks.findViewById(R.id.lv_red_pack)).performItemClick(0);
        assertTrue(!redPacks.isFinishing());

        Activity stamps = open(MyRedPackActivity.class, new Intent().putExtra(IS_STAMP, true));
        // With IS_STAMP set, the same three tabs show one stamp each: 39, 99 and 199.
        waitShown(stamps, "[39]");
        stamps.findViewById(R.id.tv_redpack_have_use).performClick();
        waitShown(stamps, "[99]");
        stamps.findViewById(R.id.tv_redpack_be_overdue).performClick();
        waitShown(stamps, "[199]");

        stamps.findViewById(R.id.title_right_level1).performClick();
        Intent rules = shadowOf(stamps).getNextStartedActivity();
        assertEquals(RULES, rules.getComponent().getClassName());
        // The intent the stamp screen started makes the rules screen show stamp_rule, while an
        // empty intent gives red_pack_rule.
        Activity stampRules = open(RedPackRulesActivity.class, rules);
        assertEquals(stampRules.getString(R.string.stamp_rule), ((TextView) stampRules.findViewById(R.id.tv_rules)).getText().toString());
        Activity redPackRules = open(RedPackRulesActivity.class, new Intent());
        assertEquals(redPackRules.getString(R.string.red_pack_rule),
                ((TextView) redPackRules.findViewById(R.id.tv_rules)).getText().toString());
    }

    @Test
    public void chooseModeReturnsTheOneTapped() throws Exception {
        Activity redPacks = open(MyRedPackActivity.class, new Intent().putExtra("com.dornerex.store.CHOOSE_REDPACK", true));
        waitShown(redPacks, "[10.00, 5.00]");
        // Position 1 is the 5.00 pack. The tap finishes the screen with RESULT_OK and returns the
        // pack under "com.dornerex.store.RED_PACK".
        shadowOf((ListView) redPacks.findViewById(R.id.lv_red_pack)).performItemClick(1);
        assertTrue(redPacks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(redPacks).getResultCode());
        MyRedPack pack = (MyRedPack) shadowOf(redPacks).getResultIntent().getSerializableExtra("com.dornerex.store.RED_PACK");
        assertEquals("5.00", pack.getMoney());

        // The stamp chooser needs both IS_STAMP and this choose key as spelled. It returns the
        // stamp under "com.dornerex.store.STAMP".
        Activity stamps = open(MyRedPackActivity.class, new Intent().putExtra(IS_STAMP, true).putExtra("com.dornerex.store.CHOOSE__STAMP", true));
        waitShown(stamps, "[39]");
        shadowOf((ListView) stamps.findViewById(R.id.lv_red_pack)).performItemClick(0);
        MyStamp stamp = (MyStamp) shadowOf(stamps).getResultIntent().getSerializableExtra("com.dornerex.store.STAMP");
        assertEquals("39", stamp.getStampMoney());
    }

    @Test
    public void emptyTabShowsTheNoneNotice() throws Exception {
        // User "2" has neither red packs nor stamps, and each mode shows its own no-data text.
        logIn("2");
        for (boolean isStamp : new boolean[]{false, true}) {
            final Activity activity = open(MyRedPackActivity.class, new Intent().putExtra(IS_STAMP, isStamp));
            ShopTestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return activity.findViewById(R.id.rl_no_use_redpack).getVisibility() == View.VISIBLE;
                }
            });
            assertEquals(isStamp ? "您暂时没有此类邮票" : "您暂时没有此类红包",
                    ((TextView) activity.findViewById(R.id.tv_data_none_info)).getText().toString());
        }
    }
}
