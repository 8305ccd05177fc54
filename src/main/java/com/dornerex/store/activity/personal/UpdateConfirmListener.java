/*
 * Confirm handler for the update dialog. It starts UpdataService with the settings activity's
 * downloadUrl as the "url" extra, then dismisses the dialog.
 */
package com.dornerex.store.activity.personal;

import android.content.DialogInterface;
import android.content.Intent;

import com.dornerex.store.aty.welcome.UpdataService;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    UpdateConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent downloader = new Intent(activity, UpdataService.class);
        // downloadUrl is set by VersionCallback before it shows this dialog.
        downloader.putExtra("url", activity.downloadUrl);
        activity.startService(downloader);

        dialog.dismiss();
    }
}
