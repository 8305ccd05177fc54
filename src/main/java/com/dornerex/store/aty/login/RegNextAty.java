/*
 * Second registration screen: takes a nickname, a password, an optional four-character promo code,
 * an optional avatar and the SMS code, checks them, and posts a register request. Three watchers
 * keep nicknameEmpty, passwordEmpty and codeEmpty current and gate the submit button. On submit,
 * RegisterTask runs register off the main thread; register builds the parameter map and sends it
 * through ForwardStringParser to RegisterResultCallback. The expected code comes from the code
 * button through onCountdownStarted and is compared with the typed code before any request is
 * made.
 */
package com.dornerex.store.aty.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.ForwardStringParser;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.NetworkUtils;
import com.shop.store.utils.OrderUtils;
import com.shop.store.utils.PhotoPicker;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.CircleImageView;
import com.dornerex.store.view.custom.I13YHCodeButton;
import com.dornerex.store.view.custom.I13YHEditText;
import com.dornerex.store.view.dialog.ActionSheetDialog;
import com.dornerex.store.view.dialog.AlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 实现注册
 */
public class RegNextAty extends BaseLoginAty implements PhotoPicker.PhotoPickerCallback, I13YHCodeButton.OnCodeListener,
        ActionSheetDialog.ActionSheetListener
{

    /**
     * Intent extra keys that RegAty writes and this screen reads.
     */
    public static final String PHONE_NUM_KEY = "phone_num";
    public static final String CODE_KEY = "code";
    private CircleImageView avatarView;
    private I13YHEditText nicknameEdit, passwordEdit,
            expressIdEdit/*推广码*/;
    private EditText codeEdit;//输入的验证码
    private I13YHCodeButton codeButton;
    /**
     * Package-visible so the watchers can toggle it.
     */
    Button submitButton;//提交按钮
    /**
     * Read by onBeforeSend and by RegisterTask when the request is built.
     */
    String phone;//短信接收号码
    /**
     * Null until onCountdownStarted runs. TextUtils.equals(null, code) is false, so until then
     * submit always reports a wrong code.
     */
    private String verifyCode;//生成的验证码

    private PhotoPicker photoPicker;
    /**
     * Null when no photo was chosen, in which case RegisterTask sends an empty avatar string.
     */
    Bitmap avatarBitmap;

    /**
     * All three start true, so submit stays disabled until every watched field has received text.
     */
    boolean nicknameEmpty = true, passwordEmpty = true, codeEmpty = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_reg_next);
    }

    @Override
    public void initData()
    {
        // Taken from the phone RegAty put in the intent; this screen has no phone field.
        phone = getIntent().getStringExtra(PHONE_NUM_KEY);
    }

    @Override
    public void configureTitle()
    {
        super.configureTitle();
        getTitleBar().setTitleText(R.string.string_register_text);
    }

    @Override
    public void initViews()
    {
        avatarView = (CircleImageView) findViewById(R.id.iv_reg_next_take_pic);
        avatarView.setOnClickListener(this);
        nicknameEdit = (I13YHEditText) findViewById(R.id.i13et_reg_next_nickname);
        expressIdEdit = (I13YHEditText) findViewById(R.id.i13et_reg_next_express_id);
        nicknameEdit.setTextWatcher4Et(new RegNicknameTextWatcher(this));

        passwordEdit = (I13YHEditText) findViewById(R.id.i13et_reg_next_pw);
        passwordEdit.setTextWatcher4Et(new RegPasswordTextWatcher(this));

        codeEdit = (EditText) findViewById(R.id.et_code_input);
        codeEdit.addTextChangedListener(new RegCodeTextWatcher(this));

        codeButton = (I13YHCodeButton) findViewById(R.id.i13cbtn_get_code);
        // The listener is set before startCountdown, so any callback the button makes reaches this
        // activity. startCountdown is given the code RegAty received.
        codeButton.setOnMustNeedListener(this);
        codeButton.setTime(60);
        codeButton.startCountdown(getIntent().getStringExtra(CODE_KEY));

        submitButton = (Button) findViewById(R.id.btn_do_sth);
        submitButton.setText(R.string.string_register_text);
        // Starts disabled to match the three flags, which all start true.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);

        findViewById(R.id.tv_reg_next_what).setOnClickListener(this);
        findViewById(R.id.tv_reg_next_see_protocal).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.iv_reg_next_take_pic:
                // The two sheet items are handled by onItemClick.
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.ActionSheetItemColor.Blue, this)
                        .addSheetItem("从相册中获取", ActionSheetDialog.ActionSheetItemColor.Blue, this).show();
                break;
            case R.id.tv_reg_next_what:
                new AlertDialog(this).builder().setPositiveButton("确定", null)
                        .setMsg("1.填写推广码,可获得邀请优惠券20元,\n"
                                + "2.推广码在【移动洋行计划】获取,详情可见官方的相关介绍.\n"
                                + "3.没有推广码,可暂时不填写,后续活动中获取.").show();
                break;
            case R.id.tv_reg_next_see_protocal:
                openActivity(ProtocalAty.class);
                break;
            case R.id.btn_do_sth:
                // The code is trimmed here, while the watcher's emptiness test is not.
                String code = codeEdit.getText().toString().trim();
                String password = passwordEdit.getTextString();
                String nickname = nicknameEdit.getTextString();
                String expressId = expressIdEdit.getTextString();
                // The password must pass isLengthInRange with bounds 6 and 12, and the nickname
                // must pass isValidNickname. If either fails, the click shows no message.
                if (DateUtils.isLengthInRange(password, 6, 12) && DateUtils.isValidNickname(nickname))
                {
                    // After trimming, the typed code must equal verifyCode exactly. For example,
                    // verifyCode "1234" and input " 1234 " pass.
                    if (!TextUtils.equals(verifyCode, code))
                    {
                        ToastUtils.showRes(R.string.errcode_register_code_is_error);
                    } else if (codeButton.getCodeIsValid())
                    {
                        // Reached only when getCodeIsValid is true; otherwise a matching code does
                        // nothing. An empty promo code is allowed, but any other must be exactly
                        // four characters: "123" is rejected, "1234" goes on.
                        if (!TextUtils.isEmpty(expressId) && expressId.length() != 4)
                        {
                            ToastUtils.show("推广码必须为四位");
                            return;
                        }
                        // Avatar encoding and the network call run in RegisterTask, not in this
                        // click handler.
                        new RegisterTask(this, nickname, password, expressId).execute(new Void[0]);
                    }
                }
                break;
        }
    }

    final void register(String phone, String nickname, String password, String expressId, String avatarStr)
    {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=User&a=register");
        request.setParams(buildRegisterParams(phone, nickname, password, expressId, avatarStr));
        // The reply goes to RegisterResultCallback, which shows a toast and finishes this screen
        // on success.
        new ForwardStringParser(new RegisterResultCallback(this)).attach(this).execute(request);
    }

    /**
     * @param phone     手机号
     * @param nickname  用户名
     * @param password  密码
     * @param expressId 推广码
     * @param avatarStr 头像
     */
    private Map<String, String> buildRegisterParams(String phone, String nickname, String password, String expressId,
                                                    String avatarStr)
    {
        // tgm carries the promo code and timg the avatar string; either can be empty.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Only the encrypted form of the password is put into the map.
        params.put("password", OrderUtils.encryptPassword(password));
        params.put("nickname", nickname);
        params.put("tgm", expressId);
        params.put("timg", avatarStr);
        params.put("verify", verifyCode);//提交前已与输入的验证码比对
        // The IP is looked up again, on whatever thread builds this map.
        params.put("ip", NetworkUtils.getLocalIpAddress());
        params.put("regway", "3");
        return params;
    }

    @Override
    public void onBeforeSend()
    {
        // Always the number from the intent, since the phone cannot be edited on this screen.
        codeButton.setPhoneStr(phone);
    }

    @Override
    public void onCountdownStarted(String code)
    {
        // Stored for the comparison in the submit branch, and later sent as verify.
        verifyCode = code;
    }

    @Override
    public void onItemClick(int from)
    {
        // The picker is created on first use and then reused, so later activity results reach the
        // same instance.
        if (photoPicker == null)
        {
            photoPicker = new PhotoPicker(this);
            photoPicker.setCallback(this);
        }
        switch (from)
        {
            // Case 1 takes a photo and case 2 picks from the album; other values do nothing.
            case 1:
                photoPicker.takePhoto();
                break;
            case 2:
                photoPicker.pickFromAlbum();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the picker exists are ignored.
        if (photoPicker != null)
        {
            photoPicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPhotoLoaded(Bitmap photoBitmap)
    {
        // Kept for RegisterTask to encode, and shown in the avatar view at once.
        avatarBitmap = photoBitmap;
        avatarView.setImageBitmap(photoBitmap);
    }
}
