package com.dornerex.store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dornerex.store.config.ApiConfig;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** Starts the shop server stand-in for a test, points the app at it, and waits on the main looper. */
public final class ShopTestSupport {

    private ShopTestSupport() {
    }

    public static ShopServer startServer() {
        ShopServer server = ShopServer.start();
        // This must run before any activity is built, so that the app's requests reach this
        // server.
        ApiConfig.setHost(server.url());
        return server;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling first runs callbacks already posted to the main thread before the
                // condition is checked.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // The short sleep lets background threads deliver responses, which the next idle
                // then runs.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test at once instead of retrying.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Idles the main looper for the given time, letting requests in flight answer. */
    public static void idleFor(long millis) {
        // The bound is wall-clock time. With the 10 ms sleeps, 3000 ms gives at most about 300
        // rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing.
                return;
            }
        }
    }
}
