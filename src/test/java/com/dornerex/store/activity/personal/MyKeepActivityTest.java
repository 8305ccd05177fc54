/*
 * Robolectric tests for the favourites grid, run against a local shop server as user "1". open()
 * builds MyKeepActivity and waits for a first page of 10 items. The fields activity and grid are
 * shared by the helpers, so open() must run before idAt or scrollToEnd. Paging is triggered by
 * calling the grid's own scroll listener in scrollToEnd. The tests also cover opening a goods
 * detail screen, an edit tap after a failed load, and deleting in edit mode, and they check that
 * the deletion persists on the server.
 */
package com.dornerex.store.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.MyKeeps;
import com.dornerex.store.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAbsListView;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyKeepActivityTest {

    private ShopServer server;
    private Activity activity;
    private GridView grid;


    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(MyKeepActivity.class, new Intent()).setup().get();
        grid = (GridView) activity.findViewById(R.id.gv_aty_mykeep);
        waitCount(10);
    }

    private void waitCount(final int count) {
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is polled until it holds exactly count items. A null adapter
                // (nothing loaded yet) keeps the wait going.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
            }
        });
    }

    private String idAt(int position) {
        return ((MyKeeps) grid.getAdapter().getItem(position)).getId();
    }

    /** Scrolls to the end of what is shown and stops there. */
    private void scrollToEnd() {
        // The listener the activity registered on the grid is taken from its shadow and called
        // directly to simulate scrolling.
        AbsListView.OnScrollListener listener = ((ShadowAbsListView) Shadow.extract(grid)).getOnScrollListener();
        Adapter adapter = grid.getAdapter();
        // These arguments report the last four items as visible, so the last visible index equals
        // the last item. With 10 items that is first visible 6, 4 visible, 10 in total.
        listener.onScroll(grid, adapter.getCount() - 4, 4, adapter.getCount());
        // The idle state follows the scroll report, as it would when a real fling stops.
        listener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void favouritesListInPagesAndOpenTheirGoods() throws Exception {
        open();
        scrollToEnd();
        // The second page adds 2 items (10 to 12), and the last of them has id "94".
        waitCount(12);
        assertEquals("94", idAt(11));

        ShadowToast.reset();
        // A further scroll at 12 items brings the "没有更多的数据" toast, and the count stays at 12.
        scrollToEnd();
        ShopTestSupport.idleFor(300);
        assertEquals("没有更多的数据", ShadowToast.getTextOfLatestToast());
        assertEquals(12, grid.getAdapter().getCount());

        // Position 2 opens GoodDetailsActivity with good_id "3", taken from the item at that
        // position.
        grid.performItemClick(null, 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dornerex.store.aty.classify.GoodDetailsActivity", detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("good_id"));
    }

    @Test
    public void editTappedWhenTheFavouritesFailedToLoadLeavesTheScreenAsItIs() throws Exception {
        // With the server stopped before the screen opens, the first load fails. Tapping edit must
        // then leave the title text at "编辑".
        server.stop();
        activity = Robolectric.buildActivity(MyKeepActivity.class, new Intent()).setup().get();
        ShopTestSupport.idleFor(300);
        TextView edit = (TextView) activity.findViewById(R.id.title_right_level1);
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
    }

    @Test
    public void editModeDeletesOne() throws Exception {
        open();
        TextView edit = (TextView) activity.findViewById(R.id.title_right_level1);
        // The delete icon of the first cell is hidden until edit mode starts.
        View delete = grid.getChildAt(0).findViewById(R.id.iv_delete_item_gv_aty_mykeey);
        assertEquals(View.GONE, delete.getVisibility());
        edit.performClick();
        assertEquals("取消编辑", edit.getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // Deleting asks for confirmation; the positive button sends the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the deletion the list drops to 9 items, "2" moves to the front, and edit mode ends
        // on its own.
        waitCount(9);
        assertEquals("2", idAt(0));
        assertEquals("编辑", edit.getText().toString());
        // 接着翻页：前移到第一页的那条收藏也显示
        scrollToEnd();
        // 9 plus the 2 items of the next page gives 11, with "94" at index 10.
        waitCount(11);
        assertEquals("94", idAt(10));

        // the server forgot it too
        open();
        assertEquals("2", idAt(0));
        scrollToEnd();
        // Only 11 items in total after a fresh load shows that the server no longer returns the
        // deleted favourite.
        waitCount(11);
    }
}
