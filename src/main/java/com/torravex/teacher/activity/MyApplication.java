/*
 * Keeps the running Application in a static field that onCreate sets, and initializes Fresco there
 * so image views elsewhere can load from URIs.
 */
package com.torravex.teacher.activity;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {

    public static MyApplication instance;

    /**
     * Before onCreate runs, this builds a plain instance with new and logs an error; onCreate
     * later replaces it with the framework's instance.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
            LogUtils.e("MyApplication is null");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }
}
