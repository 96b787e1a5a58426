/*
 * Stand-in for the Urban Airship push SDK's push manager: keeps the user-notifications flag and
 * the push listeners. deliverPush is the host side's way in: it hands a push to every listener,
 * as the push service does when one arrives.
 */
package com.urbanairship.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {

    private final List<PushListener> listeners = new CopyOnWriteArrayList<>();
    private boolean userNotificationsEnabled;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void addPushListener(PushListener listener) {
        listeners.add(listener);
    }

    /**
     * Host side: delivers a push to the listeners on the calling thread. No notification is
     * posted for it, so they are told notificationPosted = false.
     */
    public void deliverPush(PushMessage message) {
        for (PushListener listener : listeners) {
            listener.onPushReceived(message, false);
        }
    }
}
