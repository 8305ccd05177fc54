/*
 * Exercises GoodDetailsActivity for several goods served by a ShopServer that each test may edit
 * first. The tests cover SKU choice changing price, stock and purchase limit; adding to the guest
 * cart and buying now; photos, description and sharing; the cart red dot; package goods and the
 * sold-out state; recycled comment rows; and a detail missing a field. The open helper builds the
 * activity with a good_id extra and polls until goodDetail is set, so assertions run after the
 * asynchronous detail load. The SKU dialog is always the newest dialog, and layOut measures and
 * lays it out by hand, so its attribute rows exist as children before pick clicks into them.
 */
package com.dornerex.store.aty.classify;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.activity.main.MainActivity;
import com.dornerex.store.adapter.CombGoodAdapter;
import com.dornerex.store.dao.db.DBManager;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.AddCar;
import com.dornerex.store.model.User;
import com.dornerex.store.view.custom.ImageViewPager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailsActivityTest {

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
    public void choosingSkuChangesPriceStockAndQuantityLimit() {
        GoodDetailsActivity activity = open("2");
        // Before any SKU is picked, goods 2 shows 45.00 with stock 50, and its comment entry is
        // hidden.
        assertEquals("￥45.00", activity.priceView.getText().toString());
        assertEquals("50", activity.leftView.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_gd_comment).getVisibility());

        activity.findViewById(R.id.tv_detail_add2car).performClick();
        // List children exist only after layout, so the dialog is laid out once before pick reads
        // types.getChildAt().
        ListView types = (ListView) layOut(ShadowDialog.getLatestDialog()).findViewById(R.id.lv_dialog_sku_type);

        // 规格 450g：该SKU无库存
        pick(types, 0, 1);
        // The header price changes after the pick rather than during it, so the test waits for the
        // new price.
        waitForPrice(activity, "￥82.00");
        assertEquals("0", activity.leftView.getText().toString());
        assertEquals("￥82.00", activity.skuPriceView.getText().toString());
        // With zero stock, the add button leaves the quantity at 1.
        dialog().findViewById(R.id.tv_dialog_sku_add).performClick();
        assertEquals("1", skuNum());

        // 口味 胡萝卜：规格仍为 450g
        pick(types, 1, 1);
        waitForPrice(activity, "￥85.00");
        assertEquals("15", activity.leftView.getText().toString());
        // Stock is 15 but the limit is 10, so starting from 1, twelve adds stop at 10 instead of
        // reaching 13.
        assertEquals("限购10件", activity.limitView.getText().toString());
        for (int i = 0; i < 12; i++) {
            dialog().findViewById(R.id.tv_dialog_sku_add).performClick();
        }
        assertEquals("10", skuNum());
        // Minus works from the cap, going from 10 to 9.
        dialog().findViewById(R.id.tv_dialog_sku_minus).performClick();
        assertEquals("9", skuNum());
    }

    @Test
    public void thePickedSkuGoesToTheGuestCartAndToBuyNowWithTheGoodsWarehouse() {
        // 郑州保税仓的纸尿裤，选 L码
        GoodDetailsActivity activity = open("3");
        activity.findViewById(R.id.tv_detail_add2car).performClick();
        // Attribute row 0, value 1, is the L size of goods 3; its SKU 302 costs 139.00.
        pick((ListView) layOut(ShadowDialog.getLatestDialog()).findViewById(R.id.lv_dialog_sku_type), 0, 1);
        waitForPrice(activity, "￥139.00");
        dialog().findViewById(R.id.tv_dialog_sku_confirm).performClick();
        // With no user set, confirming writes the line to the local cart database; it is the first
        // row there.
        AddCar guestItem = new DBManager(activity).queryCarItems().get(0);
        assertEquals("302", guestItem.skuid);
        assertEquals(139.0, guestItem.price, 0.001);

        // A user is set on the application before the second confirm, which is expected to start
        // the checkout activity captured below with the same picked SKU.
        MyApplication.getInstance().setUserInfo(new User("1", "小白", "", "1", "", ""));
        activity.findViewById(R.id.iv_detail_go2car).performClick();
        dialog().findViewById(R.id.tv_dialog_sku_confirm).performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        EnsureOrderActivity order = Robolectric.buildActivity(EnsureOrderActivity.class, checkout).setup().get();
        assertEquals("￥139.00", ((TextView) order.findViewById(R.id.tv_ensure_pay_price)).getText().toString());
        ListView goods = (ListView) order.findViewById(R.id.lv_ensure_goods);
        View row = goods.getAdapter().getView(0, null, goods);
        // The checkout row shows the warehouse that comes with goods 3.
        assertEquals("郑州保税仓", ((TextView) row.findViewById(R.id.tv_warehouse)).getText().toString());
    }

    @Test
    public void showsPhotosDescriptionAndSharesOrCopiesLink() {
        GoodDetailsActivity activity = open("1");
        ViewPager photos = (ViewPager) activity.findViewById(R.id.ivp_detail_pics).findViewById(R.id.vp);
        // Goods 1 has two photos in the server data.
        assertEquals(2, photos.getAdapter().getCount());
        WebView desc = (WebView) activity.findViewById(R.id.wv_detail_desc);
        assertEquals(server.url() + "goods/desc/1.html", shadowOf(desc).getLastLoadedUrl());

        activity.findViewById(R.id.iv_detail_share).performClick();
        // The request is captured after the menu opens but before the tap, so only the share
        // itself changes it.
        final BaseReq before = WXAPIFactory.lastRequest();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friend).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return WXAPIFactory.lastRequest() != before;
            }
        });
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
        assertEquals(1, req.scene);
        assertEquals("德国婴儿配方奶粉 800g", req.message.title);
        // The shared link carries a fixed fragment; the copied one below is the same link without
        // it.
        assertEquals("http://m.mall.example/home/item/1.html#mp.weixin.qq.com",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        activity.findViewById(R.id.iv_detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_cpy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://m.mall.example/home/item/1.html", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosTakeNewImagesAndStopTurningWhenTheScreenCloses() throws Exception {
        // Snapshot of live threads, so that threads started by this activity can be picked out
        // afterwards.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<GoodDetailsActivity> controller = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("good_id", "1")).setup();
        final GoodDetailsActivity activity = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.goodDetail != null;
            }
        });
        ImageViewPager photos = (ImageViewPager) activity.findViewById(R.id.ivp_detail_pics);
        // Swapping in a single image must leave exactly one page and must start its own rotation
        // thread.
        photos.setImages(new String[]{server.url() + "goods/2.jpg"});
        ViewPager pages = (ViewPager) photos.findViewById(R.id.vp);
        assertEquals(1, pages.getChildCount());

        List<Thread> turning = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads from Executors' default factory are named "pool-N-thread-M", which is how
            // the photo rotation thread is told apart.
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                turning.add(thread);
            }
        }
        assertEquals(1, turning.size());
        // Running the full teardown must end the rotation thread; join waits up to 1000 ms before
        // aliveness is checked.
        controller.pause().stop().destroy();
        turning.get(0).join(1000);
        assertFalse(turning.get(0).isAlive());
    }

    @Test
    public void cartChangeShowsRedDotAndCartIconOpensCartTab() {
        GoodDetailsActivity activity = open("1");
        View redDot = activity.findViewById(R.id.v_detail_red_dot);
        assertEquals(View.GONE, redDot.getVisibility());

        // 游客加入购物车
        activity.findViewById(R.id.tv_detail_add2car).performClick();
        // Confirming without a pick adds the default SKU as a guest, which must show the red dot
        // at once.
        dialog().findViewById(R.id.tv_dialog_sku_confirm).performClick();
        assertEquals(View.VISIBLE, redDot.getVisibility());

        activity.findViewById(R.id.iv_detail_car).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the cart tab's view id; getIntExtra falls back to 0 when it is
        // missing.
        assertEquals(R.id.rb_shopping_cart, intent.getIntExtra("com.dornerex.storeEXTRA_WHICH_TAB", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void packageListsItsGoodsAndSoldOutDisablesBuying() throws Exception {
        // Sets the stock of goods 8's only checked SKU (index 0) to zero before the page opens.
        server.data().goods("8").getJSONArray("skus").getJSONObject(0).put("stock", 0);
        GoodDetailsActivity activity = open("8");
        assertEquals("套餐包含：", ((TextView) activity.findViewById(R.id.tv_detail_outline)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.lv_good_detail_show);
        // A header makes the ListView wrap its adapter in a HeaderViewListAdapter, so it is
        // unwrapped to count the two package goods.
        assertEquals(2, ((CombGoodAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getCount());
        assertEquals("暂时没有该商品的图文详情", ((TextView) activity.findViewById(R.id.tv_detail_tag_desc)).getText().toString());
        // Tapping a package good opens no screen.
        list.performItemClick(null, 1, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        TextView addCart = (TextView) activity.findViewById(R.id.tv_detail_add2car);
        assertEquals("全部售完", addCart.getText().toString());
        assertEquals(false, addCart.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_detail_go2car).getVisibility());
    }

    @Test
    public void aRecycledCommentRowShowsNoStarsOfAnEarlierComment() throws Exception {
        // Empties the star text of comment 2, so that rebinding a row to it must hide the tags.
        server.data().find("comments", "id", "2").put("star_text", "");
        ListView list = (ListView) open("1").findViewById(R.id.lv_good_detail_show);
        // below the header: 李妈妈 with stars, then 匿名用户 without
        View row = list.getAdapter().getView(1, null, list);
        View stars = row.findViewById(R.id.rv_comment_tags_show);
        assertEquals(View.VISIBLE, stars.getVisibility());
        // Passing the earlier row as convertView makes the adapter rebind that same view to the
        // next comment.
        list.getAdapter().getView(2, row, list);
        assertEquals("匿名用户", ((TextView) row.findViewById(R.id.tv_comment_name)).getText().toString());
        assertEquals(View.GONE, stars.getVisibility());
    }

    @Test
    public void aDetailLackingAFieldIsReportedNotLeftLoading() {
        // Without max_buy the detail cannot be read; the toast must appear and goodDetail must
        // stay null instead of loading forever.
        server.data().goods("2").remove("max_buy");
        GoodDetailsActivity activity = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("good_id", "2")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "数据加载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, activity.goodDetail);
    }

    @Test
    public void tapsOnTheCommentsBeforeTheDetailIsInOrOfGoodsWithoutCommentsOpenNothing() {
        // Only create() is run and nothing waits, so the taps land before goodDetail is loaded.
        GoodDetailsActivity loading = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("good_id", "1")).create().get();
        loading.findViewById(R.id.tv_gd_comment).performClick();
        ((ListView) loading.findViewById(R.id.lv_good_detail_show)).performItemClick(null, 0, 0);
        assertNull(shadowOf(loading).getNextStartedActivity());

        GoodDetailsActivity activity = open("2");
        ((ListView) activity.findViewById(R.id.lv_good_detail_show)).performItemClick(null, 1, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Package-visible so that CommentListAtyTest can reuse it to reach the comments of a good.
     */
    static GoodDetailsActivity open(String goodId) {
        Intent intent = new Intent().putExtra("good_id", goodId);
        final GoodDetailsActivity activity = Robolectric.buildActivity(GoodDetailsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.goodDetail != null;
            }
        });
        return activity;
    }

    private static View layOut(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        // The width is exactly 480 and the height at most 800, enough to lay out every attribute
        // row for pick.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    private static void pick(ListView types, int attr, int value) {
        // attr indexes the attribute rows of the dialog list, and value indexes the options in
        // that row's GridView; value also serves as position and id.
        GridView values = (GridView) types.getChildAt(attr).findViewById(R.id.gv_first_attr_value);
        values.performItemClick(values.getChildAt(value), value, value);
    }

    private static void waitForPrice(final GoodDetailsActivity activity, final String price) {
        // Polls until the header price shows the expected text, since it can change after the
        // click returns.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return price.equals(activity.priceView.getText().toString());
            }
        });
    }

    private static View dialog() {
        // Looked up again on every call, so it always returns the newest dialog's root view.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String skuNum() {
        // Reads the quantity shown in the SKU dialog currently open.
        return ((TextView) dialog().findViewById(R.id.tv_dialog_sku_num)).getText().toString();
    }
}
