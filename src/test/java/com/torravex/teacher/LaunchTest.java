/*
 * Runs the app's start under Robolectric against a local test server whose JSON state each test
 * edits before calling AppRun.launch. AppRun.follow returns the screen the start goes on to, so
 * each check reads where the start led: the intro, the login screen, or an update dialog when the
 * server reports a version the app counts as newer. The update dialog is followed through its
 * buttons, either to a download with a progress dialog and an install intent or to the app
 * closing. A stopped server and a missing network show the start going on without a reply.
 */
package com.torravex.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torravex.teacher.activity.IntroduceActivity;
import com.torravex.teacher.activity.LoginActivity;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 1, the start with its version check, and job 2, the intro. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Runs before every test, so each begins from what AppRun.restart sets up and not from server
     * state or settings that an earlier test changed.
     */
    @Before
    public void freshServer() throws Exception {
        AppRun.restart();
    }

    private void serverVersion(String version) throws Exception {
        // Writes into the test server's JSON state, which the start's version check reads, so it
        // has to be called before AppRun.launch to count for that start.
        AppRun.server().state.getJSONObject("release").put("version", version);
    }

    @Test
    public void firstRunShowsTheIntroWhoseGoButtonLeadsToLogin() throws Exception {
        Activity intro = AppRun.follow(AppRun.launch());
        assertTrue(intro instanceof IntroduceActivity);
        ViewPager pager = (ViewPager) intro.findViewById(R.id.hwf_viewPager);
        // The intro has four pages, and the go button stays hidden until the last one, index 3, is
        // current.
        assertEquals(4, pager.getAdapter().getCount());
        View go = intro.findViewById(R.id.hwf_go_button);
        assertEquals(View.GONE, go.getVisibility());
        pager.setCurrentItem(3);
        AppRun.settle();
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.hwf_step_layout).getVisibility());

        go.performClick();
        assertTrue(AppRun.follow(intro) instanceof LoginActivity);
        // the next start skips the intro
        assertTrue(AppRun.follow(AppRun.launch()) instanceof LoginActivity);
    }

    @Test
    public void serverVersionIsComparedPartByPart() throws Exception {
        // "1.0.0" is greater than "0.9" and less than "1.0.0a": only the latter is an update
        serverVersion("0.9");
        // With 0.9 on the server no update dialog appears, and a first start goes on to the intro.
        assertTrue(AppRun.follow(AppRun.launch()) instanceof IntroduceActivity);
        // The setting is written directly so that the next launch finds a stored version other
        // than the app's own.
        AppSettings.putSetting(RuntimeEnvironment.getApplication(), "app.auth.version", "0.9");
        assertTrue("a stored version other than this one shows the intro again",
                AppRun.follow(AppRun.launch()) instanceof IntroduceActivity);
        serverVersion("1.0.0a");
        AppRun.launch();
        // Split at the dots, 1.0.0 and 1.0.0a agree in their first two parts and differ in the
        // third, 0 against 0a, where the server's version counts as larger, so the dialog shows.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // "1.10.0" is newer than "1.9.0", though less as plain text
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's package manager shadow edits the installed versionName, so the app now
        // reports 1.9.0 as its own version.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9.0";
        serverVersion("1.10.0");
        AppRun.launch();
        // Compared part by part, 10 beats 9 in the second part, so the dialog shows again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void withNoReplyToTheVersionCheckTheStartGoesOn() throws Exception {
        AppRun.server().stop();
        assertTrue(AppRun.follow(AppRun.launch()) instanceof IntroduceActivity);
        Context app = RuntimeEnvironment.getApplication();
        // A null active network means no connection at all, a second way for the check to get
        // nothing back.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(AppRun.follow(AppRun.launch()) instanceof IntroduceActivity);
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        serverVersion("1.0.1");
        Activity launch = AppRun.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();

        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        Intent install = Shadows.shadowOf(launch).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install request is an ACTION_VIEW on the saved file with the APK MIME type, which
        // Android hands to its package installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The saved file must be as long as the stub apk under stubs/data/files, so a short or
        // empty download fails here.
        assertEquals(new File("stubs/data/files/teacher-1.0.0.apk").length(), apk.length());
        assertTrue(launch.isFinishing());
        // later requests of the app's client don't report to the download
        assertTrue(HttpUtils.getClient().networkInterceptors().isEmpty());
    }

    @Test
    public void cancellingTheUpdateClosesTheApp() throws Exception {
        serverVersion("1.0.1");
        Activity launch = AppRun.launch();
        // Declining the update finishes the start screen without starting any other screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertTrue(launch.isFinishing());
        assertNull(Shadows.shadowOf(launch).getNextStartedActivity());
    }
}
