/*
 * Tests comment paging and comment detail for goods 4, against a ShopServer whose JSON data each
 * test edits before opening a screen. The list loads 20 comments per page. scrollToEnd drags the
 * RecyclerView past its bottom to ask for the next page, and a drag after the last page only shows
 * the all-loaded toast. The first test enters from GoodDetailsActivity through its captured
 * intents, and ends in CommentDetailAty. The other tests check that a recycled row drops star tags
 * from an earlier comment, and that an empty second page neither adds rows nor shows the no-data
 * notice.
 */
package com.dornerex.store.aty.classify;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.base.adapter.ViewHolder;

import org.json.JSONArray;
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
public class CommentListAtyTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Adds count comments on goods 4 (which has two of its own), older than those two. */
    private void addComments(int count) throws Exception {
        // New comments are appended to the server's array; ctime falls by one per index, so i=0
        // has 1600000000 and i=21 has 1599999979, and the last one added is the oldest.
        JSONArray comments = server.data().array("comments");
        for (int i = 0; i < count; i++) {
            comments.put(new JSONObject().put("id", String.valueOf(100 + i)).put("goodsid", "4").put("userid", "0")
                    .put("name", "买家" + i).put("timg", "").put("content", "好用" + i).put("is_anon", "1")
                    .put("worth", "值").put("ctime", String.valueOf(1600000000 - i)).put("picurl", new JSONArray())
                    .put("star_text", "商品质量:8"));
        }
    }

    @Test
    public void commentsListInPagesAndOpenTheirDetail() throws Exception {
        // 22 added plus the goods' own 2 gives 24, which the outline count shows.
        addComments(22);
        GoodDetailsActivity detail = GoodDetailsActivityTest.open("4");
        assertEquals("评价（24）", ((TextView) detail.findViewById(R.id.tv_detail_outline)).getText().toString());
        ((ListView) detail.findViewById(R.id.lv_good_detail_show)).performItemClick(null, 1, 0);
        assertEquals("5", shadowOf(detail).getNextStartedActivity().getStringExtra("com.dornerex.storeEXTRA_COMMENT_ID"));
        detail.findViewById(R.id.tv_gd_comment).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentListAty.class.getName(), intent.getComponent().getClassName());

        final CommentListAty list = Robolectric.buildActivity(CommentListAty.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The first page is 20 rows, so the 20 laid-out children mark the page as bound,
                // not only the adapter being set.
                return list.adapter != null && list.recyclerView.getChildCount() == 20;
            }
        });
        assertEquals("阿美", list.adapter.getData().get(1).getName());
        // The drag to the end asks for page two, which holds the remaining 4 of 24.
        scrollToEnd(list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.adapter.getItemCount() == 24;
            }
        });
        // Index 23 is the oldest comment, i=21, because of the descending ctime.
        assertEquals("好用21", list.adapter.getData().get(23).getContent());
        // With all 24 loaded, another drag makes no request and only shows the toast.
        scrollToEnd(list);
        assertEquals("已加载完全部", ShadowToast.getTextOfLatestToast());

        // Child 1 is the second-newest comment, id 4, whose detail is checked below.
        list.recyclerView.getChildAt(1).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("4", detailIntent.getStringExtra("com.dornerex.storeEXTRA_COMMENT_ID"));
        final CommentDetailAty comment = Robolectric.buildActivity(CommentDetailAty.class, detailIntent).setup().get();
        final TextView content = (TextView) comment.findViewById(R.id.tv_comment_detail_content);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "补水效果不错，精华很多。".equals(content.getText().toString());
            }
        });
        assertEquals("阿美", ((TextView) comment.findViewById(R.id.tv_comment_name)).getText().toString());
        ListView stars = (ListView) comment.findViewById(R.id.lv_star_label);
        assertEquals(3, stars.getAdapter().getCount());
        // 商品质量 9 分（满分10）：四星半
        RatingBar quality = (RatingBar) stars.getAdapter().getView(0, null, stars).findViewById(R.id.ratingbar_item_label);
        assertEquals(4.5f, quality.getRating(), 0.01f);
        // Comment 4 carries one picture in the server data.
        assertEquals(1, ((ListView) comment.findViewById(R.id.lv_comment_detail_pic)).getAdapter().getCount());
    }

    @Test
    public void aRecycledCommentRowShowsNoStarsOfAnEarlierComment() throws Exception {
        // Empties the star text of comment 4, so binding it must hide the tags that the other
        // comment showed.
        server.data().find("comments", "id", "4").put("star_text", "");
        final CommentListAty list = Robolectric.buildActivity(CommentListAty.class,
                new Intent().putExtra("com.dornerex.storeEXTRA_GOOD_ID", "4")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.adapter != null;
            }
        });
        // the newer comment (匿名用户) has stars, 阿美's has none
        ViewHolder row = list.adapter.onCreateViewHolder(list.recyclerView, 0);
        // One holder is bound to position 0 and then rebound to position 1, as the RecyclerView
        // does when it recycles a row.
        list.adapter.onBindViewHolder(row, 0);
        View stars = row.itemView.findViewById(R.id.rv_comment_tags_show);
        assertEquals(View.VISIBLE, stars.getVisibility());
        list.adapter.onBindViewHolder(row, 1);
        assertEquals("阿美", ((TextView) row.itemView.findViewById(R.id.tv_comment_name)).getText().toString());
        assertEquals(View.GONE, stars.getVisibility());
    }

    @Test
    public void anEmptyPageAfterAFullOneEndsTheListWithoutANoCommentsNotice() throws Exception {
        // 18 added plus the 2 existing make exactly 20, one full page, so the second request comes
        // back empty.
        addComments(18);
        final CommentListAty list = Robolectric.buildActivity(CommentListAty.class,
                new Intent().putExtra("com.dornerex.storeEXTRA_GOOD_ID", "4")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.adapter != null && list.recyclerView.getChildCount() == 20;
            }
        });
        scrollToEnd(list);
        // The second drag is made only after the empty page has finished loading, so it reaches
        // the all-loaded branch instead of overlapping the load.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !list.pageInfo.isLoading;
            }
        });
        scrollToEnd(list);
        assertEquals("已加载完全部", ShadowToast.getTextOfLatestToast());
        // No no-data view may be found, because the first page already had comments.
        assertNull(list.findViewById(R.id.tv_data_none));
        assertEquals(20, list.adapter.getItemCount());
    }

    private static void scrollToEnd(CommentListAty list) {
        // All three events share one timestamp and are fed straight to onTouchEvent. Dragging from
        // y=400 to y=-100000 moves far more than the content height, so the list stops at its
        // bottom.
        long now = SystemClock.uptimeMillis();
        list.recyclerView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.recyclerView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, -100000, 0));
        list.recyclerView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, -100000, 0));
    }
}
