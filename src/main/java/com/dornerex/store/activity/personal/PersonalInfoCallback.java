/*
 * Shows the user's nickname, phone and QQ number from the profile reply. The avatar is loaded only
 * when its URL is non-empty.
 */
package com.dornerex.store.activity.personal;

import android.text.TextUtils;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.PersonalInfo;
import com.shop.store.utils.ImageLoaderHelper;

class PersonalInfoCallback extends ToastCallback<PersonalInfo> {
    final PersonalInfoActivity activity;

    PersonalInfoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(PersonalInfo result) {

        activity.nicknameView.setText(result.getName());
        activity.phoneView.setText(result.getPhone());
        activity.qqView.setText(result.getQq());

        String avatar = result.getAvatar();
        // TextUtils.isEmpty covers both null and "", so a blank avatar leaves the current image in
        // place.
        if(!TextUtils.isEmpty(avatar))
            ImageLoaderHelper.displayAvatar(activity.avatarImage, avatar);
    }
}
