/*
 * Shows one group-buy for a goods item and lets the user share it. onCreate reads the goods and
 * group ids from the intent, and requestGroupInfo posts them to group_info, with the reply handed
 * to BeginGroupCallback. Every click goes through onClick, which builds a bundle of
 * selectedGoodsId, groupId and, for a leader, a mode entry. It then opens the goods info or rule
 * screen, or shows a bottom share sheet. The sheet view and its dialog are created once and
 * reused, and their buttons lead back to onClick to share, copy the link or close.
 */
package com.dornerex.store.aty.group;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.GroupMemberAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.GroupBuyDetailParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.ContactInfo;
import com.dornerex.store.model.Product;
import com.shop.store.utils.CommonUtils;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.ShareHelper;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.CountdownView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeginGroupActivity extends BaseLoginAty implements View.OnClickListener,AdapterView.OnItemClickListener{
    public static final String EXTRA_GOODS_ID="goodsid";
    public static final String EXTRA_GROUP_ID="group_id";
    /**
     * The key string is "1", and the value stored under it is also "1".
     */
    public static final String EXTRA_MODE="1";
GroupMemberAdapter groupMemberAdapter;
    CountdownView countdownView;//倒计时
    private DateFormat timeFormat;
    private long startTime=0;
     /**
      * Seconds in one day: 24 × 60 × 60 = 86400.
      */
     long oneDaySeconds=24*60*60;

    private ImageView titleImage;
    TextView titleText;
    TextView numText;
    TextView priceText;
    private LinearLayout groupRuleLayout;
    LinearLayout yesLayout;
    private LinearLayout noLayout;
    private LinearLayout allLayout;


    Button goAgainButton;
    TextView noNumText;
   TextView noText;
    String groupId;
    private String goodsId;
    private GroupBuyDetailParser groupDetailParser;
    String selectedGoodsId;
    int groupStartTime;
    int groupSize;
    private ImageView shareIcon;
    private Dialog shareDialog;
    private View shareDialogView;
    /**
     * selectedGoodsId, isLeader, shareInfo, shareId and shareDesc are only read in this class, by
     * onClick and the share methods.
     */
    Product shareInfo;
    String shareId;
    String shareDesc;
    ImageView groupImage,typeImage;
    boolean isLeader;

    private Button goGroupButton,unusedButton;
    List<ContactInfo> groupMembers;
    GridView memberGrid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_begin_group);

        // 24-hour format showing hours, minutes and seconds.
        timeFormat = new SimpleDateFormat("HH:mm:ss");

        goodsId=getIntent().getStringExtra(EXTRA_GOODS_ID);
        groupId=getIntent().getStringExtra(EXTRA_GROUP_ID);


        ImageLoaderHelper.displayImage(titleImage, "http://cdn.shop.example/m/Public/images/p1.jpg");
        // The request is sent as soon as the activity is created, using the ids read just above;
        // an id whose extra is absent is sent as null.
        requestGroupInfo();



    }

    @Override
    public void initViews() {
        groupMembers =new ArrayList<>();

        titleImage= (ImageView) findViewById(R.id.iv_title);
        groupImage= (ImageView) findViewById(R.id.iv_group);
        titleText= (TextView) findViewById(R.id.tv_title);
        typeImage= (ImageView) findViewById(R.id.iv_type);
        groupRuleLayout= (LinearLayout) findViewById(R.id.ll_group_rule);
        yesLayout= (LinearLayout) findViewById(R.id.ll_yes);
        noLayout= (LinearLayout) findViewById(R.id.ll_no);
        findViewById(R.id.bt_go_group).setOnClickListener(this);
        findViewById(R.id.ll_go_datail).setOnClickListener(this);
        numText= (TextView) findViewById(R.id.tv_num);
        priceText= (TextView) findViewById(R.id.tv_gprive);
        groupRuleLayout.setOnClickListener(this);

        memberGrid= (GridView) findViewById(R.id.gridView);
        goAgainButton= (Button) findViewById(R.id.bt_go_again_group);
        goAgainButton.setOnClickListener(this);
        countdownView = (CountdownView) findViewById(R.id.cv_time);


        noNumText= (TextView) findViewById(R.id.tv_no_num);
        noText= (TextView) findViewById(R.id.tv_no);
        allLayout= (LinearLayout) findViewById(R.id.ll_all);
    }

    @Override
    public void configureTitle() {
        super.configureTitle();

        super.configureTitle();
        getPresenter().setTitleText(R.string.fight_groups_title);

    }

    private void requestGroupInfo() {
        RequestTask requestTask = new RequestTask(Request.Method.POST,true);
        requestTask.setPath("c=Promo&a=group_info");
        requestTask.setParams(new HashMap<String, String>());
        requestTask.getParams().put("group_id",groupId);
        requestTask.getParams().put("goodsid", goodsId);

        // The parser is attached to this activity, and BeginGroupCallback receives this activity
        // to update.
        new GroupBuyDetailParser(new BeginGroupCallback(this)).attach(this).execute(requestTask);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the switch below runs.
        super.onClick(v);
        // The bundle is built for every click, even ones that open no screen, and it carries
        // selectedGoodsId rather than the goodsId read from the intent.
        Bundle bundle=new Bundle();
        bundle.putString(EXTRA_GOODS_ID,selectedGoodsId);
        bundle.putString(EXTRA_GROUP_ID,groupId);
        // For a user who isn't the leader, the mode key is left out of the bundle.
        if(isLeader){
            bundle.putString(EXTRA_MODE,"1");
        }
        switch (v.getId()){
            case R.id.bt_go_again_group:
                openActivity(GroupGoodsInfoActivity.class, bundle);
                break;
            case R.id.bt_go_group:
                showShareDialog();
                break;
            // 分享
            case R.id.share_fuck_kill:
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.tv_share_wechat:
                // Share types 0 and 1 go to ShareHelper; shareToPlatform fills the title and text
                // differently for type 1.
                shareToPlatform(0);
                break;
            case R.id.tv_share_friend:
                shareToPlatform(1);
                break;
            case R.id.tv_share_cpy:
                // Copies the same link that the share actions send. When shareInfo is null the
                // link is an empty string, and the success toast is still shown.
                CommonUtils.copyToClipboard(getShareUrl());
                ToastUtils.show("复制成功");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.ll_go_datail:
                openActivity(GroupGoodsInfoActivity.class, bundle);
        break;
            case  R.id.ll_group_rule:
                openActivity(RuleActivity.class);
                break;
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    private void showShareDialog() {
        // The sheet view is inflated once, and its four buttons point to this activity's onClick,
        // so later calls reuse the wired view.
        if (shareDialogView == null) {
            shareDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
            shareDialogView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
            shareDialogView.findViewById(R.id.tv_share_friend).setOnClickListener(this);
            shareDialogView.findViewById(R.id.tv_share_cpy).setOnClickListener(this);
            shareDialogView.findViewById(R.id.share_fuck_kill).setOnClickListener(this);
        }
        showDialog(shareDialogView);
    }
    private void showDialog(View dialogView) {
        if (shareDialog == null) {
            // The dialog is also created only once, but its content view is set again on every
            // call with the same view.
            shareDialog = new Dialog(BeginGroupActivity.this, R.style.ActionSheetDialogStyle);
        }
        shareDialog.setContentView(dialogView);
        Window window = shareDialog.getWindow();
        // 对话框从底部弹出，宽度铺满
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with zero offsets keeps the sheet flush against the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        shareDialog.show();
    }
    private String getShareUrl() {
        // Returns an empty string when shareInfo is null. Otherwise it returns the home page link
        // for shareId. The user's promo code is added as t_code only when a user is logged in and
        // the code is neither null nor empty.
        return shareInfo != null ? MyApplication.getInstance().getUserInfo() != null && !"".equals(MyApplication.getInstance().getUserInfo().getPromoCode()) &&
                MyApplication.getInstance().getUserInfo().getPromoCode() != null ?
                "http://m.shop.example/home/" + shareId + ".html?t_code=" + MyApplication.getInstance().getUserInfo().getPromoCode() :
                "http://m.shop.example/home/" + shareId + ".html" : "";
    }

    private void shareToPlatform(int type) {
        if (shareInfo != null) {
            // The URL is logged at info level before sharing.
            Log.i("info", "url=" + getShareUrl());
            ShareHelper shareHelper = new ShareHelper(this);
            // For type 1 the description becomes the title and the body is empty; for any other
            // type the product title is the title and the description is the body.
            shareHelper.share(shareInfo.getImage(), type== 1 ?  shareDesc : shareInfo.getTitle(),
                    type == 1 ? "" : shareDesc, getShareUrl(),
                    type);
        }
        // The sheet is dismissed even when shareInfo is null and nothing was shared.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }
}
