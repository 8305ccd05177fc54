/*
 * After a profile field update succeeds, applies the sent value on screen according to the
 * activity's changeType. A "name" change notifies the nickname change, "qq" sets the QQ text and
 * "timg" refreshes the avatar.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.base.request.ToastCallback;

class PersonalInfoFieldCallback extends ToastCallback {
    final PersonalInfoActivity activity;
    final String value;

    PersonalInfoFieldCallback(PersonalInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void setValue(Object result) {
        // The server's String response is passed on, but updateField uses the stored value
        // instead.
        updateField((String)result);
    }

    public void updateField(String response){
        // changeType must be set before the reply arrives; values other than the three listed do
        // nothing.
        if (activity.changeType.equals("name")) {
            activity.notifyNicknameChanged(this.value);
        } else if (activity.changeType.equals("qq")) {
            activity.qqView.setText(this.value);
        }
        else if (activity.changeType.equals("timg")) {
            activity.notifyAvatarChanged();
        }
    }
}
