/*
 * Robolectric tests that drive the classify tab, the search screen and the goods list screen
 * against a local ShopServer, which is started before each test and stopped after it. Each test
 * shows the screen under test, clicks its views and reads the Intent that the activity shadow
 * records as next started. It then builds the target activity from that Intent and checks what the
 * activity shows. Server answers arrive asynchronously, so every check that depends on them polls
 * through ShopTestSupport.waitFor. The helper showClassify waits for the fragment's first load,
 * and waitForNames waits until a goods list holds the expected names in order.
 */
package com.dornerex.store.aty.main.fragment;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.adapter.GoodListAdapter2;
import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.aty.classify.GoodsListActivity;
import com.dornerex.store.ui.home.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    /**
     * Replaced for every test, so no server outlives the test that started it.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Follows one path from category to goods list, through every sort order and the area filter,
     * and ends at a good's detail screen.
     */
    @Test
    public void categoryOpensGoodsListWhichSortsAndOpensDetail() {
        final ClassifyFragment fragment = showClassify();
        // The counts come from the server's data: 3 first-level kinds and 4 cities. The
        // second-level list starts out filled for the first kind.
        assertEquals(3, fragment.kindAdapter.getCount());
        assertEquals(4, fragment.cityAdapter.getCount());
        assertEquals("奶粉辅食", fragment.kindSelectAdapter.getItem(0).getName());

        // 第二个一级分类
        fragment.kindGrid.performItemClick(null, 1, 1);
        // The grid click reloads the second-level list asynchronously, so the test waits until
        // that list's first entry changes to the second kind's child.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "面部护肤".equals(fragment.kindSelectAdapter.getItem(0).getName());
            }
        });
        // 二级分类“面部护肤”的标题：列出其下各三级分类的商品
        fragment.kindSelectAdapter.getView(0, null, fragment.kindSonList).findViewById(R.id.tv_classify_outline).performClick();
        // A second-level heading starts GoodsListActivity with that second-level id, "21", in the
        // third-kind extra. The list then holds goods from all of the kind's third-level kinds.
        Intent heading = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("21", heading.getStringExtra(ClassifyFragment.EXTRA_THIRD_KIND_ID));
        waitForNames((ListView) Robolectric.buildActivity(GoodsListActivity.class, heading).setup().get()
                .findViewById(R.id.lv_classify_goods_list), "保湿修护面霜", "蚕丝补水面膜");
        // Switches back to the first kind before choosing a city, so the third-level grid read
        // below belongs to that kind.
        fragment.kindGrid.performItemClick(null, 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "奶粉辅食".equals(fragment.kindSelectAdapter.getItem(0).getName());
            }
        });
        // The city chosen at position 2 shows up later as the goods list's area label.
        fragment.cityList.performItemClick(null, 2, 0);

        // 三级分类“婴儿奶粉”
        GridView thirdKinds = (GridView) fragment.kindSonList.getChildAt(0).findViewById(R.id.gv_classify_second_show);
        // Picks the first third-level kind in the first second-level row, whose id is "111".
        thirdKinds.performItemClick(null, 0, 0);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("111", intent.getStringExtra(ClassifyFragment.EXTRA_THIRD_KIND_ID));

        // setup() takes the activity through create, start and resume, which starts its first
        // goods request.
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        assertEquals("河南", ((TextView) list.findViewById(R.id.tv_classify_select_area)).getText().toString());
        ListView goods = (ListView) list.findViewById(R.id.lv_classify_goods_list);
        // Each sort button reorders the same two goods. Sales puts 德国婴儿配方奶粉 800g first and latest
        // puts it back second.
        waitForNames(goods, "母婴囤货套装", "德国婴儿配方奶粉 800g");
        list.findViewById(R.id.rbtn_classify_select_sales).performClick();
        waitForNames(goods, "德国婴儿配方奶粉 800g", "母婴囤货套装");
        list.findViewById(R.id.rbtn_classify_select_latest).performClick();
        waitForNames(goods, "母婴囤货套装", "德国婴儿配方奶粉 800g");
        list.findViewById(R.id.rbtn_classify_select_price).performClick();
        waitForNames(goods, "德国婴儿配方奶粉 800g", "母婴囤货套装");
        // A second click on price reverses the direction of the first. It returns the order from
        // 德国婴儿配方奶粉 800g first to 母婴囤货套装 first.
        list.findViewById(R.id.rbtn_classify_select_price).performClick();
        waitForNames(goods, "母婴囤货套装", "德国婴儿配方奶粉 800g");

        TextView area = (TextView) list.findViewById(R.id.tv_classify_select_area);
        area.performClick();
        // The area label holds its PopupWindow as its tag, which is how the test reaches the
        // popup's city list.
        PopupWindow popup = (PopupWindow) area.getTag();
        assertTrue(popup.isShowing());
        ListView cities = (ListView) popup.getContentView().findViewById(R.id.lv_pop_city);
        // 两件商品都在深圳前海
        cities.performItemClick(null, 3, 0);
        // The label changes as soon as the city is picked, before the emptied list arrives.
        assertEquals("澳洲直邮", area.getText().toString());
        // With no names given, this waits for an empty list, and then the no-data view must be
        // visible.
        waitForNames(goods);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_data_none).getVisibility());
        area.performClick();
        // Position 0 brings both goods back, closes the popup and hides the no-data view again.
        cities.performItemClick(null, 0, 0);
        assertEquals("深圳前海", area.getText().toString());
        assertFalse(popup.isShowing());
        waitForNames(goods, "母婴囤货套装", "德国婴儿配方奶粉 800g");
        assertEquals(View.GONE, list.findViewById(R.id.tv_data_none).getVisibility());

        // In the current order, position 1 is 德国婴儿配方奶粉 800g, whose good_id is "1".
        goods.performItemClick(null, 1, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("good_id"));
    }

    @Test
    public void aRecycledGoodsRowShowsNoImageWhereItsGoodHasNone() {
        // a banner opens a category's goods list by its id alone
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra(ClassifyFragment.EXTRA_THIRD_KIND_ID, "111")).setup().get();
        ListView goods = (ListView) list.findViewById(R.id.lv_classify_goods_list);
        waitForNames(goods, "母婴囤货套装", "德国婴儿配方奶粉 800g");
        // 德国婴儿配方奶粉 has two images, 母婴囤货套装 one
        View row = goods.getAdapter().getView(1, null, goods);
        ImageView second = (ImageView) row.findViewById(R.id.iv_item_classify_good_image2);
        assertNotNull(second.getDrawable());
        // Passing that same row back as convertView for the one-image good must clear the second
        // image, not leave the earlier good's drawable in place.
        goods.getAdapter().getView(0, row, goods);
        assertNull(second.getDrawable());
    }

    /**
     * Goes from the tab's search field to SearchActivity, then by keyword to a goods list. A
     * keyword that matches nothing must not crash when a sort button is clicked.
     */
    @Test
    public void searchFieldSearchesGoodsByKeyword() {
        ClassifyFragment fragment = showClassify();
        EditText field = (EditText) fragment.getView().findViewById(R.id.title_mid_search);
        long now = SystemClock.uptimeMillis();
        // Sends a raw down/up touch pair at (5, 5) instead of performClick, so the field's touch
        // handling is what starts SearchActivity.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText keyword = search.getSearchEdit();
        keyword.setText("面");
        // Stands in for pressing the keyboard's search key, which makes SearchActivity start the
        // goods list with the typed keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent listIntent = shadowOf(search).getNextStartedActivity();
        assertEquals("面", listIntent.getStringExtra(GoodsListActivity.KEY_WORD));

        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, listIntent).setup().get();
        waitForNames((ListView) list.findViewById(R.id.lv_classify_goods_list), "保湿修护面霜", "蚕丝补水面膜");
        // A keyword list opened without a chosen city shows 全部 as its area.
        assertEquals("全部", ((TextView) list.findViewById(R.id.tv_classify_select_area)).getText().toString());

        // Reuses the Intent with a keyword that matches nothing. The test only waits for the
        // no-data view to exist, then clicks a sort and idles for 1000 ms, so it passes as long as
        // nothing throws.
        listIntent.putExtra(GoodsListActivity.KEY_WORD, "不存在的商品");
        final GoodsListActivity none = Robolectric.buildActivity(GoodsListActivity.class, listIntent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return none.findViewById(R.id.tv_data_none) != null;
            }
        });
        none.findViewById(R.id.rbtn_classify_select_sales).performClick();
        ShopTestSupport.idleFor(1000);
    }

    /**
     * executePendingTransactions creates the fragment's view at once. The wait then holds until
     * both the kind and city requests have answered and the second-level list has laid out rows.
     */
    private ClassifyFragment showClassify() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ClassifyFragment fragment = new ClassifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.kindSelectAdapter != null && fragment.cityAdapter != null
                        && fragment.kindSonList.getChildCount() > 0;
            }
        });
        return fragment;
    }

    /**
     * Collects the adapter's names on every poll and compares them in order. A missing adapter
     * counts as an empty list, so a call with no names also passes before any adapter is set.
     */
    private static void waitForNames(final ListView list, String... names) {
        final List<String> expected = Arrays.asList(names);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GoodListAdapter2 adapter = (GoodListAdapter2) list.getAdapter();
                List<String> shown = new ArrayList<String>();
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    shown.add(adapter.getItem(i).getName());
                }
                return shown.equals(expected);
            }
        });
    }
}
