/*
 * Downloads a new app package from the intent's "url" extra on the IntentService worker thread and
 * saves it in the external cache directory under the URL's last path segment. It then starts the
 * package installer for that file. On an I/O failure the partial file is deleted and nothing is
 * installed, and the connection is disconnected either way.
 */
package com.dornerex.store.aty.welcome;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.shop.store.utils.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包
 */
public class UpdataService extends IntentService {

    public UpdataService() {
        super("UpdataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // Example: a URL ending in "/app-2.apk" is saved as "app-2.apk"; a URL without "/" uses
        // the whole string as the name.
        File apk = new File(getExternalCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read signals end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            AppLog.logInfo("新版本已下载到" + apk.getPath());
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // NEW_TASK is required because the installer is started from a service, not from an
            // activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        } catch (IOException e) {
            e.printStackTrace();
            apk.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
