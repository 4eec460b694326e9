package com.torravex.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravex.server.ApiServer;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.AppUtil;
import com.torravex.teacher.util.HttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as a user would: the API server stand-in on this machine, screens started by their intents. */
public class AppRun {
    private static ApiServer server;

    /** The server, started once, and the app's base-URL setting pointed at it. */
    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("torravex.api.url", server.getBaseUrl());
        }
        return server;
    }

    /** A new server with the seeded state, for a test that needs it as seeded. */
    public static synchronized ApiServer restart() throws IOException {
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }

    /** A saved session of the seeded teacher, as a login leaves it, so the app starts signed in. */
    public static void signIn() throws IOException {
        server().state.getJSONObject("tokens").put("token-t1", "t1");
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.putSetting(context, "app.auth.token", "token-t1");
        AppSettings.putSetting(context, "app.auth.userid", "t1");
        AppSettings.putSetting(context, "app.auth.mobile", "13800000001");
        AppSettings.putSetting(context, "app.auth.version", AppUtil.getVersionName(context));
    }

    /** Starts the launcher activity and lets the app settle. */
    public static Activity launch() throws IOException {
        server();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(com.torravex.teacher.activity.LaunchActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity the given one asked for last, if it is one of the app's. */
    public static Activity follow(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Idles the main looper until no request is running and nothing is queued. */
    public static void settle() {
        for (int quiet = 0, i = 0; quiet < 3 && i < 400; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            boolean busy = HttpUtils.getClient().getDispatcher().getRunningCallCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of the visible text views of a screen. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
