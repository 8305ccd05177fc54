/*
 * Drives the group-buying screens under Robolectric against a ShopServer that setUp starts and
 * tearDown stops around each test. The tests seed that server's data directly with group_goods,
 * users and orders records rather than going through checkout. They build activities, poll with
 * waitFor until asynchronously loaded content appears, then read views and the intents the screens
 * start. The order() helper writes order records whose ctime is measured against ShopData.now();
 * this is how a group is placed one hour or twenty-five hours in the past, reaching the running
 * and the ended state of BeginGroupActivity.
 */
package com.dornerex.store.aty.group;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.activity.main.MainActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.ContactInfo;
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

import shopserver.ShopData;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyingTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void groupListPagesAndAGoodsItemOpensItsGroupPage() throws Exception {
        // Seven records are appended, with goods "1" among them twice; the waits below count rows
        // against these plus whatever goods the server already holds.
        for (String goodsId : new String[]{"1", "3", "4", "5", "6", "8", "1"}) {
            server.data().array("group_goods").put(new JSONObject().put("goodsid", goodsId)
                    .put("skuid", goodsId + "01").put("g_number", 2).put("g_price", "9.90"));
        }
        final FightGroupsActivity list = Robolectric.buildActivity(FightGroupsActivity.class).setup().get();
        // Rows before position 2 are counted apart from goods, and position 1 opens RuleActivity
        // below. The poll demands exactly 2 + 8 rows, and after reload() exactly 2 + 9, so a
        // reload that leaves the count unchanged or overshoots never satisfies it.
        waitFor(itemCount(list.groupList, 2 + 8));
        list.reload();
        waitFor(itemCount(list.groupList, 2 + 9));

        // Position 2 is the first goods row and belongs to goods "2", which is not among the
        // seeded ids, so its title, "3人团" size and ￥35.0 price come from the server's own goods
        // data.
        View row = list.groupList.getAdapter().getView(2, null, list.groupList);
        assertEquals("有机营养米粉", text(row, R.id.tv_title));
        assertEquals("3人团", text(row, R.id.tv_num));
        assertEquals("￥35.0", text(row, R.id.tv_gprive));
        // The same row view starts RuleActivity when clicked at position 1 and the goods page at
        // position 2, so the listener goes by the position argument, not the view.
        list.groupList.performItemClick(row, 1, 1);
        assertEquals(RuleActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.groupList.performItemClick(row, 2, 2);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("goodsid"));

        // Built from the very intent the list started, so the page loads goods "2" from the
        // goodsid extra.
        GroupGoodsInfoActivity info = goodsInfo(open);
        assertEquals("有机营养米粉", text(info, R.id.tv_detail_name));
        assertEquals("￥35.0", text(info, R.id.tv_price));
        assertEquals("￥45.0", text(info, R.id.tv_gprice));
        assertEquals("3人团", text(info, R.id.tv_num));
        assertEquals("闪电发货", text(info, R.id.tv_detail_ship_type_show));
    }

    @Test
    public void openingAGroupThroughCheckoutShowsItInMyGroupsWithItsMembersAndTimeLeft() throws Exception {
        // Signed in first; the last test shows a signed-out buy going to LoginAty instead of
        // checkout.
        login();
        GroupGoodsInfoActivity info = goodsInfo(new Intent().putExtra("goodsid", "2"));
        info.findViewById(R.id.ll_gpay).performClick();
        Intent checkout = shadowOf(info).getNextStartedActivity();
        assertEquals(EnsureOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("2", checkout.getStringExtra("is_group"));
        assertEquals("", checkout.getStringExtra("group_id"));
        assertEquals("1", checkout.getStringExtra("goodnum"));
        // The cart line arrives as a serialized List<ShopCar>, and its price is 35.0, not the
        // ￥45.0 the goods page shows in tv_gprice.
        ShopCar item = ((List<ShopCar>) checkout.getSerializableExtra("shopCartList")).get(0);
        assertEquals("35.0", item.getPrice());

        // Times use the units of ShopData.now(), where 3600 is one hour, as the countdown check
        // below bears out. The opener (order "1", user 1) is placed an hour ago with the
        // checkout's own extras, and user 2 joins it ten minutes ago by naming group_id "1", the
        // opener's order id.
        long now = ShopData.now();
        order("1", "1", item, checkout.getStringExtra("is_group"), checkout.getStringExtra("group_id"), now - 3600);
        // User 2 needs an avatar record so the member list can show it; user 1's avatar already
        // exists in the server data.
        server.data().array("users").put(new JSONObject().put("userid", "2").put("timg", "uploads/avatar/2.png"));
        order("2", "2", item, "2", "1", now - 600);

        final MyFightGroupsActivity mine = Robolectric.buildActivity(MyFightGroupsActivity.class).setup().get();
        waitFor(itemCount(mine.listView, 1));
        View row = mine.listView.getAdapter().getView(0, null, mine.listView);
        assertEquals("有机营养米粉", text(row, R.id.tv_title));
        assertEquals("￥45.00", text(row, R.id.tv_price));
        // reload() is followed by a fixed 500 ms idle rather than a poll, since the check only
        // needs the empty layout to stay hidden once a row exists.
        mine.reload();
        ShopTestSupport.idleFor(500);
        assertEquals(View.GONE, mine.emptyLayout.getVisibility());

        mine.listView.performItemClick(row, 0, 0);
        Intent groupIntent = shadowOf(mine).getNextStartedActivity();
        // The group is identified by the opener's order id "1", the same value order "2" named as
        // its group_id.
        assertEquals("1", groupIntent.getStringExtra("group_id"));
        BeginGroupActivity group = beginGroup(groupIntent);
        // Goods "2" is a 3-person group, so three slots are listed: the opener, then the joiner,
        // then a free slot with a null avatar; "还剩1人" counts that one free slot.
        List<ContactInfo> members = group.groupMembers;
        assertEquals(3, members.size());
        assertEquals("uploads/avatar/1.png", members.get(0).getAvatar());
        assertEquals("uploads/avatar/2.png", members.get(1).getAvatar());
        assertNull(members.get(2).getAvatar());
        assertEquals("还剩1人,盼望你如南方人盼暖气", text(group, R.id.tv_no_num));
        assertEquals(View.VISIBLE, group.yesLayout.getVisibility());
        String left = text(group, R.id.cv_time);
        // Opened 3600 s ago, the group shows 24 h − 1 h = 23:00:00 left. The "22:59:5" prefix
        // accepts the clock having moved on by up to ten seconds before the text is read.
        assertTrue(left, left.equals("23:00:00") || left.startsWith("22:59:5"));
    }

    @Test
    public void aGroupOlderThanADayHasEndedAndOpeningAnotherStartsANewGroup() throws Exception {
        login();
        ShopCar item = new ShopCar();
        // Only goodsid and skuid are set, because order() reads nothing else from the item.
        item.setGoodsid("7");
        item.setSkuid("701");
        // Placed 25 × 3600 s before now, one hour past a day, so the group has ended by the time
        // its page opens.
        order("5", "1", item, "2", "", ShopData.now() - 25 * 3600);

        BeginGroupActivity group = beginGroup(new Intent().putExtra("goodsid", "7").putExtra("group_id", "5"));
        assertEquals(View.VISIBLE, group.noText.getVisibility());
        assertEquals(View.GONE, group.yesLayout.getVisibility());
        group.goAgainButton.performClick();
        Intent again = shadowOf(group).getNextStartedActivity();
        // The retry intent is checked only through an extra whose key is "1", then reused as the
        // goods page's intent.
        assertEquals("1", again.getStringExtra("1"));

        GroupGoodsInfoActivity info = goodsInfo(again);
        assertEquals(View.GONE, info.oneLayout.getVisibility());
        // Buying after the ended group yields the same checkout extras as the first group buy in
        // the test above.
        info.goPayButton.performClick();
        Intent checkout = shadowOf(info).getNextStartedActivity();
        assertEquals("2", checkout.getStringExtra("is_group"));
        assertEquals("", checkout.getStringExtra("group_id"));
    }

    @Test
    public void aGuestsBuyIsSentToLoginAndAnOffShelfGoodsIsNotSold() throws Exception {
        // The page is only created, with nothing waited for, so its goods are not loaded and
        // clicks on both buy buttons must start nothing.
        GroupGoodsInfoActivity loading = Robolectric.buildActivity(GroupGoodsInfoActivity.class,
                new Intent().putExtra("goodsid", "7")).create().get();
        loading.findViewById(R.id.ll_pay).performClick();
        loading.findViewById(R.id.ll_gpay).performClick();
        assertNull(shadowOf(loading).getNextStartedActivity());
        // goodsInfo() waits for the goods to load; the user is still signed out here, so ll_pay
        // leads to LoginAty.
        GroupGoodsInfoActivity info = goodsInfo(new Intent().putExtra("goodsid", "7"));
        info.findViewById(R.id.ll_pay).performClick();
        assertEquals(LoginAty.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.iv_detail_car).performClick();
        Intent main = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The cart icon opens MainActivity with EXTRA_WHICH_TAB set to the cart tab's radio button
        // id.
        assertEquals(R.id.rb_shopping_cart, main.getIntExtra(MainActivity.EXTRA_WHICH_TAB, 0));

        login();
        // Setting statu and checkinfo to 0 on the server's record for goods "7" makes the next
        // page load show it off the shelf, with a toast instead of checkout.
        server.data().goods("7").put("statu", 0).put("checkinfo", 0);
        GroupGoodsInfoActivity offShelf = goodsInfo(new Intent().putExtra("goodsid", "7"));
        assertEquals(View.VISIBLE, offShelf.soldOutImg.getVisibility());
        offShelf.findViewById(R.id.ll_gpay).performClick();
        assertNull(shadowOf(offShelf).getNextStartedActivity());
        assertEquals("商品下架", ShadowToast.getTextOfLatestToast());
    }

    private static void login() {
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
    }

    /** An order record as checkout appends it, reduced to what groups are read from. */
    private void order(String orderId, String userId, ShopCar item, String isGroup, String groupId, long ctime)
            throws Exception {
        // Each record has status "0" and a single orderitem with num "1". is_group and group_id
        // are passed through verbatim, so a caller can copy checkout's extras or name an existing
        // group's order id.
        server.data().array("orders").put(new JSONObject().put("orderid", orderId).put("userid", userId)
                .put("ctime", ctime).put("status", "0").put("is_group", isGroup).put("group_id", groupId)
                .put("orderitem", new JSONArray().put(new JSONObject().put("num", "1")
                        .put("goodsid", item.getGoodsid()).put("skuid", item.getSkuid()))));
    }

    private static GroupGoodsInfoActivity goodsInfo(Intent intent) {
        // setup() runs the full lifecycle; the poll then lasts until the page's goodsInfo field is
        // non-null.
        final GroupGoodsInfoActivity info = Robolectric.buildActivity(GroupGoodsInfoActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.goodsInfo != null;
            }
        });
        return info;
    }

    private static BeginGroupActivity beginGroup(Intent intent) {
        final BeginGroupActivity group = Robolectric.buildActivity(BeginGroupActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either view becoming visible means the page has settled on a running or an ended
                // group; the callers' asserts tell which.
                return group.noText.getVisibility() == View.VISIBLE || group.yesLayout.getVisibility() == View.VISIBLE;
            }
        });
        return group;
    }

    private static Callable<Boolean> itemCount(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check covers the time before the screen attaches an adapter. Equality
                // is exact, so a list that grows past count never matches.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // parent has no view with that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
