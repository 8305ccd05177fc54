/*
 * Clears the app's caches in six stages, each after a 500 ms sleep. After each stage it moves the
 * settings screen's clear-cache dialog forward: 10, 20, 30, 50, 70 and then 100. The dialog is
 * dismissed after the last stage.
 */
package com.dornerex.store.activity.personal;

import android.os.Environment;

import com.shop.store.utils.AppLog;
import com.shop.store.utils.CacheCleaner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ClearCacheRunnable implements Runnable {
    final SettingActivity activity;

    ClearCacheRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Six passes, one stage each. The sleeps make a run take at least 3 seconds (6 × 500 ms).
        // An interrupt is only printed, and that pass's stage still runs.
        for (int i = 0; i < 6; i++) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Stage order: cache dir, external cache, databases, the image loader's memory cache
            // plus the pics folder, the image disk cache, then shared preferences and the files
            // dir.
            if (i == 0) {
                CacheCleaner.clearCacheDir(activity);
                activity.clearCacheDialog.setProgress(10);


            } else if (i == 1) {
                CacheCleaner.clearExternalCache(activity);
                activity.clearCacheDialog.setProgress(20);

            } else if (i == 2) {
                CacheCleaner.clearDatabases(activity);
                activity.clearCacheDialog.setProgress(30);

            } else if (i == 3) {
                ImageLoader.getInstance().clearMemoryCache();
                // The folder path is the external storage root followed by storeapp/cache/pics/.
                File cache = new File(Environment.getExternalStorageDirectory()+"/storeapp/cache/pics/");
                if(cache.exists()) {
                    CacheCleaner.deleteDirectory(cache.getPath());
                    // Logs whether the folder still exists after deleteDirectory has run.
                    AppLog.logInfo("file.exists()=" + cache.exists());
                }else{
                    AppLog.logInfo("文件不存在");
                }
                activity.clearCacheDialog.setProgress(50);

            } else if (i == 4) {
                ImageLoader.getInstance().clearDiskCache();
                activity.clearCacheDialog.setProgress(70);

            } else {
                CacheCleaner.clearSharedPrefs(activity);
                CacheCleaner.clearFilesDir(activity);
                activity.clearCacheDialog.setProgress(100);
                // Dismissal happens only in the final pass, right after progress reaches 100.
                activity.clearCacheDialog.dismiss();
            }
        }

    }
}
