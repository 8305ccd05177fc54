/*
 * Drives the settings screen under Robolectric against a ShopServer that setUp starts and tearDown
 * stops around every test. Before the activity is built, a user is saved through UserInfoSp. The
 * version-check tests click the check row, then poll with ShopTestSupport.waitFor until the
 * asynchronous reply shows a dialog or a toast. The update test then runs the download service by
 * hand from the captured intent, and waits for both the written file and the install intent. Other
 * tests fill several cache stores and check that clearing removes them but keeps the user prefs
 * file, and that the about-us row loads a page under the server's URL.
 */
package com.dornerex.store.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.aty.welcome.UpdataService;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private ShopServer server;
    private SettingActivity setting;
    /**
     * One application instance serves the prefs, the storage paths and the shadow that records
     * activities started outside the settings screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        // The user is saved before buildActivity, so it is already stored when the activity's
        // setup() runs.
        User.saveUser(new UserInfoSp(app), new User("1", "小白", "", "", "", ""), 0);
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so no test reuses another test's instance.
        server.stop();
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndTheServiceDownloadsIt() throws Exception {
        // The installed version reads 1.0, while the server's default data offers 2.0, which the
        // dialog title below asserts.
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.tv_text_version)).getText().toString());
        setting.findViewById(R.id.rl_check_version_aty_setting).performClick();
        // The offer dialog exists only after the asynchronous check replies, so the test polls
        // instead of reading it at once.
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本:2.0", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives posted main-looper work time to run before the started service is read.
        ShopTestSupport.idleFor(50);
        Intent download = shadowOf(setting).getNextStartedService();
        assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());
        // The download URL is built from server.url() plus the versioned file name, so it follows
        // whatever port the server got.
        assertEquals(server.url() + "download/store_2.0.apk", download.getStringExtra("url"));

        // Robolectric only records startService calls, so the service is created here from the
        // captured intent with flags 0 and startId 1.
        Robolectric.buildService(UpdataService.class, download).create().startCommand(0, 1);
        final File apk = new File(app.getExternalCacheDir(), "store_2.0.apk");
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The service writes the file off the test thread, so the test polls until it
                // exists with the exact served body.
                return apk.exists() && new String(Files.readAllBytes(apk.toPath()), "UTF-8").equals("stand-in apk 2.0");
            }
        });
        // The install intent is recorded on the application's shadow, not the activity's, and it
        // may arrive after the file is complete.
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noNewerVersionSaysSo() throws Exception {
        // Lowers the server's client_version to "1" so that it is not above the installed 1.0, and
        // the check must report "already latest".
        server.data().root.getJSONObject("app_version").put("client_version", "1");
        setting.findViewById(R.id.rl_check_version_aty_setting).performClick();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anUnreachableServerIsToldAndOffersNothing() {
        // Port 1 on loopback refuses connections, so the check fails at the network layer and must
        // show the no-network toast.
        ApiConfig.setHost("http://127.0.0.1:1/");
        setting.findViewById(R.id.rl_check_version_aty_setting).performClick();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "网络不存在，请检查网络".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Creates the directory if needed plus an empty file in it, so every store is non-empty before
     * clearing.
     */
    private static File put(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        new FileOutputStream(file).close();
        return file;
    }

    @Test
    public void clearCacheEmptiesTheCacheStoresButKeepsTheLogin() throws Exception {
        // Marks external storage as mounted so the external cache and pictures paths count as
        // present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dataDir = new File(app.getApplicationInfo().dataDir);
        app.getSharedPreferences("i13yh_cache", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        app.openOrCreateDatabase("yh.db", Context.MODE_PRIVATE, null).close();
        // Covers internal, external and files dirs, the share directory itself (via
        // getParentFile), the image loader's disk cache, the external pictures folder, the cache
        // prefs file and the database file.
        File[] stores = {put(app.getCacheDir(), "a"), put(app.getExternalCacheDir(), "b"), put(app.getFilesDir(), "c"),
                put(new File(app.getCacheDir(), "share"), "f").getParentFile(),
                put(ImageLoader.getInstance().getDiskCache().getDirectory(), "d"),
                put(new File(Environment.getExternalStorageDirectory(), "storeapp/cache/pics"), "e.png"),
                new File(dataDir, "shared_prefs/i13yh_cache.xml"), app.getDatabasePath("yh.db")};
        for (File store : stores) {
            assertTrue(store.getPath(), store.exists());
        }

        setting.findViewById(R.id.rl_clear_cache_aty_setting).performClick();
        // The progress dialog is showing right after the click; its dismissal is the only signal
        // that clearing finished.
        assertTrue(setting.clearCacheDialog.isShowing());
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !setting.clearCacheDialog.isShowing();
            }
        });
        for (File store : stores) {
            assertFalse(store.getPath(), store.exists());
        }
        // The user prefs file must survive, unlike the cache prefs file in the list.
        assertTrue(new File(dataDir, "shared_prefs/user_info.xml").exists());
    }

    @Test
    public void theAboutUsRowOpensThePageTheServerNames() {
        setting.findViewById(R.id.rl_about_us_aty_setting).performClick();
        // Robolectric records the intent without launching it, so the about page is built from it
        // by hand.
        Intent about = shadowOf(setting).getNextStartedActivity();
        final AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The WebView load happens after setup returns, so the shadow's last loaded URL is
                // polled.
                return (server.url() + "about_us.html").equals(shadowOf((WebView) page.findViewById(R.id.webview_dialog_about_us)).getLastLoadedUrl());
            }
        });
    }
}
