/*
 * Shows and edits the logged-in user's avatar, nickname, phone and QQ. Profile data is fetched on
 * load; tapping a text row opens ChangeInfoActivity, and tapping the avatar row opens an action
 * sheet leading to PhotoPicker. Every edit goes through updateMemberInfo, which posts the field
 * named by changeType with its new value, so changeType must be set before each request is built.
 * Updates reach screens through two static listener lists that each instance joins in initView and
 * leaves in onDestroy.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.callback.BitmapListener;
import com.dornerex.store.base.callback.TextListener;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.PersonalInfoParser;
import com.dornerex.store.dao.request.TextResponseParser;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.OrderUtils;
import com.shop.store.utils.PhotoPicker;
import com.dornerex.store.view.custom.CircleImageView;
import com.dornerex.store.view.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInfoActivity extends BaseLoginAty implements BitmapListener, TextListener,
        PhotoPicker.PhotoPickerCallback, ActionSheetDialog.ActionSheetListener {
    /**
     * Marks results coming back from ChangeInfoActivity; other results go to the photo picker.
     */
    private final int changeInfoRequestCode = 0x123;

    /**
     * Static, so the lists are shared by all instances and live as long as the class; each
     * instance removes itself in onDestroy.
     */
    public static List<TextListener> nicknameListeners = new ArrayList<TextListener>();;
    public static List<BitmapListener> avatarListeners = new ArrayList<BitmapListener>();;

    CircleImageView avatarImage;
    TextView nicknameView, phoneView, qqView;
    private PhotoPicker imagePicker;

    private Bitmap avatarBitmap;

    /**
     * Server field name for the pending update ("timg", "name" or "qq"); buildUpdateParams uses it
     * as the map key.
     */
    String changeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_personal_info);

    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTopBar().setTitleRes(R.string.string_personal_info);
    }

    @Override
    public void initView() {
        this.findViewById(R.id.ll_personal_avatar_area).setOnClickListener(this);
        this.findViewById(R.id.ll_personal_nickname_area).setOnClickListener(this);
        this.findViewById(R.id.ll_personal_qq_area).setOnClickListener(this);
        this.findViewById(R.id.tv_personal_setting).setOnClickListener(this);

        avatarListeners.add(this);
        nicknameListeners.add(this);

        avatarImage = (CircleImageView) findViewById(R.id.riv_personal_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_personal_nickname);
        phoneView = (TextView) findViewById(R.id.tv_personal_phone);
        qqView = (TextView) findViewById(R.id.tv_personal_qq);

    }

    @Override
    public void loadData() {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=user&a=get_member_info");
        request.setParams(new HashMap<String, String>());
        // Only the user id is sent; the response goes through PersonalInfoParser to
        // PersonalInfoCallback.
        request.getParams().put("userid", MyApplication.getInstance().getUserInfo().getUserId());
        new PersonalInfoParser(new PersonalInfoCallback(this)).attach(this).execute(request);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_personal_avatar_area:
                // Set before the sheet opens so a photo picked later is posted under the avatar
                // field.
                changeType = "timg";
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.ActionSheetItemColor.Blue, this)
                        .addSheetItem("从相册中获取", ActionSheetDialog.ActionSheetItemColor.Blue, this).show();
                break;
            case R.id.ll_personal_nickname_area:
                Intent nicknameIntent = new Intent(this, ChangeInfoActivity.class);
                changeType = "name";
                // Passes the field type and its currently shown text; the edited value comes back
                // in onActivityResult under the change-result extra.
                nicknameIntent.putExtra("com.dornerex.store.EXTRA_CHANGE_TYPE", changeType);
                nicknameIntent.putExtra("com.dornerex.store.EXTRA_CHANGE_INFO", nicknameView.getText().toString());
                startActivityForResult(nicknameIntent, changeInfoRequestCode);
                break;
            case R.id.ll_personal_qq_area:
                Intent qqIntent = new Intent(this, ChangeInfoActivity.class);
                changeType = "qq";
                qqIntent.putExtra("com.dornerex.store.EXTRA_CHANGE_TYPE", changeType);
                qqIntent.putExtra("com.dornerex.store.EXTRA_CHANGE_INFO", qqView.getText().toString());
                startActivityForResult(qqIntent, changeInfoRequestCode);
                break;
            // This case has no break and falls into default, which only breaks, so nothing else
            // runs.
            case R.id.tv_personal_setting:
                startActivity(new Intent(this, SettingActivity.class));
            default:
                break;
        }
    }

    private void updateMemberInfo(String value) {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=user&a=update_member");
        request.setParams(buildUpdateParams(value));
        new TextResponseParser(new PersonalInfoFieldCallback(this, value)).execute(request);
    }

    /**
     * Builds a two-entry map, e.g. userid with the user's id plus qq with the new value when
     * changeType is "qq".
     */
    private Map<String, String> buildUpdateParams(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", MyApplication.getInstance().getUserInfo().getUserId());
        params.put(changeType, value);
        return params;
    }

    /**
     * Index 1 takes a photo, index 2 picks from the album, and any other index is ignored.
     */
    @Override
    public void onItemClick(int sourceIndex) {
        // Created on first use and kept, so onActivityResult can hand camera and album results to
        // the same picker.
        if (imagePicker == null) {
            imagePicker = new PhotoPicker(this);
            imagePicker.setCallback(this);
        }
        switch (sourceIndex) {
            case 1:
                imagePicker.takePhoto();
                break;
            case 2:
                imagePicker.pickFromAlbum();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the change-info request triggers an update; a cancelled one falls
        // through to the picker branch, which receives it only if a picker exists.
        if (requestCode == changeInfoRequestCode && resultCode == RESULT_OK) {
            updateMemberInfo(data.getStringExtra("com.dornerex.store.EXTRA_CHANGE_RESULT"));
        } else if (null != imagePicker) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPhotoLoaded(Bitmap bitmap) {
        // Forces changeType back to the avatar field in case a text edit ran in between, keeps the
        // bitmap for notifyAvatarChanged, and uploads it as the string OrderUtils.encodeBitmap
        // produces.
        changeType = "timg";
        avatarBitmap = bitmap;
        updateMemberInfo(OrderUtils.encodeBitmap(avatarBitmap));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        avatarListeners.remove(this);
        nicknameListeners.remove(this);
    }

    /**
     * Updates the in-memory user info and the UserInfoSp store before notifying listeners, so
     * readers of either see the new name.
     */
    final void notifyNicknameChanged(String nickname) {
        MyApplication.getInstance().getUserInfo().setNickname(nickname);
        new UserInfoSp(this).setNickname(nickname);
        // The size is read once, so a listener added during the loop is not called this round.
        int listenerCount = nicknameListeners.size();
        for (int i = 0; i < listenerCount; i++) {
            nicknameListeners.get(i).onTextChanged(nickname);
        }
    }

    /**
     * Sends the bitmap last kept by onPhotoLoaded to each registered avatar listener, this one
     * included.
     */
    final void notifyAvatarChanged() {
        int listenerCount = avatarListeners.size();
        for (int i = 0; i < listenerCount; i++) {
            avatarListeners.get(i).onBitmapLoaded(avatarBitmap);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        avatarImage.setImageBitmap(bitmap);
    }

    @Override
    public void onTextChanged(String text) {
        nicknameView.setText(text);
    }
}
