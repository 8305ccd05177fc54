/*
 * Stores the server's latest version name and APK URL on the settings activity. It then shows the
 * update dialog when the server's version number exceeds the installed version code, and a
 * no-new-version toast otherwise.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.R;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Version;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.OrderUtils;
import com.shop.store.utils.ToastUtils;

class VersionCallback extends ToastCallback<Version> {
    final SettingActivity activity;

    VersionCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Version result) {
        activity.latestVersion = result.getClient_version_name();
        activity.downloadUrl = result.getClient_apk();

        // Example: server "12" against installed 11 opens the dialog, while "11" shows the toast.
        // A non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(result.getClient_version()) > OrderUtils.getVersionCode(activity)) {
            AppLog.logInfoWithTag("tag", "result.getClient_version()=" + result.getClient_version() +
                    " ,Tools.getVersion(SettingActivity.this)=" + OrderUtils.getVersionCode(activity));
            activity.showUpdateDialog();
        } else {
            ToastUtils.showToastRes(R.string.string_no_new_version);
        }
    }
}
