/*
 * Robolectric tests of diagnosing an order against the local server, restarted and signed in
 * before each test. They cover routing from the details screen by order state, step 1 requiring
 * every mistake to be analysed, saving one mistake with knowledge points and a weike, the
 * knowledge tree picker, and recording, uploading and playing a weike. Helpers build screens
 * straight from intents, read and change the server's shared JSON state through order, and invoke
 * WebView bridge methods on a background thread as a page would. Each action is followed by
 * AppRun.settle, so HTTP replies and posted work land before the assertions.
 */
package com.torravex.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.activity.*;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.greendao.Knowledge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipFile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Diagnosing an order, part 1: details, step 1, one mistake, knowledge points, weike. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisTest {
    /**
     * This string is used as an opaque knowledge id. It is paired with the name 一元一次方程 when a
     * picker result is built, and passed as the preselected id in the picker test.
     */
    static final String EQUATION = "7040a46a6d5da5d2323c72f1f91cba94";

    @Before
    public void setUp() throws Exception {
        AppRun.restart();
        AppRun.signIn();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass aims the intent at type, so callers pass an intent that carries only extras.
        // The activity goes through setup and the app settles before it is returned.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        AppRun.settle();
        return activity;
    }

    static JSONObject order(String id) throws Exception {
        // A linear search by id that returns the live object inside the server state, so edits
        // made through it change what the server serves. It returns null when no order matches.
        for (Object order : AppRun.server().state.getJSONArray("orders")) {
            if (((JSONObject) order).getString("id").equals(id)) {
                return (JSONObject) order;
            }
        }
        return null;
    }

    /** The order as the details screen hands it on. */
    static DiagnosisInfo info(String id) throws Exception {
        // The stored order is converted into DiagnosisInfo by a JSON round trip, then the asker's
        // avatar is set to the server's student image URL.
        DiagnosisInfo info = JSON.parseObject(order(id).toJSONString(), DiagnosisInfo.class);
        info.setAskAvatar(AppRun.server().getBaseUrl() + "images/student.png");
        return info;
    }

    /** Calls a function of a bridge object the way the page does: on a thread of the WebView's, not the main one. */
    static void call(Object bridge, String name, Object... args) throws Exception {
        // Every public method with that name is invoked, not just the first. Each runs on its own
        // new thread, and get waits for it, so an exception thrown inside surfaces here wrapped in
        // an ExecutionException. settle then runs whatever the method posted to the main thread.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                FutureTask<Object> page = new FutureTask<>(() -> method.invoke(bridge, args));
                new Thread(page).start();
                page.get();
                AppRun.settle();
            }
        }
    }

    static byte[] get(String path) throws Exception {
        // The path is resolved against the server's base URL, and the whole body is read;
        // try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(AppRun.server().getBaseUrl() + path).openStream()) {
            return okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
        }
    }

    static String next(Activity from) {
        // Returns the short class name relative to the package, such as .activity.MainActivity,
        // and consumes that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRun.settle();
    }

    static void dialogButton(int which) {
        // The latest dialog may be a framework AlertDialog or a support-library one, so the button
        // is looked up on whichever type it is.
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which)).performClick();
        AppRun.settle();
    }

    @Test
    public void detailsLeadToTheStepOfTheState() throws Exception {
        // d1001 shows its id and a photo grid. Clicking the first photo opens the preview, and the
        // first back press closes it.
        Activity details = start(DiagnosisDetailsActivity.class, new Intent().putExtra("diagnosisId", "d1001"));
        assertTrue(AppRun.texts(details.getWindow().getDecorView()).contains("d1001"));
        android.widget.GridView photos = details.findViewById(R.id.mPhotoGridView);
        photos.getAdapter().getView(0, null, photos).performClick();
        assertTrue(details.findViewById(R.id.mImageView).isShown());
        details.onBackPressed();
        click(details, R.id.mDiagnosisButton);
        assertEquals(".activity.DiagnosisStep1Activity", next(details));
        // Back from details starts MainActivity instead of only finishing.
        details.onBackPressed();
        assertEquals(".activity.MainActivity", next(details));
        for (String id : new String[]{"d1002", "d1003"}) {
            details = start(DiagnosisDetailsActivity.class, new Intent().putExtra("diagnosisId", id));
            click(details, R.id.mDiagnosisButton);
            Intent intent = shadowOf(details).getNextStartedActivity();
            // The report id swaps the leading d for r, so d1002 becomes r1002.
            assertEquals("r" + id.substring(1), intent.getStringExtra("id"));
            assertEquals(ReportEvaluateActivity.class.getName(), intent.getComponent().getClassName());
        }
        details = start(DiagnosisDetailsActivity.class, new Intent().putExtra("diagnosisId", "d1004"));
        // d1004 offers no diagnosis at all: the button is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.mDiagnosisButton).getVisibility());
    }

    @Test
    public void step1NeedsEveryMistakeAnalysed() throws Exception {
        DiagnosisStep1Activity step1 = start(DiagnosisStep1Activity.class, new Intent().putExtra("info", info("d1001")));
        AdapterView<?> grid = step1.findViewById(R.id.gridview_photos);
        assertEquals(2, grid.getAdapter().getCount());
        // With mistakes still unanalysed, next toasts and starts nothing.
        click(step1, R.id.btn_next_step);
        assertEquals("还有未完成的错题诊断", ShadowToast.getTextOfLatestToast());
        assertNull(next(step1));
        // Clicking position 1 opens the mistake editor with index 1 and the whole mistakes list as
        // JSON, whose entry 1 is w2.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(step1).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("index", -1));
        assertEquals("w2", JSON.parseArray(open.getStringExtra("wrongs")).getJSONObject(1).getString("id"));
        // Once every mistake is marked analysed on the server and the editor's result is
        // delivered, step 1 sees the new state, so next opens step 2.
        for (Object mistake : order("d1001").getJSONArray("mistakes")) {
            ((JSONObject) mistake).put("analyzed", true);
        }
        shadowOf(step1).receiveResult(open, Activity.RESULT_OK, null);
        AppRun.settle();
        click(step1, R.id.btn_next_step);
        assertEquals(".activity.DiagnosisStep2Activity", next(step1));
    }

    @Test
    public void oneMistakeIsSavedAndTheNextOpens() throws Exception {
        // Weike wk9 is added to the server so the saved mistake can refer to it.
        AppRun.server().state.getJSONArray("weikes").add(new JSONObject().fluentPut("id", "wk9").fluentPut("file", "weike0.zip"));
        // The editor opens on index 0, mistake w1, of the two mistakes of d1001.
        DiagnosisStep11Activity step11 = start(DiagnosisStep11Activity.class, new Intent().putExtra("diagnosisId", "d1001")
                .putExtra("index", 0).putExtra("wrongs", "[{\"id\":\"w1\"},{\"id\":\"w2\"}]"));
        View image = step11.findViewById(R.id.d_difficulty_image_view);
        // Tapping the image shows the preview layout; back hides it again without leaving the
        // screen.
        image.performClick();
        AppRun.settle();
        assertTrue(step11.findViewById(R.id.image_view_layout).isShown());
        step11.onBackPressed();
        assertFalse(step11.findViewById(R.id.image_view_layout).isShown());
        // the save rules: knowledge points first, then a weike
        click(step11, R.id.btn_save_record);
        assertEquals("请选择错题", ShadowToast.getTextOfLatestToast());
        click(step11, R.id.tv_knowledge);
        Intent pick = shadowOf(step11).getNextStartedActivity();
        // The knowledge picker is opened for subject 202.
        assertEquals(202, pick.getIntExtra("subject", 0));
        ArrayList<Knowledge> selected = new ArrayList<>();
        selected.add(new Knowledge(EQUATION, "一元一次方程", "", "", 202, null, null, null, true, null, null, null, false));
        // The picker's result is delivered by hand, and the label shows the chosen point's name.
        shadowOf(step11).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected", selected));
        assertEquals("一元一次方程", ((android.widget.TextView) step11.findViewById(R.id.tv_knowledge)).getText().toString());
        click(step11, R.id.btn_save_record);
        assertEquals("请录制微课", ShadowToast.getTextOfLatestToast());
        click(step11, R.id.tv_weike_video);
        dialogButton(DialogInterface.BUTTON_POSITIVE); // not on Wi-Fi: go on
        Intent record = shadowOf(step11).getNextStartedActivity();
        // The recorder receives the current mistake's image name, mistake1.png.
        assertEquals("mistake1.png", record.getStringExtra("img"));
        // The returned weike id wk9 is what play later passes on, and what the server stores with
        // the mistake.
        shadowOf(step11).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("weikeId", "wk9"));
        click(step11, R.id.btn_play_weike);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("wk9", shadowOf(step11).getNextStartedActivity().getStringExtra("weike"));
        ((com.torravex.teacher.view.RatingBar) step11.findViewById(R.id.rating_bar_difficulty)).setStar(3);
        click(step11, R.id.btn_save_record);
        // the server stored it and sent the next mistake, which shows its own photo
        JSONObject w1 = order("d1001").getJSONArray("mistakes").getJSONObject(0);
        assertTrue(w1.getBooleanValue("analyzed"));
        assertEquals(EQUATION, w1.getJSONArray("knowledgeIds").getString(0));
        assertEquals("wk9", w1.getString("weikeId"));
        // The counter reads 2/2 because the editor moved to the second mistake in place, without a
        // new activity.
        assertEquals("2/2", ((android.widget.TextView) step11.findViewById(R.id.step_tv)).getText().toString());
        image.performClick();
        AppRun.settle();
        // The preview fragment's photo list now starts with mistake2.png, the second mistake's
        // photo.
        assertTrue(step11.getFragmentManager().findFragmentById(R.id.fragment_container).getArguments()
                .getParcelableArrayList("list").get(0).toString().endsWith("mistake2.png"));
        // unchanged: on to the next, and after the last one the screen closes
        DiagnosisStep11Activity done = start(DiagnosisStep11Activity.class, new Intent().putExtra("diagnosisId", "d1002")
                .putExtra("wrongs", "[{\"id\":\"w3\"}]"));
        // There is no index extra and only one mistake, w3. Saving it unchanged finishes the
        // screen.
        click(done, R.id.btn_save_record);
        assertTrue(done.isFinishing());
    }

    @Test
    public void knowledgeTreeSearchAndSelection() throws Exception {
        // With EQUATION preselected, the selection button starts at 已选[1].
        DiagnosisPickKnowledgeActivity pick = start(DiagnosisPickKnowledgeActivity.class, new Intent()
                .putExtra("subject", 202).putExtra("knowledgeIds", "[\"" + EQUATION + "\"]"));
        ListView list = pick.findViewById(R.id.mKnowledgeListView);
        assertEquals("[方程与不等式, 函数]", names(list));
        assertEquals("已选[1]", ((android.widget.Button) pick.findViewById(R.id.button)).getText().toString());
        // Position 0 drills from the root into 方程与不等式, then into 一次方程. Position 1 there, 二元一次方程组,
        // is selected instead of opened, which makes the count 2.
        list.performItemClick(null, 0, 0);
        assertEquals("[一次方程, 不等式]", names(list));
        list.performItemClick(null, 0, 0);
        assertEquals("[一元一次方程, 二元一次方程组]", names(list));
        list.performItemClick(null, 1, 1);
        // Each forwardButton click moves back up one level.
        click(pick, R.id.forwardButton);
        assertEquals("[一次方程, 不等式]", names(list));
        click(pick, R.id.forwardButton);
        assertEquals("[方程与不等式, 函数]", names(list));
        ((EditText) pick.findViewById(R.id.mSearchEditText)).getText().append("函数的"); // typed
        assertEquals("[一次函数的图像, 二次函数的图像]", names(list));
        // Selecting 二次函数的图像 brings the count to 3.
        list.performItemClick(null, 1, 1);
        assertEquals("已选[3]", ((android.widget.Button) pick.findViewById(R.id.button)).getText().toString());
        // unselect in the review dialog, then finish
        click(pick, R.id.button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the review list is the preselected 一元一次方程. Unselecting it leaves 二元一次方程组 and
        // 二次函数的图像, in the order the result keeps.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals("已选[2]", ((android.widget.Button) pick.findViewById(R.id.button)).getText().toString());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        ArrayList<Knowledge> result = shadowOf(pick).getResultIntent().getParcelableArrayListExtra("selected");
        assertEquals("二元一次方程组", result.get(0).getName());
        assertEquals("二次函数的图像", result.get(1).getName());
        assertTrue(pick.isFinishing());
    }

    /**
     * Renders the adapter's item names as a list string such as [方程与不等式, 函数], so a whole level can
     * be compared in one assertion.
     */
    static String names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Knowledge) list.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    @Test
    public void weikeIsRecordedEncodedZippedAndUploaded() throws Exception {
        // the microphone: a tone at the real rate
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // A sine of amplitude 40 is written into the second byte of each two-byte pair,
                // and the first bytes are left untouched.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i + 1] = (byte) (40 * Math.sin(i / 3.0));
                }
                try {
                    // The sleep paces reads at 32000 bytes a second, so a 3200-byte read waits 100
                    // ms.
                    Thread.sleep(size * 1000L / 32000);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 bytes.
                    return 0;
                }
                return size;
            }
        });
        DiagnosisRecordWeikeActivity record = start(DiagnosisRecordWeikeActivity.class,
                new Intent().putExtra("img", "mistake1.png").putExtra("wrongId", "w1"));
        WebView web = record.findViewById(R.id.webview);
        // The page is loaded with the image name passed as a query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("weike/record?img=mistake1.png"));
        Object page = shadowOf(web).getJavascriptInterface("Android");
        // The steps are: start, about 300 ms of audio, pause and resume, another 300 ms, then
        // goBack with its dialog confirmed. getText then hands over the drawing data.
        call(page, "startOrStopRecord");
        Thread.sleep(300);
        call(page, "pauseOrResumeRecord");
        call(page, "pauseOrResumeRecord");
        Thread.sleep(300);
        call(page, "goBack");
        AppRun.settle();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        call(page, "getText", "[[{\"x\":1,\"y\":2,\"t\":30}]]");
        // The test polls up to 200 times, 50 ms apart plus the settle time, until the screen
        // finishes.
        for (int i = 0; i < 200 && !record.isFinishing(); i++) {
            AppRun.settle();
            Thread.sleep(50);
        }
        assertTrue(record.isFinishing());
        String weikeId = shadowOf(record).getResultIntent().getStringExtra("weikeId");
        // If the returned id is among the server's weikes, that weike must be linked to w1.
        for (Object weike : AppRun.server().state.getJSONArray("weikes")) {
            if (((JSONObject) weike).getString("id").equals(weikeId)) {
                assertEquals("w1", ((JSONObject) weike).getString("wrongId"));
            }
        }
        byte[] mp3 = get("weikes/" + weikeId + "/audio.mp3");
        // The MP3 must be more than 1000 bytes. data.json must hold the drawing data exactly as
        // the page sent it.
        assertTrue(mp3.length > 1000);
        assertEquals("[[{\"x\":1,\"y\":2,\"t\":30}]]", new String(get("weikes/" + weikeId + "/data.json"), "UTF-8"));
        // played back by the player page; its close goes back
        DiagnosisWeikeActivity play = start(DiagnosisWeikeActivity.class, new Intent().putExtra("weike", weikeId));
        String url = shadowOf((WebView) play.findViewById(R.id.hwf_wb)).getLastLoadedUrl();
        // The part of the player page's URL from weike/ onward is fetched, and the page must refer
        // to this weike's audio.mp3.
        assertTrue(new String(get(url.substring(url.indexOf("weike/"))), "UTF-8").contains("/weikes/" + weikeId + "/audio.mp3"));
        // close on the player bridge finishes the screen.
        call(shadowOf((WebView) play.findViewById(R.id.hwf_wb)).getJavascriptInterface("player"), "close");
        AppRun.settle();
        assertTrue(play.isFinishing());
    }

    @Test
    public void recordBackDialog() throws Exception {
        DiagnosisRecordWeikeActivity record = start(DiagnosisRecordWeikeActivity.class,
                new Intent().putExtra("img", "mistake1.png").putExtra("wrongId", "w2"));
        // With nothing recorded yet, back finishes at once.
        record.onBackPressed();
        AppRun.settle();
        assertTrue(record.isFinishing());
        record = start(DiagnosisRecordWeikeActivity.class, new Intent().putExtra("img", "mistake1.png").putExtra("wrongId", "w2"));
        call(shadowOf((WebView) record.findViewById(R.id.webview)).getJavascriptInterface("Android"), "startOrStopRecord");
        record.onBackPressed();
        AppRun.settle();
        // Once recording has started, back asks first. The negative button stops the recording in
        // the page and leads to the upload question.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("javascript:whiteboard.stopRecord()", shadowOf((WebView) record.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("确定上传当前录制微课么？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A further back, confirmed with the positive button, closes the screen.
        record.onBackPressed();
        AppRun.settle();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(record.isFinishing());
    }
}
