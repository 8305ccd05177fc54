/*
 * Checks that the app has installed PushNotifyCallback as XGPushManager's static callback, and
 * that a notification posted through XGPushManager reaches NotificationManager with its title and
 * text.
 */
package com.dornerex.store.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotifyCallbackTest {

    @Test
    public void theAppsCallbackShowsANotificationPostedThroughXg() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The callback field is private and static, so it is read by reflection with a null
        // receiver.
        Field callback = XGPushManager.class.getDeclaredField("callback");
        callback.setAccessible(true);
        assertTrue(callback.get(null) instanceof PushNotifyCallback);

        // Takes the title first and the text second, which the extras checked below must match.
        XGPushManager.postNotification(app, "洋礼包上新", "宝宝成长礼包限量开抢");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("洋礼包上新", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("宝宝成长礼包限量开抢", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
