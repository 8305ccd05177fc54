/*
 * Tests the gift tab's paging of scenes, its refusal to reload while a page is loading, and the
 * screens its list and title button open. The test adds scenes 3 to 22 to the server's data, which
 * already serves scenes 1 and 2. A first page of 20 is then expected, followed by a page of 2.
 * waitForScenes waits on both the list size and the loading flag, so that each reload that follows
 * starts from an idle fragment.
 */
package com.dornerex.store.aty.main.fragment;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.personal.RedPackRulesActivity;
import com.dornerex.store.ui.home.GiftListActivity;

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
public class GiftFrgmentTest {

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
     * Waiting only on the size could pass while a request is still marked as loading, and the next
     * reload would then be refused.
     */
    private static void waitForScenes(final GiftFrgment gift, final int count) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return gift.gifts.size() == count && !gift.pageInfo.isLoading;
            }
        });
    }

    @Test
    public void pagesTheScenesAndOpensAScenesPacksOrTheRules() throws Exception {
        // 22 scenes: a page of 20, then 2
        for (int i = 3; i <= 22; i++) {
            // A scene's desc is what getHeadline returns, so scene 22 is read back as 礼物22.
            server.data().array("gift_scenes").put(new JSONObject().put("scene_id", i).put("title", "场景" + i)
                    .put("img_bg", "uploads/gift/bg" + i + ".jpg").put("img_icon", "").put("desc", "礼物" + i)
                    .put("packs", new JSONArray()));
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftFrgment gift = new GiftFrgment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gift).commit();
        waitForScenes(gift, 20);
        ListView list = (ListView) host.findViewById(R.id.lv_gift);
        assertEquals(20, list.getAdapter().getCount());

        // The first reload requests page 2. The second reload comes while that page is still
        // loading, so it only toasts.
        gift.reload();
        gift.reload();
        assertEquals("正在加载…", ShadowToast.getTextOfLatestToast());
        waitForScenes(gift, 22);
        assertEquals("礼物22", gift.gifts.get(21).getHeadline());
        // With all 22 scenes loaded, a further reload toasts that there is no more data instead of
        // requesting a page.
        gift.reload();
        assertEquals("没有更多的数据", ShadowToast.getTextOfLatestToast());

        // Position 1 is scene 2, which the server already had, with its own desc and background
        // path.
        list.performItemClick(null, 1, 1);
        Intent scene = shadowOf(host).getNextStartedActivity();
        assertEquals(GiftListActivity.class.getName(), scene.getComponent().getClassName());
        assertEquals(2, scene.getIntExtra("scene_id", 0));
        assertEquals("给妈妈的贴心礼物", scene.getStringExtra("desc"));
        assertEquals("uploads/gift/bg2.jpg", scene.getStringExtra("img_bg"));

        // The title's right button opens the rules page, which must show the gift_rule string.
        host.findViewById(R.id.title_right_level1).performClick();
        Intent rules = shadowOf(host).getNextStartedActivity();
        assertEquals(RedPackRulesActivity.class.getName(), rules.getComponent().getClassName());
        RedPackRulesActivity page = Robolectric.buildActivity(RedPackRulesActivity.class, rules).setup().get();
        assertEquals(page.getString(R.string.gift_rule), ((TextView) page.findViewById(R.id.tv_rules)).getText().toString());
    }
}
