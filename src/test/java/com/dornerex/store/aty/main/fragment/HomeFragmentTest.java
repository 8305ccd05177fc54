/*
 * Tests the home tab inside a real MainActivity against a local ShopServer. setUp finds the home
 * fragment by its tag and waits for its first answers: 4 banners, the grid adapter and a first
 * page of 5 showcases. scrollToEnd makes the AutoLoadListView ask for the next page, and
 * waitForShowCases waits for the expected total. nextStarted consumes the activity's next started
 * Intent and checks which screen it targets, so its calls must follow the order of the clicks.
 */
package com.dornerex.store.aty.main.fragment;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.RadioButton;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.main.MainActivity;
import com.dornerex.store.activity.main.WebActivity;
import com.dornerex.store.adapter.HomePageOneAdapter;
import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.aty.classify.GoodsListActivity;
import com.dornerex.store.ui.home.PotatoesActivity;
import com.dornerex.store.ui.home.SearchActivity;
import com.dornerex.store.view.custom.AutoLoadListView;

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
public class HomeFragmentTest {

    private ShopServer server;
    private MainActivity activity;
    private HomeFragment home;
    private AutoLoadListView list;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        // MainActivity adds the home fragment under the tag "rb_homePgae" that is looked up below.
        // The tag must match exactly.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("rb_homePgae");
        list = (AutoLoadListView) home.getView().findViewById(R.id.lv_banner);
        // Every test starts from the same loaded first page.
        waitForShowCases(5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsBannersPotatoesAndShowcasesThenPagesAndRefreshes() {
        assertEquals(4, home.banners.size());
        assertEquals("uploads/banner/1.jpg", home.banners.get(0).getPicUrl());
        // The indicator group beside the banner pager holds one dot per banner.
        assertEquals(4, ((ViewGroup) ((View) home.bannerPager.getParent()).findViewById(R.id.viewGroup)).getChildCount());
        assertEquals(8, home.gridAdapter.getData().size());
        assertEquals("奶粉节 · 爱他美", home.showCases.get(0).getHeadline());
        // The list counts four rows ahead of the showcases, so showcase n sits at position 4 + n.
        assertEquals(4 + 5, list.getAdapter().getCount());

        // Pages hold 5 showcases: 5, then 10, then a partial page that brings the total to 12. A
        // fourth scroll finds nothing, so pageNum stays at 3 and a toast says there is no more
        // data.
        scrollToEnd();
        waitForShowCases(10);
        scrollToEnd();
        waitForShowCases(12);
        assertEquals("奶粉2段上新", home.showCases.get(11).getHeadline());
        scrollToEnd();
        // There is no new data to wait for here, so the test just idles for 300 ms before
        // checking.
        ShopTestSupport.idleFor(300);
        assertEquals(3, home.pageNum);
        assertEquals("没有更多的数据", ShadowToast.getTextOfLatestToast());

        // A refresh drops back to page 1 with 5 showcases and turns the refresh indicator off
        // again.
        home.refreshLayout.setRefreshing(true);
        new HomeRefreshListener2(home).onRefresh();
        waitForShowCases(5);
        assertEquals(1, home.pageNum);
        assertTrue(!home.refreshLayout.isRefreshing());
    }

    @Test
    public void bannersShowcasesAndNavButtonsOpenTheirScreens() {
        HomePageOneAdapter banners = (HomePageOneAdapter) home.bannerPager.getAdapter();
        // The three banners each lead to a different kind of target: a good's detail page, a
        // category's goods list and a web page.
        banners.getView(0, null, home.bannerPager).performClick();
        assertEquals("1", nextStarted(GoodDetailsActivity.class).getStringExtra("good_id"));
        banners.getView(1, null, home.bannerPager).performClick();
        assertEquals("211", nextStarted(GoodsListActivity.class).getStringExtra("com.dornerex.store.EXTRA_THIRD_KIND_ID"));
        banners.getView(2, null, home.bannerPager).performClick();
        assertEquals("http://m.shop.example/help/newbie.html", nextStarted(WebActivity.class).getStringExtra("URL"));

        list.performItemClick(null, 4 + 1, 0);
        assertEquals("2", nextStarted(GoodDetailsActivity.class).getStringExtra("good_id"));
        scrollToEnd();
        waitForShowCases(10);
        // Position 4 + 8 is showcase 8, which is on the second page. That showcase opens a web
        // page, which WebActivity then loads into its WebView.
        list.performItemClick(null, 4 + 8, 0);
        Intent web = nextStarted(WebActivity.class);
        assertEquals("http://m.shop.example/help/guide.html", web.getStringExtra("URL"));
        WebView page = (WebView) Robolectric.buildActivity(WebActivity.class, web).setup().get().findViewById(R.id.wv_web);
        assertEquals("http://m.shop.example/help/guide.html", shadowOf(page).getLastLoadedUrl());

        // The search icon and the second nav button start screens. The fourth button instead
        // switches MainActivity to its classification tab.
        home.getView().findViewById(R.id.iv_cl).performClick();
        nextStarted(SearchActivity.class);
        home.getView().findViewById(R.id.ll_home_two).performClick();
        nextStarted(PotatoesActivity.class);
        home.getView().findViewById(R.id.ll_home_four).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_classification)).isChecked());
    }

    /**
     * Selects the last row, idles for layout, then calls onScrollStateChanged directly with
     * SCROLL_STATE_IDLE. The test relies on this to make the list request its next page.
     */
    private void scrollToEnd() {
        list.setSelection(list.getCount() - 1);
        ShopTestSupport.idleFor(50);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * The wait also checks the banners and the grid adapter, so it covers all of the home tab's
     * first requests, not just the showcases.
     */
    private void waitForShowCases(final int size) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.showCases.size() == size && home.banners.size() == 4 && home.gridAdapter != null;
            }
        });
    }

    private Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
