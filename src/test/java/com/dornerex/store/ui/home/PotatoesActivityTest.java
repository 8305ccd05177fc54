package com.dornerex.store.ui.home;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.personal.RedPackRulesActivity;
import com.dornerex.store.aty.classify.GoodDetailsActivity;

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
public class PotatoesActivityTest {

    private ShopServer server;
    private PotatoesActivity activity;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pagesThePotatoListRefreshesAndOpensGoodsAndRules() {
        activity = Robolectric.buildActivity(PotatoesActivity.class).setup().get();
        // The first page holds 6 of the 8 potatoes.
        waitForPotatoes(6, 1);
        assertEquals(8, activity.totalCount);
        assertRow(0, "德国婴儿配方奶粉 800g", "76%", "立即抢");
        // A sold-out row shows 已抢光 as its progress and its quantity on the button.
        assertRow(2, "超薄透气纸尿裤", "已抢光", "80件");

        scrollToEnd();
        // The second page brings the last 2, for 8 in all.
        waitForPotatoes(8, 2);
        assertEquals("有机营养米粉", activity.potatoes.get(7).getName());
        scrollToEnd();
        // After the last page no request is sent: the page number stays 2 and only a toast
        // appears.
        ShopTestSupport.idleFor(300);
        assertEquals(2, activity.pageNum);
        assertEquals("没有更多的数据", ShadowToast.getTextOfLatestToast());

        // A refresh goes back to page one with 6 rows.
        new RefreshListener(activity).onRefresh();
        waitForPotatoes(6, 1);

        // This list has no header, so position 2 is the sold-out row, and tapping it still opens
        // its good.
        activity.listView.performItemClick(null, 2, 0);
        Intent good = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("3", good.getStringExtra("good_id"));
        activity.findViewById(R.id.title_right_level1).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPackRulesActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getBooleanExtra(PotatoesActivity.EXTRA_IS_POTATOES, false));
    }

    private void assertRow(int position, String name, String progress, String button) {
        View row = activity.adapter.getView(position, null, activity.listView);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_potato_good_name)).getText().toString());
        assertEquals(progress, ((TextView) row.findViewById(R.id.tv_show_potato_progress)).getText().toString());
        assertEquals(button, ((TextView) row.findViewById(R.id.tv_potato_submit)).getText().toString());
    }

    /**
     * setSelection alone does not report the idle scroll state that triggers loading the next
     * page, so it is reported here after a short idle lets layout finish.
     */
    private void scrollToEnd() {
        activity.listView.setSelection(activity.listView.getCount() - 1);
        ShopTestSupport.idleFor(50);
        activity.listView.onScrollStateChanged(activity.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void waitForPotatoes(final int size, final int pageNum) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checking both size and page number keeps a wrong page of the expected size from
                // passing.
                return activity.potatoes.size() == size && activity.pageNum == pageNum;
            }
        });
    }
}
