/*
 * Tests MainActivity's bottom tabs under Robolectric, with a local ShopServer started before each
 * test and stopped after it. The EXTRA_WHICH_TAB extra, selectTab and a later intent each switch
 * the checked radio button, and the test checks which tab fragments are shown or hidden. A second
 * test checks that leaving the activity after the personal tab was opened does not throw.
 * Fragments are looked up by tag in the support fragment manager, and an idleFor pause separates
 * each switch from its asserts.
 */
package com.dornerex.store.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.aty.main.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ShopServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, and tearDown stops it again.
        server = ShopTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void whichTabExtraAndSelectTabSwitchTheTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                tabIntent().putExtra(MainActivity.EXTRA_WHICH_TAB, R.id.rb_classification)).setup();
        MainActivity activity = controller.get();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_main_tab);
        assertEquals(R.id.rb_classification, tabs.getCheckedRadioButtonId());
        // Starting on the classification tab must not create the home fragment yet; it only
        // appears once its tab is selected.
        assertNull(homeOf(activity));

        activity.selectTab(R.id.rb_homePgae);
        ShopTestSupport.idleFor(50);
        assertEquals(R.id.rb_homePgae, tabs.getCheckedRadioButtonId());
        Fragment home = homeOf(activity);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        // The fragment of the tab left behind stays in the manager, hidden, not removed.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("rb_classification").isHidden());

        // newIntent hands a fresh intent to the already running activity. Its extra picks the
        // shopping cart tab.
        controller.newIntent(tabIntent().putExtra(MainActivity.EXTRA_WHICH_TAB, R.id.rb_shopping_cart));
        ShopTestSupport.idleFor(50);
        assertEquals(R.id.rb_shopping_cart, tabs.getCheckedRadioButtonId());
        // The home fragment is hidden, not destroyed, so the same instance can come back later.
        assertTrue(home.isHidden());

        // opened again without the extra (as after a WeChat payment): back on the same home page
        controller.newIntent(tabIntent());
        ShopTestSupport.idleFor(50);
        assertEquals(R.id.rb_homePgae, tabs.getCheckedRadioButtonId());
        // assertSame proves the earlier home fragment is reused rather than rebuilt.
        assertSame(home, homeOf(activity));
        assertFalse(home.isHidden());
    }

    @Test
    public void leavingTheAppAfterTheMeTabWasOpenedDoesNotCrash() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, tabIntent()).setup();
        controller.get().selectTab(R.id.rb_personal);
        ShopTestSupport.idleFor(50);
        controller.get().onBackPressed();
        // The back press must finish the activity. The full pause, stop and destroy that follows
        // is where a crash would surface.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        ShopTestSupport.idleFor(50);
    }

    private static Intent tabIntent() {
        // A new Intent on each call keeps extras from one newIntent call out of the next.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static Fragment homeOf(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("rb_homePgae");
    }
}
