/*
 * Robolectric tests for the order lists, run against a local shop server as user "1". The tests
 * cover three views of the orders. MyOrdersActivity2 holds a ViewPager with one page per status.
 * MyOrdersActivity3 shows a single status. An OrdersListPager can also be built on its own.
 * shownOrders renders each row of lv_orders_list into "number status;" text, and every test
 * compares against that string. Some tests edit the server's order data through server.data()
 * before a load, so the expected numbers depend on those edits.
 */
package com.dornerex.store.activity.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.base.pager.OrdersListPager;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The order numbers a list shows, in order. */
    static String shownOrders(View root) {
        // Footer rows are left out: the loop stops at the adapter count minus the footers. With 5
        // orders and one footer the adapter reports 6, and 5 rows are read. A null adapter gives
        // an empty string.
        ListView list = (ListView) root.findViewById(R.id.lv_orders_list);
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // Each row is inflated afresh with a null convertView, so rows outside the visible
            // area are read as well.
            View item = list.getAdapter().getView(i, null, list);
            numbers.append(((TextView) item.findViewById(R.id.tv_orders_num)).getText()).append(' ')
                    .append(((TextView) item.findViewById(R.id.tv_orders_status)).getText()).append(';');
        }
        return numbers.toString();
    }

    @Test
    public void eachStatusTabShowsTheServersOrders() throws Exception {
        final MyOrdersActivity2 activity = Robolectric.buildActivity(MyOrdersActivity2.class,
                new Intent().putExtra("cStatus", "-1")).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.myorders_pager);
        // One entry per tab, in pager order. The fifth tab holds two completed orders, with
        // 20160601009001 first. The last tab is expected to be empty.
        String[] expected = {"20160501000101 待付款;", "20160501000102 报关中;", "20160501000103 待发货;",
                "20160501000104 待收货;", "20160601009001 已完成;20160501000105 已完成;", "20160501000106 已取消;", ""};
        for (int tab = 0; tab < expected.length; tab++) {
            pager.setCurrentItem(tab);
            // The wait ends once the current tab's fragment has a view and that view shows either
            // the no-data view or a list adapter.
            ShopTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    View page = currentPage(pager);
                    return page != null && (page.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE
                            || ((ListView) page.findViewById(R.id.lv_orders_list)).getAdapter() != null);
                }
            });
            View shown = currentPage(pager);
            assertEquals(expected[tab], shownOrders(shown));
            // The no-data view must be visible exactly when the tab lists no orders.
            assertEquals(expected[tab].isEmpty() ? View.VISIBLE : View.GONE,
                    shown.findViewById(R.id.ll_nodata).getVisibility());
        }
    }

    private static View currentPage(ViewPager pager) {
        MyOrdersActivity2 activity = (MyOrdersActivity2) pager.getContext();
        // The fragment is found by the tag FragmentPagerAdapter gives its pages,
        // "android:switcher:<pager id>:<position>". If that page has not been created yet, the
        // lookup returns null.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.myorders_pager + ":" + pager.getCurrentItem());
        return fragment == null ? null : fragment.getView();
    }

    @Test
    public void aListShownEmptyShowsTheOrdersOfItsNewStatusAfterAPayment() throws Exception {
        ActivityController<MyOrdersActivity3> controller = Robolectric.buildActivity(MyOrdersActivity3.class,
                new Intent().putExtra("cStatus", "1")).setup();
        final View noData = controller.get().findViewById(R.id.ll_nodata);
        // For status "1" the list is empty at first, so the no-data view appears.
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noData.getVisibility() == View.VISIBLE;
            }
        });
        PendingPaymentActivity.notifyPaymentChanged("1,2,12");
        // The pause/resume cycle after the payment notice is what makes the screen reload. The
        // list then shows order 102 as 报关中, the list becomes visible and the no-data view hides.
        controller.pause().resume();
        final ListView list = (ListView) controller.get().findViewById(R.id.lv_orders_list);
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals("20160501000102 报关中;", shownOrders(controller.get().getWindow().getDecorView()));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void oneStatusListPagesByFive() throws Exception {
        JSONArray orders = server.data().array("orders");
        JSONObject pending = server.data().find("orders", "orderid", "101");
        for (int i = 0; i < 5; i++) {
            // Each copy is made by round-tripping through a string, so the five new orders are
            // separate objects. Their ctime values decrease with i, and the list shows them in
            // that order after order 101.
            JSONObject copy = new JSONObject(pending.toString());
            orders.put(copy.put("orderid", "20" + i).put("oid", "2016050200010" + i).put("ctime", 1462060800 - i));
        }
        ActivityController<MyOrdersActivity3> controller = Robolectric.buildActivity(MyOrdersActivity3.class,
                new Intent().putExtra("cStatus", "0")).setup();
        final MyOrdersActivity3 activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_orders_list);
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 6 is the first page of 5 orders plus the footer row.
                return list.getAdapter().getCount() == 6;
            }
        });
        // Order 20160502000104 does not fit on the first page of five.
        assertEquals("20160501000101 待付款;20160502000100 待付款;20160502000101 待付款;20160502000102 待付款;"
                + "20160502000103 待付款;", shownOrders(activity.getWindow().getDecorView()));
        assertEquals("点击加载更多", ((TextView) activity.findViewById(R.id.tv_foot)).getText().toString());

        // Tapping the footer loads the next page. The count becomes 7: 6 orders plus the footer.
        // The footer text switches to "没有更多数据了".
        activity.findViewById(R.id.load_layout).performClick();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 7;
            }
        });
        assertEquals(6, activity.orders.size());
        assertEquals("20160502000104", activity.orders.get(5).oid);
        assertEquals("没有更多数据了", ((TextView) activity.findViewById(R.id.tv_foot)).getText().toString());
        assertEquals("待付款", ((TextView) activity.findViewById(R.id.title_mid)).getText().toString());
    }

    private static int volleyThreads() {
        int count = 0;
        // Volley runs each started RequestQueue on NetworkDispatcher threads, so counting them
        // shows whether a new queue was started.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            count += thread instanceof NetworkDispatcher ? 1 : 0;
        }
        return count;
    }

    @Test
    public void orderPagersUseTheAppsQueueReloadFromTheFirstPageAndShowNoDataWhenALoadFails() throws Exception {
        int threads = volleyThreads();
        MyOrdersActivity2 activity = Robolectric.buildActivity(MyOrdersActivity2.class,
                new Intent().putExtra("cStatus", "0")).setup().get();
        OrdersListPager pager = new OrdersListPager(activity, "0");
        final View root = pager.getContentView();
        // An unchanged count shows that building the pager started no queue of its own.
        assertEquals(threads, volleyThreads());

        pager.refresh();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shownOrders(root).isEmpty();
            }
        });
        // The copy carries a later ctime, so after the second refresh it must sort first.
        JSONObject newer = new JSONObject(server.data().find("orders", "orderid", "101").toString())
                .put("orderid", "201").put("oid", "20160502000100").put("ctime", 1462240800);
        server.data().array("orders").put(newer);
        pager.refresh();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownOrders(root).contains("20160502000100");
            }
        });
        // Order 101 appears only once, so a refresh replaces the list from the first page rather
        // than appending to it.
        assertEquals("20160502000100 待付款;20160501000101 待付款;", shownOrders(root));

        // newer is the same object that was put into the server's array, so this edit reaches the
        // server data too.
        newer.put("status", "7");
        server.data().find("orders", "orderid", "101").put("status", "7");
        // After this load from the footer, the pager must show the no-data view and hide the list.
        root.findViewById(R.id.load_layout).performClick();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return root.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, root.findViewById(R.id.lv_orders_list).getVisibility());
    }
}
