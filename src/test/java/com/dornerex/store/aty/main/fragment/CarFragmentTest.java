/*
 * Covers the shopping cart for guests and signed-in users. Guest items go into the local cart
 * database through DbInsertHelper or GoodDetailsActivity's SKU dialog, while signed-in items are
 * sent with AddCartRequest to a ShopServer whose "carts" records the tests read back.
 * CartHostActivity exposes the cart's rows and its item count: a storage header, one row per item,
 * then a total row. A listener on ActivityStack counts red-dot notifications as evidence that an
 * add succeeded, and AppManager.init() after login merges the guest cart into the server cart.
 */
package com.dornerex.store.aty.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.db.DBManager;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.event.stack.ActivityStack;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.User;
import com.shop.store.utils.AddCartRequest;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.AppManager;
import com.shop.store.utils.DbInsertHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest {

    /**
     * View ids of an item row's title and quantity.
     */
    private static final int TITLE = R.id.tv_activity_shopping_car_list_listview_item_title;
    private static final int NUMBER = R.id.et_activity_shopping_car_listview_item_text;

    private Context app;
    private ShopServer server;
    /**
     * Counts showRedDot calls; JUnit builds a new instance per test, so the count starts at zero
     * in each.
     */
    private final int[] redDots = new int[1];
    private final ActivityStack.ActivityStackListener redDot = new ActivityStack.ActivityStackListener() {
        @Override
        public void showRedDot() {
            redDots[0]++;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ActivityStack.listeners is static, so the listener is removed in tearDown; left in place
        // it would keep receiving calls after its test.
        ActivityStack.listeners.add(redDot);
    }

    @After
    public void tearDown() {
        ActivityStack.listeners.remove(redDot);
        // Each test starts the server itself, so a test that fails before doing so leaves it null.
        if (server != null) {
            server.stop();
        }
    }

    /** Two SKUs of the Shenzhen warehouse, as GoodDetailsActivity.addToCart stores them for a guest. */
    private void guestAddsTwoSkus() {
        // 198.0 with SKU "101" and 79.0 with SKU "401" are the prices the totals rest on; 2 and 3
        // are the quantities the merge test later finds on the server.
        DbInsertHelper.insertCartItem(app, "1", "德国婴儿配方奶粉 800g", "uploads/goods/1.jpg", "0.119", 198.0, "101",
                30, 2, "4", "6", "1段 原味");
        DbInsertHelper.insertCartItem(app, "4", "蚕丝补水面膜", "uploads/goods/4.jpg", "0.119", 79.0, "401",
                100, 3, "4", "5", "10片");
    }

    /** Adds the goods' default SKU from GoodDetailsActivity's SKU dialog, raising the number with "+". */
    private static void addFromDetail(String goodsId, int number) {
        final GoodDetailsActivity detail = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("good_id", goodsId)).setup().get();
        // Remembering the current dialog lets the poll tell when the SKU dialog is a new one.
        final Dialog before = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The button is clicked on every poll, not once, so the click is repeated until it
                // produces a dialog.
                detail.findViewById(R.id.tv_detail_add2car).performClick();
                return ShadowDialog.getLatestDialog() != before;
            }
        });
        View sku = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog starts at a quantity of one, so number − 1 presses of "+" reach the wanted
        // amount; number 3 gives two presses.
        for (int i = 1; i < number; i++) {
            sku.findViewById(R.id.tv_dialog_sku_add).performClick();
        }
        sku.findViewById(R.id.tv_dialog_sku_confirm).performClick();
    }

    private void logIn() {
        User user = new User("1", "小白", "", "1", "", "");
        // The third argument is the current time in seconds plus 86400, one day ahead;
        // MyApplication's user is set too, so the in-memory user matches the saved one.
        User.saveUser(new UserInfoSp(app), user, (int) (System.currentTimeMillis() / 1000) + 86400);
        MyApplication.getInstance().setUserInfo(user);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks after the cart's double-click guard (400 ms) has passed. */
    static void click(View view) {
        // 410 ms is 10 ms over the guard; without this pause, a second click within 400 ms would
        // be ignored.
        ShopTestSupport.idleFor(410);
        view.performClick();
    }

    private List<JSONObject> serverCart() {
        return server.data().list("carts");
    }

    private static void waitFor(Callable<Boolean> condition) {
        ShopTestSupport.waitFor(condition);
    }

    @Test
    public void guestAddsTwoSkusAndSeesThemGroupedWithTheTotalOfWhatIsSelected() {
        server = ShopTestSupport.startServer();
        addFromDetail("1", 2);
        addFromDetail("4", 3);
        // Each successful guest add raised the red dot once, so two adds give 2.
        assertEquals(2, redDots[0]);
        CartHostActivity host = Robolectric.buildActivity(CartHostActivity.class).setup().get();

        // A storage header, the two items and the total row.
        assertEquals(4, host.rows());
        assertEquals("深圳前海保税港区", text(host.row(0), R.id.tv_item_storage));
        assertEquals("德国婴儿配方奶粉 800g", text(host.row(1), TITLE));
        assertEquals("2", text(host.row(1), NUMBER));
        assertEquals("蚕丝补水面膜", text(host.row(2), TITLE));
        // count sums the quantities: 2 + 3 = 5.
        assertEquals(5, host.count);
        // Nothing is selected at first, so the total shows ￥0.
        assertEquals("￥0", text(host.row(3), R.id.tv_item_all_price));

        click(host.row(0).findViewById(R.id.cb_item_one));
        // Checking the storage header selects both items: 2 × 198 + 3 × 79 = 396 + 237 = 633.
        assertEquals("￥633", text(host.row(3), R.id.tv_item_all_price));
        click(host.row(1).findViewById(R.id.ck_activity_shopping_car_list_gridview_item));
        // Unchecking the first item leaves only the masks: 3 × 79 = 237.
        assertEquals("￥237", text(host.row(3), R.id.tv_item_all_price));

        click(host.row(1).findViewById(R.id.ll_activity_shopping_car_listview_item_add));
        // A guest's "+" on an item leads to LoginAty instead of changing the quantity.
        assertEquals(LoginAty.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(host.row(1).findViewById(R.id.iv_activity_shopping_car_listview_item_delete));
        // Deleting the milk powder row removes it from both the list and the local database,
        // leaving one item.
        assertEquals(3, host.rows());
        assertEquals("蚕丝补水面膜", text(host.row(1), TITLE));
        assertEquals(1, new DBManager(app).queryCarItems().size());
    }

    @Test
    public void addingToTheCartLeavesDebugModeOffAndAGuestsFailedAddIsNotReportedAsAdded() {
        server = ShopTestSupport.startServer();
        // Debug mode is switched off first, so the checks of AppLog.debug show that adding to the
        // cart does not turn it back on.
        ApiConfig.setDebugMode(false);
        addFromDetail("1", 1);
        assertFalse(AppLog.debug);
        // 游客表以商品 id 为主键：同一商品的第二次加入未能存入
        addFromDetail("1", 1);
        assertFalse("加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first add raised the red dot; the failed second one did not.
        assertEquals(1, redDots[0]);

        logIn();
        // Signed in, the add goes to the server through AddCartRequest, and the red dot reaching 2
        // marks its success.
        new AddCartRequest().addToCart(app, "4", "401", 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return redDots[0] == 2;
            }
        });
        assertFalse(AppLog.debug);
    }

    @Test
    public void userChangesAQuantityAndDeletesAnItemAndTheServerCartFollows() throws Exception {
        server = ShopTestSupport.startServer();
        logIn();
        // Five of SKU 101 go first, and the wait ensures they reached the server before the second
        // add.
        new AddCartRequest().addToCart(app, "1", "101", 5);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return serverCart().size() == 1;
            }
        });
        new AddCartRequest().addToCart(app, "4", "401", 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return redDots[0] == 2;
            }
        });
        // The signed-in success toast ends in "！", unlike the text the guest test compares with.
        assertEquals("加入购物车成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverCart().size());

        final CartHostActivity host = Robolectric.buildActivity(CartHostActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return host.rows() == 4;
            }
        });
        // row(1) is SKU 101, added first, with its 5.
        assertEquals("5", text(host.row(1), NUMBER));

        // The wait ends when the row shows 6; by then the server record holds 6 too, and count is
        // 6 + 1 = 7.
        click(host.row(1).findViewById(R.id.ll_activity_shopping_car_listview_item_add));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "6".equals(text(host.row(1), NUMBER));
            }
        });
        assertEquals(6, serverCart().get(0).getInt("number"));
        assertEquals(7, host.count);
        click(host.row(1).findViewById(R.id.ll_activity_shopping_car_listview_item_add));
        // A seventh is refused with a toast, so 6 is the limit for this SKU here.
        assertEquals("商品数量不能大于6件", ShadowToast.getTextOfLatestToast());

        // row(2) is the mask. Once it is deleted, the server keeps only SKU 101 with its 6, and
        // count drops to 6.
        click(host.row(2).findViewById(R.id.iv_activity_shopping_car_listview_item_delete));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return host.rows() == 3;
            }
        });
        assertEquals(1, serverCart().size());
        assertEquals("101", serverCart().get(0).getString("skuid"));
        assertEquals(6, serverCart().get(0).getInt("number"));
        assertEquals(6, host.count);

        // The prompt on the storage header opens a dialog with the coupon offer and the number of
        // coupons left.
        click(host.row(0).findViewById(R.id.tv_item_prompt));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        String prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(prompt, prompt.startsWith("购买成功并且订单满49元。即可获得10.00元免邮券！") && prompt.contains("剩余100张"));

        // The title bar's right action empties the cart on the server and in the list, and shows
        // the empty-cart layout.
        click(host.findViewById(R.id.title_right_level1));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return serverCart().isEmpty() && host.rows() == 0;
            }
        });
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_carNogoods).getVisibility());
        assertEquals(0, host.count);
    }

    @Test
    public void loginMergesTheGuestCartIntoTheServerCartOnce() throws Exception {
        server = ShopTestSupport.startServer();
        guestAddsTwoSkus();
        logIn();
        // AppManager.init() starts the merge; the wait lasts until the server holds both SKUs and
        // the local cart is empty.
        AppManager.init();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return serverCart().size() == 2 && !new DBManager(app).hasCarItems();
            }
        });
        // Quantities and attributes carry over: goods 1 keeps its 2 and "1段 原味".
        assertEquals(2, serverCart().get(0).getInt("number"));
        assertEquals("1段 原味", serverCart().get(0).getString("attr"));
        assertFalse(AppLog.debug);

        // One more guest item is stored after the first merge.
        DbInsertHelper.insertCartItem(app, "3", "超薄透气纸尿裤", "uploads/goods/3.jpg", "0.119", 129.0, "301",
                60, 1, "6", "8", "");
        // A second init must send only this item: the first two records keep 2 and 3 rather than
        // being added again, and SKU 301 becomes the third.
        AppManager.init();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return serverCart().size() == 3 && !new DBManager(app).hasCarItems();
            }
        });
        assertEquals(2, serverCart().get(0).getInt("number"));
        assertEquals(3, serverCart().get(1).getInt("number"));
        assertTrue(serverCart().get(2).getString("skuid").equals("301"));
        assertFalse(new DBManager(app).hasCarItems());
    }
}
