/*
 * Checks the three layouts of ZXingActivity that the cStatus extra selects ("1", "2" and "3"):
 * which sections show, and which link is shared or copied. Before each test, a user is saved whose
 * last field, YX8888, appears in the invite text and in every expected link. The share helper
 * opens the title-bar menu, taps a target in the newest dialog and polls
 * WXAPIFactory.lastRequest() until it changes. The copy helper taps copy, asserts the toast and
 * reads the clipboard.
 */
package com.dornerex.store.activity.personal;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ZXingActivityTest {

    /**
     * The common prefix of every expected link; each variant appends its own page and the code.
     */
    private static final String PAGES = "http://m.shop.example/home/mycenter/";

    @Before
    public void logIn() {
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", "YX8888"), 0);
    }

    private static ZXingActivity open(String type) {
        return Robolectric.buildActivity(ZXingActivity.class, new Intent().putExtra("cStatus", type)).setup().get();
    }

    private static SendMessageToWX.Req share(ZXingActivity page, int button) {
        // The request before the tap is kept so the wait can spot a new one by identity, even if
        // its contents match an earlier share.
        final BaseReq before = WXAPIFactory.lastRequest();
        page.findViewById(R.id.title_right_level1).performClick();
        // The menu is the newest dialog, so its button is looked up there rather than in the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return WXAPIFactory.lastRequest() != before;
            }
        });
        // lastRequest() returns a BaseReq, and a share always sends a SendMessageToWX.Req.
        return (SendMessageToWX.Req) WXAPIFactory.lastRequest();
    }

    private static String copied(ZXingActivity page) {
        page.findViewById(R.id.title_right_level1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_cpy).performClick();
        // The toast is asserted inside the helper, so every copy also proves that the copy was
        // reported.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        return ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void inviteCodeSharesItsPageToWeChatChatAndCopiesIt() {
        ZXingActivity page = open("1");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_core).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_weixin).getVisibility());
        assertEquals("我的邀请码：YX8888", ((TextView) page.findViewById(R.id.tv_core)).getText().toString());

        String url = PAGES + "user_tcode/t_code/YX8888/userid/1.html?t_code=YX8888";
        SendMessageToWX.Req req = share(page, R.id.tv_share_wechat);
        // Scene 0 is a chat session; the friend button in the next test gives scene 1, the
        // timeline.
        assertEquals(0, req.scene);
        assertEquals("扫一扫二维码，让小伙伴一起玩", req.message.title);
        // The shared link is the copied link with a fixed fragment appended; the copy carries no
        // fragment.
        assertEquals(url + "#mp.weixin.qq.com", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(url, copied(page));
    }

    @Test
    public void officialAccountAndDownloadPagesShareTheirOwnLinks() {
        ZXingActivity account = open("2");
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_weixin).getVisibility());
        SendMessageToWX.Req req = share(account, R.id.tv_share_friend);
        assertEquals(1, req.scene);
        assertEquals(PAGES + "user_wechat.html?t_code=YX8888#mp.weixin.qq.com",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // Variant "3" shows the download section and hides the invite-code one, and it copies its
        // own page.
        ZXingActivity download = open("3");
        assertEquals(View.VISIBLE, download.findViewById(R.id.sc_down).getVisibility());
        assertEquals(View.GONE, download.findViewById(R.id.ll_core).getVisibility());
        assertEquals(PAGES + "user_app.html?t_code=YX8888", copied(download));
    }
}
