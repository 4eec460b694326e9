/*
 * Tests the screens opened from the Me tab, each reached by tapping its row on a main screen built
 * by MainTest.start. open keeps the intent that started a screen, so a test can hand that screen's
 * result code back to the main screen with receiveResult, since Robolectric delivers no results by
 * itself. Dialog helpers fill in profile fields through the same dialogs a user would use, and the
 * teacher's record in the server's JSON state shows what each change sent. Reflection reads
 * private fields of the captcha view and the push agent where the screens give no other way to
 * check them.
 */
package com.torravex.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.activity.MainActivity;
import com.torravex.teacher.entity.EvaluateInfo;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.AppUtil;
import com.torravex.teacher.view.CaptchaView;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.torravex.teacher.MainTest.click;
import static com.torravex.teacher.MainTest.page;
import static com.torravex.teacher.MainTest.rows;
import static com.torravex.teacher.MainTest.teacher;
import static com.torravex.teacher.MainTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and settings screens, reached from the "Me" tab of the signed-in teacher t1. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private MainActivity main;
    /** The intent that opened the last screen. */
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        main = MainTest.start();
        // Every test starts on the Me tab, the third tab.
        click(MainTest.tab(main, 2));
    }

    @After
    public void tearDown() {
        MainTest.release(main);
    }

    /** Taps a row of the "Me" tab and returns the screen it opens. */
    private Activity open(int item) throws Exception {
        click(page(main, 2).findViewById(item));
        // peek leaves the intent queued for follow and also keeps it in opened for a later
        // receiveResult.
        opened = shadowOf(main).peekNextStartedActivity();
        return AppRun.follow(main);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<String> texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    /**
     * Taps the name row, types into the edit text of the dialog that opens and confirms; the
     * screen reports a rejected name by toast.
     */
    private static void rename(Activity info, String name) {
        click(info.findViewById(R.id.name_layout));
        ((EditText) shadowOf(dialog()).getView()).setText(name);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * month is zero-based as in Calendar, so 1990, 2, 5 is shown as 1990-03-05.
     */
    private static void birthday(Activity info, int year, int month, int day) {
        click(info.findViewById(R.id.birthday_layout));
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Taps each listed item of the dialog the row opens, then confirms only if the dialog has a
     * positive button; a dialog without one is left as the taps left it.
     */
    private static void pick(Activity info, int layout, int... items) {
        click(info.findViewById(layout));
        for (int item : items) {
            shadowOf(dialog()).clickOnItem(item);
        }
        if (dialog().getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    @Test
    public void personalInfoChangesReachTheServerAndTheMeTab() throws Exception {
        Activity info = open(R.id.me_item_view);
        assertTrue(texts(info).containsAll(Arrays.asList("王老师", "女", "1985-06-01", "北京 北京市 东城区", "初中数学")));
        rename(info, "张老师");
        // Item 0 of the gender list ends up on the server as sex 1.
        pick(info, R.id.gender_layout, 0);
        birthday(info, 1990, 2, 5);
        // Item 2 of the subject dialog is added to the subject already held, so both show, joined
        // by a comma.
        pick(info, R.id.subject_layout, 2);
        // region: province, city, district; a tap on the selection starts over
        click(info.findViewById(R.id.area_layout));
        // Kept so that the area screen's result can be handed back below.
        Intent areaIntent = shadowOf(info).peekNextStartedActivity();
        Activity area = AppRun.follow(info);
        ListView list = area.findViewById(R.id.lv_area);
        // This first tap only moves one level down before the reset.
        list.performItemClick(null, 1, 0);
        click(area.findViewById(R.id.tv_selected_area));
        // Positions 0, 0 and 1 pick one entry at each of the three levels, and the area screen
        // returns the district's code as its result.
        for (int i : new int[]{0, 0, 1}) {
            list.performItemClick(null, i, 0);
        }
        assertEquals("110102", shadowOf(area).getResultIntent().getStringExtra("code"));
        // The result must be handed over by hand for the profile to see the chosen region.
        shadowOf(info).receiveResult(areaIntent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        // The region is shown here with no spaces between the three names but is sent with spaces.
        assertTrue(texts(info).containsAll(Arrays.asList("张老师", "男", "1990-03-05", "北京市北京市西城区", "初中数学,初中科学")));

        // leaving sends the changes (subjects by value) and stays on the reloaded profile
        info.onBackPressed();
        AppRun.settle();
        JSONObject t1 = teacher();
        assertEquals("张老师", t1.getString("realName"));
        assertEquals(1, t1.getIntValue("sex"));
        assertEquals("1990-03-05", t1.getString("birthday"));
        assertEquals("北京市 北京市 西城区", t1.getString("regionName"));
        assertEquals(Arrays.asList("初中数学", "初中科学"), t1.getJSONArray("subjects"));
        assertFalse(info.isFinishing());
        assertTrue(texts(info).contains("北京市 北京市 西城区"));
        // The second back press finishes with result code 103.
        info.onBackPressed();
        assertTrue(info.isFinishing());
        assertEquals(103, shadowOf(info).getResultCode());
        // Handing 103 to the main screen makes the Me tab show the new name.
        shadowOf(main).receiveResult(opened, 103, null);
        AppRun.settle();
        assertEquals("张老师", text(page(main, 2), R.id.me_name_text_view));
    }

    @Test
    public void nameAndBirthdayRulesAndChangeDetection() throws Exception {
        Activity info = open(R.id.me_item_view);
        // Each pair is a rejected name and the toast it gives: an empty name, eleven characters,
        // and Latin letters.
        String[][] names = {{"", "姓名不能为空"}, {"一二三四五六七八九十一", "姓名不能超过十个字符"}, {"Wang", "姓名只能包含中文"}};
        for (String[] name : names) {
            rename(info, name[0]);
            assertEquals(name[1], toast());
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A birthday one day after today is refused, and the shown birthday stays 1985-06-01.
        birthday(info, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("不能选择迟于今天的生日", toast());
        assertTrue(texts(info).containsAll(Arrays.asList("王老师", "1985-06-01")));
        // changed and changed back: nothing to send
        pick(info, R.id.gender_layout, 0);
        // Item 0 and then item 1 leaves the gender as loaded, so back finishes at once with result
        // code 0, RESULT_CANCELED.
        pick(info, R.id.gender_layout, 1);
        info.onBackPressed();
        assertTrue(info.isFinishing());
        assertEquals(0, shadowOf(info).getResultCode());

        // an institution teacher, here one whose profile has no subjects, keeps the subjects
        teacher().fluentPut("isAlone", false).fluentRemove("subjects");
        // Switching tabs reloads the Me tab, so the edited teacher record is read before the
        // profile opens again.
        click(MainTest.tab(main, 0));
        click(MainTest.tab(main, 2));
        info = open(R.id.me_item_view);
        click(info.findViewById(R.id.subject_layout));
        // With isAlone false, the subject row refuses to open.
        assertEquals("机构教师不允许修改学科", toast());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        Activity info = open(R.id.me_item_view);
        // Item 1 of the photo dialog opens the gallery for a result.
        pick(info, R.id.headimage_imageview, 1);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File("stubs/data/files/avatar.png");
        // The gallery's reply is the URI of a local file, and that reply leads on to the crop
        // screen.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No cropper runs under Robolectric, so the test writes the photo to the crop's
        // EXTRA_OUTPUT itself before reporting success, and the upload then sends that file.
        Files.copy(photo.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppRun.settle();
        // The avatar path the server stored, fetched from the test server, must return the photo's
        // bytes unchanged.
        String url = AppRun.server().getBaseUrl() + teacher().getString("avatar");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), okio.Okio.buffer(okio.Okio.source(in)).readByteArray());
        }
        info.onBackPressed();
        // The avatar change also leaves the profile with result code 103.
        assertEquals(103, shadowOf(info).getResultCode());
        // log out hands its code to the "Me" tab
        info = open(R.id.me_item_view);
        click(info.findViewById(R.id.loginout_button));
        // Logging out finishes the profile with 104, and the main screen answers that code by
        // starting the login screen.
        assertEquals(104, shadowOf(info).getResultCode());
        shadowOf(main).receiveResult(opened, 104, null);
        AppRun.settle();
        assertEquals(".activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void passwordChangeNeedsTheCaptchaAndTheOldPassword() throws Exception {
        Activity info = open(R.id.me_item_view);
        click(info.findViewById(R.id.modify_password_layout));
        Activity form = AppRun.follow(info);
        // CaptchaView keeps the drawn text in a private field, read by reflection so the test can
        // type the right code; a tap draws a new code.
        Field code = CaptchaView.class.getDeclaredField("code");
        code.setAccessible(true);
        View captchaView = form.findViewById(R.id.captcha_view);
        String drawn = (String) code.get(captchaView);
        click(captchaView);
        assertFalse(drawn.equals(code.get(captchaView)));
        // Each try holds the old password, the captcha (null means the drawn one) and the expected
        // toast: a wrong captcha, a wrong old password, then a valid change.
        String[][] tries = {{"123456", "0000", "验证码输入错误"}, {"654321", null, "旧密码错误"}, {"123456", null, null}};
        for (String[] attempt : tries) {
            ((EditText) form.findViewById(R.id.oldpassword_edittext)).setText(attempt[0]);
            ((EditText) form.findViewById(R.id.newpassword_edittext)).setText("abc1234");
            ((EditText) form.findViewById(R.id.newpasswordagain_edittext)).setText("abc1234");
            String captcha = attempt[1] != null ? attempt[1] : (String) code.get(captchaView);
            ((EditText) form.findViewById(R.id.captcha_edittext)).setText(captcha);
            click(form.findViewById(R.id.button));
            if (attempt[2] != null) {
                assertEquals(attempt[2], toast());
                // After a rejected try the server still holds the old password 123456.
                assertEquals("123456", teacher().getString("password"));
            }
        }
        // the server read both passwords with the shared key: the new one logs in
        assertEquals("abc1234", teacher().getString("password"));
        assertTrue(form.isFinishing());
        // Clearing the stored token makes the next launch end on the login screen, where the new
        // password must sign in.
        AppSettings.putSetting(RuntimeEnvironment.getApplication(), "app.auth.token", "");
        Activity login = AppRun.follow(AppRun.launch());
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("abc1234");
        click(login.findViewById(R.id.username_sign_in_button));
        assertEquals(".activity.MainActivity", shadowOf(login).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void incomeIsHandedOverOrFetched() throws Exception {
        teacher().put("balance", 99);
        // Built directly with no remains extra, the screen asks the server and shows its balance
        // of 99 with two decimals.
        Activity remains = Robolectric.buildActivity(com.torravex.teacher.activity.MyRemainsActivity.class).setup().get();
        AppRun.settle();
        assertTrue(texts(remains).contains("99.00元"));
        click(remains.findViewById(R.id.withdraw_layout));
        assertEquals("测试阶段暂时不支持提现功能", toast());
    }

    @Test
    public void evaluationsPageAndOpen() throws Exception {
        Activity evaluations = open(R.id.me_evaluate_item);
        View root = evaluations.getWindow().getDecorView();
        // One load more brings the third evaluation into the list.
        MainTest.more(root, R.id.evaluate_listview);
        List<View> rows = rows(root, R.id.evaluate_listview);
        String[][] shown = {{"评价人:李明", "订单号:d1003", "好评"}, {"评价人:李明", "订单号:d1005", "中评"}, {"评价人:匿名", "订单号:d1006", "差评"}};
        assertEquals(3, rows.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(Arrays.asList(shown[i]), Arrays.asList(text(rows.get(i), R.id.item_evaluate_name),
                    text(rows.get(i), R.id.item_evaluate_order_num), text(rows.get(i), R.id.item_evaluate_stars)));
        }
        ListView list = root.findViewById(R.id.evaluate_listview);
        // Position 3 is the third row after the header, evaluation v3, which is passed on as a
        // Parcelable extra.
        list.performItemClick(null, 3, 0);
        Intent intent = shadowOf(evaluations).getNextStartedActivity();
        assertEquals(".activity.ReportEvaluateActivity", intent.getComponent().getShortClassName());
        assertEquals("v3", ((EvaluateInfo) intent.getParcelableExtra("evaluate")).getId());
    }

    @Test
    public void inviteMallSettingsFeedbackAbout() throws Exception {
        click(open(R.id.me_invite_friend_item).findViewById(R.id.send));
        assertEquals("内测版本暂不支持邀请功能", toast());
        assertEquals("ScoreMallActivity", open(R.id.me_score_item).getClass().getSimpleName());

        Activity common = open(R.id.me_common_item);
        // One tap on each switch stores false for its setting, and turning the tone off also sets
        // the push agent's notificationPlaySound, read by reflection, to the SDK's disable
        // constant.
        click(common.findViewById(R.id.message_tone_switch));
        click(common.findViewById(R.id.no_wifi_switch));
        assertEquals(false, AppSettings.getSetting(common, "app.common.tone", true));
        assertEquals(false, AppSettings.getSetting(common, "app.common.wifi", true));
        Field sound = PushAgent.class.getDeclaredField("notificationPlaySound");
        sound.setAccessible(true);
        assertEquals(MsgConstant.NOTIFICATION_PLAY_SDK_DISABLE, sound.get(PushAgent.getInstance(common)));

        Activity suggestion = open(R.id.me_suggestion_item);
        // An empty suggestion is refused with a toast; a filled one reaches the server with a
        // remark starting with MODEL:, and the field is cleared.
        click(suggestion.findViewById(R.id.commit_button));
        assertEquals("至少在意见栏里写点什么吧...", toast());
        EditText content = suggestion.findViewById(R.id.content_edit_text);
        content.setText("希望能导出错题");
        click(suggestion.findViewById(R.id.commit_button));
        JSONObject sent = AppRun.server().state.getJSONArray("suggestions").getJSONObject(0);
        assertEquals("希望能导出错题", sent.getString("content"));
        assertTrue(sent.getString("remark").startsWith("MODEL:"));
        assertEquals("", content.getText().toString());

        Activity about = open(R.id.me_about_item);
        // The about screen shows the version name that AppUtil reads.
        assertTrue(texts(about).contains(AppUtil.getVersionName(about)));
    }
}
