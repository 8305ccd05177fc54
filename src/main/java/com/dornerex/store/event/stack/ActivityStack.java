/*
 * Static listener registry: notifyCartChanged calls showRedDot on every registered listener, in
 * list order.
 */
package com.dornerex.store.event.stack;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public static List<ActivityStackListener> listeners = new ArrayList<ActivityStackListener>();

    public interface ActivityStackListener {
        void showRedDot();
    }

    public static void notifyCartChanged() {
        // The size is read once, so a listener added during the loop is not called in this round.
        int listenerCount = listeners.size();
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).showRedDot();
        }
    }
}
