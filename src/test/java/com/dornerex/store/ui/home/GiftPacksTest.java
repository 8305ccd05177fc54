package com.dornerex.store.ui.home;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.activity.car.EnsureOrderActivityTest;
import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.ShopCar;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GiftPacksTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until giftAdapter is set, which marks the pack's detail answer as having arrived.
     */
    private static GiftDetailActivity openPack(String id) {
        Intent intent = new Intent().putExtra(GiftDetailActivity.EXTRA_GOOD_ID_PACK, id);
        final GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detail.giftAdapter != null;
            }
        });
        return detail;
    }

    @Test
    public void sceneListsItsPacksByPageAndAPackShowsItsContentsAndBuyers() throws Exception {
        // scene 1: 7 packs, a page of 6, then 1; the second is sold out
        JSONArray packs = server.data().array("gift_scenes").getJSONObject(0).getJSONArray("packs");
        packs.getJSONObject(1).put("saled", "20");
        for (int i = 0; i < 5; i++) {
            // Adds five copies of the first pack with ids 310 to 314, making 7 packs: a page of 6,
            // then 1.
            packs.put(new JSONObject(packs.getJSONObject(0).toString()).put("goodsid_pack", "31" + i));
        }
        Intent intent = new Intent().putExtra("scene_id", 1).putExtra("desc", "给宝宝的成长礼物")
                .putExtra("img_bg", "uploads/gift/bg1.jpg");
        final GiftListActivity list = Robolectric.buildActivity(GiftListActivity.class, intent).setup().get();
        Callable<Boolean> answered = new Callable<Boolean>() {
            public Boolean call() {
                // Waiting for the refresh to end as well keeps a second request that is still
                // loading from being counted.
                return list.adapter != null && !list.isRefreshing;
            }
        };
        waitFor(answered);
        assertEquals(6, list.giftPacks.size());
        assertTrue(text(list.listView, R.id.tv_header_list_gifts).endsWith("给宝宝的成长礼物"));
        View item = list.adapter.getView(0, null, list.listView);
        assertEquals("￥299.00", text(item, R.id.tv_current_price));
        assertEquals("8折", text(item, R.id.tv_discount));
        assertEquals("限量30件", text(item, R.id.tv_limit));
        // The first pack's limit is 30, and its detail shows 10 sold: 10 / 30 gives 33%.
        assertEquals("已抢33%", text(item, R.id.textView2));

        // The next page adds the seventh pack.
        list.reload();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.giftPacks.size() == 7;
            }
        });
        // With every pack loaded, a further reload only shows a toast.
        list.reload();
        assertEquals("没有更多的数据", ShadowToast.getTextOfLatestToast());
        // Refreshing starts again from the first page of 6.
        list.onRefresh();
        waitFor(answered);
        assertEquals(6, list.giftPacks.size());

        // The list has a header row, so position 1 is pack 301 and position 2 is the sold-out
        // second pack, which opens nothing.
        list.listView.performItemClick(null, 2, 2);
        assertNull(shadowOf(list).getNextStartedActivity());
        list.listView.performItemClick(null, 1, 1);
        Intent pack = shadowOf(list).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("301", pack.getStringExtra(GiftDetailActivity.EXTRA_GOOD_ID_PACK));

        final GiftDetailActivity detail = openPack("301");
        assertEquals("￥299.00", text(detail.getWindow().getDecorView(), R.id.tv_current_price_state));
        assertEquals("已售出10件", detail.soldCountText.getText().toString());
        GridView contents = detail.giftGridView;
        assertEquals(2, contents.getAdapter().getCount());
        View first = contents.getAdapter().getView(0, null, contents);
        assertEquals("德国婴儿配方奶粉 800g", text(first, R.id.tv_news));
        assertEquals("￥198.00", text(first, R.id.price));
        // The second item of pack 301's contents is good 2.
        contents.performItemClick(null, 1, 1);
        Intent good = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("2", good.getStringExtra("good_id"));

        detail.findViewById(R.id.fl_gift_detail_buy).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detail.buyers.size() == 2;
            }
        });
        View buyer = detail.buyerAdapter.getView(0, null, contents);
        assertEquals("李**", text(buyer, R.id.tv_name));
        assertEquals("1", text(buyer, R.id.tv_num));
        assertTrue(!detail.hasMoreBuyers);
    }

    @Test
    public void aRecycledPackRowShowsTheOriginalPriceOfItsOwnPack() throws Exception {
        // the first pack of scene 1 has no original price, the second one has
        server.data().array("gift_scenes").getJSONObject(0).getJSONArray("packs").getJSONObject(0).put("mkprice", "0.00");
        final GiftListActivity list = Robolectric.buildActivity(GiftListActivity.class,
                new Intent().putExtra("scene_id", 1).putExtra("desc", "给宝宝的成长礼物")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.adapter != null;
            }
        });
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_cost_price).getVisibility());
        // The row is reused for a pack that has an original price. It must become visible again,
        // or the hidden state of the first pack would carry over.
        list.adapter.getView(1, row, list.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cost_price).getVisibility());
        assertEquals("￥288.00", text(row, R.id.tv_cost_price));
    }

    @Test
    public void aPackWhoseGoodsHaveMoreThanThreePhotosStillListsItsContents() throws Exception {
        // Goods 1 is given more photos. The pack must still list exactly its 2 items.
        server.data().goods("1").getJSONArray("images").put("uploads/goods/1c.jpg").put("uploads/goods/1d.jpg");
        assertEquals(2, openPack("301").giftGridView.getAdapter().getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyingAPackGoesToCheckoutWithItsItemsAndPlacesItsOrderAndAGuestToLogin() throws Exception {
        GiftDetailActivity detail = openPack("301");
        // With no user saved, buying opens login instead of checkout.
        detail.findViewById(R.id.bt_item_pay).performClick();
        assertEquals(LoginAty.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Once a user is saved, the same tap goes to checkout with the pack as a single item.
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
        detail.findViewById(R.id.bt_item_pay).performClick();
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(EnsureOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("1", checkout.getStringExtra("goodnum"));
        assertTrue(checkout.getBooleanExtra("com.dornerex.store.PAY_WITH_NOT_ADD_CAR", false));
        List<ShopCar> items = (List<ShopCar>) checkout.getSerializableExtra("shopCartList");
        assertEquals(1, items.size());
        ShopCar pack = items.get(0);
        assertEquals("301", pack.getGoodsid());
        assertEquals("3011", pack.getSkuid());
        assertEquals("宝宝成长礼包", pack.getGoodsname());
        assertEquals("299.00", pack.getPrice());
        assertEquals("1", pack.getNumber());

        // The checkout screen is also given the user through MyApplication.
        MyApplication.getInstance().setUserInfo(new User("1", "小白", "", "", "", ""));
        EnsureOrderActivity order = Robolectric.buildActivity(EnsureOrderActivity.class, checkout).setup().get();
        EnsureOrderActivityTest.chooseAddress(order, EnsureOrderActivityTest.seededAddress());
        order.findViewById(R.id.tv_clearing_go).performClick();
        // Takes the order count before placing the order. The new order is then expected at that
        // index.
        final List<JSONObject> orders = server.data().list("orders");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.data().list("orders").size() == orders.size() + 1;
            }
        });
        JSONObject placed = server.data().list("orders").get(orders.size());
        // One pack at 299.00 gives an order price of 299.00.
        assertEquals("299.00", placed.getString("orderprice"));
        assertEquals("3011", placed.getJSONArray("orderitem").getJSONObject(0).getString("skuid"));
    }
}
