// Stands in for PushAgent of the Umeng push SDK (com.umeng.message); the push service is outside this project.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the push settings the app gives it: no messages arrive without the push service.
 */
public class PushAgent {
    private static PushAgent instance;

    private boolean started;
    private boolean enabled;
    private boolean debugMode;
    private int notificationPlaySound;
    // alias type -> alias; an exclusive alias replaces the earlier one of its type
    private final Map<String, String> aliases = new HashMap<String, String>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        started = true;
    }

    public void enable() {
        enabled = true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public synchronized void addExclusiveAlias(String alias, String type) {
        aliases.put(type, alias);
    }

    public synchronized void removeAlias(String alias, String type) {
        if (alias.equals(aliases.get(type))) {
            aliases.remove(type);
        }
    }
}
