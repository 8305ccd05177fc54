/*
 * Sets up process-wide services when the app process starts. These are a static self-reference, a
 * Volley request queue, the image loader, a crash handler for release builds, and a push
 * notification callback that is registered only in the main process. Other classes reach the
 * request queue, the cached logged-in User and the display metrics through getInstance. That
 * reference is null until onCreate runs, so anything built from it, such as PostageSp, must come
 * later.
 */
package com.dornerex.store.global;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.CacheCleaner;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.List;

public class MyApplication extends Application{

    private static MyApplication instance;

    public static MyApplication getInstance(){
        return instance;
    }

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that the steps below, and anything they trigger, can already use
        // getInstance.
        instance = this;

        requestQueue = Volley.newRequestQueue(this);

        initImageLoader();

        // Installed only on the thread that runs onCreate, not as the default for all threads, and
        // only when debug logging is off.
        if (!AppLog.debug) {
            Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler());
        }

        // onCreate runs once in each process of the app, so this check keeps the push callback in
        // the main process only.
        if (isMainProcess()){
            XGPushManager.setNotifactionCallback(new PushNotifyCallback(this));
        }
    }

    /**
     * Returns true only when a running process has both this pid and the package name as its
     * process name, and false when no such entry is found.
     */
    public boolean isMainProcess(){
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        boolean isMain = false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isMain = true;
                break;
            }
        }
        return isMain;
    }

    private User userInfo;

    /**
     * Reads the preferences lazily and keeps the result. When no user id is stored the result
     * stays null, so each later call reads the preferences again.
     */
    public User getUserInfo(){
        if (userInfo == null){
            userInfo = new UserInfoSp(this).getUserInfo();
        }
        return userInfo;
    }

    /**
     * Changes only the in-memory copy and does not write to the preferences.
     */
    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    private void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // The disk cache is 52428800 bytes, which is 50 MiB. LIFO order loads the most recently
        // requested images first.
        config.threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO);

        if (AppLog.debug) config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private class CrashHandler implements Thread.UncaughtExceptionHandler {

        /**
         * Captured when the handler is built, so it can be handed the crash if writing the log
         * fails.
         */
        private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // Clears the shared preferences first, then writes the stack trace to errorLog.txt in
            // external storage, then kills its own process.
            try {
                CacheCleaner.clearSharedPrefs(getBaseContext());
                PrintWriter pw = new PrintWriter(new File(Environment.getExternalStorageDirectory(), "errorLog.txt"));
                ex.printStackTrace(pw);
                pw.close();
                Process.killProcess(Process.myPid());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // 日志写不出时交给系统默认的处理，结束进程
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * Builds a new DisplayMetrics for the default display on every call.
     */
    public DisplayMetrics getDisplayMetrics(){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics;
    }
}
