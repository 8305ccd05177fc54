/*
 * Shows one of three QR screens chosen by the cStatus intent extra: "1" for the user's invite
 * code, "2" for the official account, anything else for downloading the app. The top bar gets a
 * share button that opens a bottom sheet whose buttons share to one of two scenes through
 * ShareHelper or copy the share URL. prepareShareInfo fills the path, QR image and text for the
 * current type, and buildShareUrl calls it again so the URL always matches that type.
 */
package com.dornerex.store.activity.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.GiftPack;
import com.shop.store.utils.CommonUtils;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.ShareHelper;
import com.shop.store.utils.ToastUtils;

public class ZXingActivity extends BaseLoginAty {

    private String qrUrl;
    private String shareText;
    private String shareUrlPath;
    private String shareExtra;

    private Dialog shareDialog;
    private View shareView;
    private String type;//1=邀请码，2=公众号，其余=下载APP
    private LinearLayout coreLayout, weixinLayout,downLayout;
    private TextView coreText;
    private ImageView coreQrImage, iosQrImage;
    private GiftPack giftPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        // Shows the layout matching the type; the layout fields are set in initView, which
        // therefore has to run before this point.
        type = getIntent().getStringExtra("cStatus");
        if(type.equals("1")){
            setTopBarTitle("我的邀请码");
            coreLayout.setVisibility(View.VISIBLE);
        }else if(type.equals("2")){
            setTopBarTitle("优选商城公众号");
            weixinLayout.setVisibility(View.VISIBLE);
        }else {
            setTopBarTitle("下载APP");
            downLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also puts a share icon on the right of the top bar with this activity as listener, so its
     * clicks reach onClick and open the share sheet.
     */
    public void setTopBarTitle(String text) {
        getTopBar().setTitleText(text);
        getTopBar().setRightImage(android.R.drawable.ic_menu_share, this);
    }

    @Override
    public void initView() {
        coreLayout = (LinearLayout) findViewById(R.id.ll_core);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);
        downLayout = (LinearLayout) findViewById(R.id.sc_down);

        coreText = (TextView) findViewById(R.id.tv_core);
        coreQrImage = (ImageView) findViewById(R.id.iv_core_zxing);
        iosQrImage = (ImageView) findViewById(R.id.iv_down_ios);
        //设置邀请码和二维码
        coreText.setText("我的邀请码："+ MyApplication.getInstance().getUserInfo().getInviteCode());
        // The QR image name joins the user id and invite code, matching the qrUrl that
        // prepareShareInfo builds for type 1.
        ImageLoaderHelper.displayImage(coreQrImage,"http://admin.shop.example/uploads/qr_code/"+MyApplication.getInstance().getUserInfo().getUserId()+"_"+MyApplication.getInstance().getUserInfo().getInviteCode()+".png");
        ImageLoaderHelper.displayImage(iosQrImage,"http://cdn.shop.example/m/Public/images/about_4.png");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right_level1:
                showShareDialog();
                break;
            case R.id.share_fuck_kill:
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.tv_share_wechat:
                // Scene 0 for the WeChat button and 1 for the friend button is passed unchanged to
                // ShareHelper.
                shareTo(0);
                break;
            case R.id.tv_share_friend:
                shareTo(1);
                break;
            case R.id.tv_share_cpy:
                // Copies the same URL that sharing would send, then closes the sheet.
                CommonUtils.copyToClipboard(buildShareUrl());
                ToastUtils.show("复制成功");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // The sheet view is inflated and wired once, then reused on later taps.
        if (shareView == null) {
            shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
            shareView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
            shareView.findViewById(R.id.tv_share_friend).setOnClickListener(this);
            shareView.findViewById(R.id.tv_share_cpy).setOnClickListener(this);
            shareView.findViewById(R.id.share_fuck_kill).setOnClickListener(this);
        }
        showDialog(shareView);
    }

    private void showDialog(View contentView) {
        // The dialog is also created once; its content, bottom gravity and full width are
        // reapplied on each show.
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        }
        shareDialog.setContentView(contentView);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度：占屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        shareDialog.show();
    }

    /**
     * Example: type "1" with invite code C and user id U gives path user_tcode/t_code/C/userid/U,
     * the QR image U_C.png and the invite text.
     */
    private void prepareShareInfo() {
        if (type.equals("1")) {
            shareUrlPath = "user_tcode/t_code/" + MyApplication.getInstance().getUserInfo().getInviteCode() + "/userid/" + MyApplication.getInstance().getUserInfo().getUserId();
            qrUrl = "http://admin.shop.example/uploads/qr_code/" + MyApplication.getInstance().getUserInfo().getUserId() + "_" + MyApplication.getInstance().getUserInfo().getInviteCode() + ".png";
            shareText = "扫一扫二维码，让小伙伴一起玩";
        }else if (type.equals("2")) {
            shareUrlPath = "user_wechat";
            qrUrl = "http://mtest.shop.example/Public/images/about_6.png";
            shareText = "通过微信 “扫一扫”找到我们";
        }else {
            shareUrlPath = "user_app";
            qrUrl = "http://cdn.shop.example/m/Public/images/about_4.png";
            shareText = "扫一扫，下载优选商城客户端";
        }
    }

    private void shareTo(final int scene) {
        prepareShareInfo();
        Log.i("info","url="+buildShareUrl());
        ShareHelper shareHelper = new ShareHelper(this);
        // buildShareUrl runs prepareShareInfo again, so qrUrl and shareText stay in step with the
        // URL passed beside them.
        shareHelper.share(qrUrl, shareText, "优选商城，只卖正宗洋货！",buildShareUrl(),scene);
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    private String buildShareUrl() {
        prepareShareInfo();
        String shareUrl = "";
        if (shareUrlPath != null) {
            // Missing user info or an empty or null invite code gives the bare page URL; otherwise
            // the code is appended as t_code, e.g. path user_app with code C ends in
            // user_app.html?t_code=C.
            if (null == MyApplication.getInstance().getUserInfo() || "".equals(MyApplication.getInstance().getUserInfo().getInviteCode()) || MyApplication.getInstance().getUserInfo().getInviteCode() == null) {
                shareUrl = "http://m.shop.example/home/mycenter/" + shareUrlPath + ".html";
            } else {
                shareUrl = "http://m.shop.example/home/mycenter/" + shareUrlPath + ".html?t_code=" + MyApplication.getInstance().getUserInfo().getInviteCode();
            }
        }
        return shareUrl;
    }
}
