package com.torravex.teacher.activity;

class BackPressedRunnable implements Runnable {
    final WeikeJsBridge2 bridge;

    BackPressedRunnable(WeikeJsBridge2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.onBackPressed();
    }
}
