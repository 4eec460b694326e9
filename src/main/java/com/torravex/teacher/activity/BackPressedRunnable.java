/*
 * Runnable that calls onBackPressed on the activity reached through the bridge's activity field.
 */
package com.torravex.teacher.activity;

class BackPressedRunnable implements Runnable {
    final WeikePlayerJsBridge bridge;

    BackPressedRunnable(WeikePlayerJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.onBackPressed();
    }
}
