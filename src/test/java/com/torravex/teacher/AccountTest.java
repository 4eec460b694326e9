/*
 * Robolectric tests of the teacher app's account flows, driven through its real screens against a
 * local API server that is restarted before each test: log in, switching servers, refusing
 * students, registration, forgotten password, the encrypted password round trip, forced-logout
 * response codes, an expired token and log out. Each test launches or builds activities, fills
 * fields with type and presses buttons with click, which settles the looper and pending HTTP
 * calls. It then checks the latest toast, the next started activity, the settings read through
 * setting, and the server's shared JSON state. Tests read verification codes straight from that
 * state instead of receiving them.
 */
package com.torravex.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.torravex.teacher.activity.ForgetPwdActivity;
import com.torravex.teacher.activity.LoginActivity;
import com.torravex.teacher.activity.MainActivity;
import com.torravex.teacher.activity.RegisterActivity;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.AppUtil;
import com.torravex.teacher.util.BasicCallback;
import com.torravex.teacher.util.HttpApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 3-6 and the logout of job 10: log in, register, forgotten password, forced logout, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshServer() throws Exception {
        // Restarting discards whatever earlier tests changed in the server state. The auth version
        // setting is written to match the installed version name before any screen runs.
        AppRun.restart();
        AppSettings.putSetting(context, "app.auth.version", AppUtil.getVersionName(context));
    }

    /**
     * Unset keys read as "", which is why the logged-out checks compare against "".
     */
    private static String setting(String key) {
        return (String) AppSettings.getSetting(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * Checks after a click read whatever toast was shown last, not only one that the click caused.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The click only queues work. settle then idles the main looper and waits for running HTTP
     * calls, so the result of the click is in place for the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.settle();
    }

    /**
     * This consumes the next started intent, so a second call sees the one after it. It returns
     * null when nothing was started.
     */
    private static Class<?> next(Activity a) {
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        return intent == null ? null : Shadows.shadowOf(intent).getIntentClass();
    }

    /**
     * Launches the app, follows the launcher into the screen it starts, fills both fields and
     * submits. The login activity is returned so the caller can inspect what it started.
     */
    private static Activity login(String username, String password) throws Exception {
        Activity login = AppRun.follow(AppRun.launch());
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        click(login, R.id.username_sign_in_button);
        return login;
    }

    /**
     * Only onSuccess records anything, appending each data object to replies. onError does
     * nothing, so a failed call adds no entry.
     */
    private static BasicCallback collect(Activity activity, final List<JSONObject> replies) {
        return new BasicCallback(activity) {
            public void onSuccess(JSONObject data) {
                replies.add(data);
            }

            public void onError() {
            }
        };
    }

    /**
     * The code exists once the server has stored one for that mobile, either after a send-code
     * request or by a direct put, as in signatureAndEncryptionAgreeWithServer.
     */
    private String code(String mobile) throws Exception {
        return AppRun.server().state.getJSONObject("verifyCodes").getString(mobile);
    }

    @Test
    public void logIn() throws Exception {
        // The failing cases all stay on the login screen. An empty form only toasts, a missing
        // password also moves focus to the password field, and a wrong password starts nothing.
        Activity login = login("", "");
        assertEquals("请输入用户名", toast());
        type(login, R.id.username, "13800000001");
        click(login, R.id.username_sign_in_button);
        assertEquals("请输入密码", toast());
        assertTrue(login.findViewById(R.id.password).hasFocus());
        type(login, R.id.password, "654321");
        click(login, R.id.username_sign_in_button);
        assertEquals("用户名或密码错误", toast());
        assertNull(next(login));

        // The successful login must save a token that the server's tokens map resolves to t1, and
        // an avatar URL built from the server's base URL.
        assertEquals(MainActivity.class, next(login("13800000001", "123456")));
        assertEquals("t1", AppRun.server().state.getJSONObject("tokens").getString(setting("app.auth.token")));
        assertEquals("t1", setting("app.auth.userid"));
        assertEquals(AppRun.server().getBaseUrl() + "images/avatar.png", setting("app.auth.avatar"));
        assertEquals("13800000001", setting("app.login.name"));
        // the saved session skips the form
        assertEquals(MainActivity.class, next(AppRun.follow(AppRun.launch())));
    }

    @Test
    public void loginScreenSwitchesServerAndExitsOnDoubleBack() throws Exception {
        Activity login = AppRun.follow(AppRun.launch());
        type(login, R.id.password, "gm#123");
        click(login, R.id.logo);
        assertEquals("请输入测试用户名", ((TextView) login.findViewById(R.id.username)).getHint().toString());
        assertTrue(ApiUrls.getAuthorizeUrl().startsWith(System.getProperty("torravex.api.test.url", "http://localhost:8081/")));
        type(login, R.id.password, "gm#123");
        click(login, R.id.logo);
        assertFalse(HttpApi.isTest);

        // The first back press only toasts and keeps the screen; a second one finishes it.
        login.onBackPressed();
        assertEquals("再按一次返回键退出", toast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void studentsAreRefused() throws Exception {
        // The student account's credentials are correct, but the app refuses the login and starts
        // nothing.
        LoginActivity login = (LoginActivity) login("13900000002", "123456");
        assertEquals("学生账号无法在教师端登录", toast());
        assertNull(next(login));
        // Passing an empty JSON object straight to onLoginResponse shows the generic login error
        // and leaves the saved token as "".
        login.onLoginResponse(new JSONObject());
        assertEquals("对不起，登录出错啦", toast());
        assertEquals("", setting("app.auth.token"));
    }

    @Test
    public void register() throws Exception {
        // The flow goes through the login screen, the invitation code screen and the registration
        // form. Results are not passed between activities automatically here, so receiveResult
        // hands RESULT_OK to verify, and then verify's own result code to login. After that, login
        // starts MainActivity.
        Activity login = AppRun.follow(AppRun.launch());
        click(login, R.id.registerTextView);
        // peek leaves the intent queued for follow. The kept copy is what receiveResult later
        // needs to match the request.
        Intent verifyIntent = Shadows.shadowOf(login).peekNextStartedActivity();
        Activity verify = AppRun.follow(login);
        type(verify, R.id.verify_code_edit_text, "XX");
        click(verify, R.id.next_button);
        assertEquals("邀请码无效", toast());
        type(verify, R.id.verify_code_edit_text, "TV2026");
        click(verify, R.id.next_button);
        Intent registerIntent = Shadows.shadowOf(verify).peekNextStartedActivity();
        Activity register = AppRun.follow(verify);

        type(register, R.id.et_phone_number, "13800000009");
        click(register, R.id.btn_sendverify);
        // A successful send turns the button into a countdown whose text ends in 秒.
        assertTrue(((TextView) register.findViewById(R.id.btn_sendverify)).getText().toString().endsWith("秒"));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_captcha, code("13800000009"));
        click(register, R.id.btn_register);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        // Registering also signs in: the saved token maps, on the server, to the saved user id.
        assertEquals(setting("app.auth.userid"), AppRun.server().state.getJSONObject("tokens").getString(setting("app.auth.token")));

        Shadows.shadowOf(verify).receiveResult(registerIntent, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
        Shadows.shadowOf(login).receiveResult(verifyIntent, Shadows.shadowOf(verify).getResultCode(), null);
        MainActivity main = (MainActivity) AppRun.follow(login);
        // the new teacher's profile opens
        MainTest.click(MainTest.tab(main, 2));
        MainTest.click(MainTest.page(main, 2).findViewById(R.id.me_item_view));
        assertTrue(AppRun.follow(main) instanceof com.torravex.teacher.activity.PersonalInfoActivity);
        MainTest.release(main);
    }

    @Test
    public void registerChecks() throws Exception {
        // The screen is built directly with the invalid invite code XX. Every field check
        // therefore runs first, and the invite code is refused only when everything else is valid.
        Activity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(context, RegisterActivity.class).putExtra("code", "XX")).setup().get();
        click(register, R.id.btn_register);
        assertEquals("请获取验证码", toast());
        // 1380000000 has ten digits and is refused as malformed. 13800000001 is a seeded account
        // and is refused as already registered.
        type(register, R.id.et_phone_number, "1380000000");
        click(register, R.id.btn_sendverify);
        assertEquals("您的联系方式输入错误", toast());
        type(register, R.id.et_phone_number, "13800000001");
        click(register, R.id.btn_sendverify);
        assertEquals("该手机号已注册", toast());
        type(register, R.id.et_phone_number, "13800000009");
        click(register, R.id.btn_sendverify);
        // Each row is password, captcha and expected toast, in the order the checks fire. The rows
        // cover: no password, no captcha, a wrong captcha, a length outside 6 to 16 (abc12 has 5),
        // digits only (123456), and finally a fully valid form refused for invite code XX.
        String[][] cases = {
                {"", code("13800000009"), "请输入密码"},
                {"abc123", "", "请输入验证码"},
                {"abc123", "000", "验证码输入错误"},
                {"abc12", code("13800000009"), "密码长度不能小于6位或者大于16位"},
                {"123456", code("13800000009"), "密码不能为纯字母或纯数字或存在空格"},
                {"abc123", code("13800000009"), "邀请码无效"},
        };
        for (String[] c : cases) {
            type(register, R.id.et_password, c[0]);
            type(register, R.id.et_captcha, c[1]);
            click(register, R.id.btn_register);
            assertEquals(c[2], toast());
        }
    }

    @Test
    public void forgottenPassword() throws Exception {
        // The single button advances the steps. The mobile number sends a code and reveals step 2,
        // then the code is verified, then the new password and its confirmation must match. After
        // the screen finishes, the new password abc123 logs in.
        Activity login = AppRun.follow(AppRun.launch());
        click(login, R.id.forgetPwdTextView);
        Activity forget = AppRun.follow(login);
        type(forget, R.id.hwf_mobile_edittext, "13800000001");
        click(forget, R.id.button);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.hwf_step2).getVisibility());
        type(forget, R.id.hwf_verify_edittext, "000");
        click(forget, R.id.button);
        assertEquals("验证码输入错误", toast());
        type(forget, R.id.hwf_verify_edittext, code("13800000001"));
        click(forget, R.id.button);
        type(forget, R.id.hwf_passowrd_edittext, "abc123");
        type(forget, R.id.hwf_confirmpassword_edittext, "abc124");
        click(forget, R.id.button);
        assertEquals("两次输入的密码不同，请重试", toast());
        type(forget, R.id.hwf_confirmpassword_edittext, "abc123");
        click(forget, R.id.button);
        assertTrue(forget.isFinishing());

        assertEquals(MainActivity.class, next(login("13800000001", "abc123")));
    }

    /** Signature and DESede password agree with the server, also for a password whose Base64 breaks lines. */
    @Test
    public void signatureAndEncryptionAgreeWithServer() throws Exception {
        List<JSONObject> replies = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        BasicCallback callback = collect(activity, replies);
        // The password is 63 ASCII characters. With DESede's 8-byte blocks the ciphertext is at
        // least 64 bytes, so its Base64 is at least 88 characters long.
        String password = "Abc123456789012345678901234567890123456789012345678901234567890";
        // Seeding the expected code directly means no send-code request is needed.
        AppRun.server().state.getJSONObject("verifyCodes").put("13800000001", "123456");
        HttpApi.resetPassword(activity, "13800000001", "000000", password, callback);
        AppRun.settle();
        assertEquals("a reset without the sent code is refused", "验证码错误", toast());
        HttpApi.resetPassword(activity, "13800000001", "123456", password, callback);
        AppRun.settle();
        HttpApi.login(activity, "13800000001", password, callback);
        AppRun.settle();
        // The wrong-code reset adds nothing, so exactly two replies arrive: the accepted reset and
        // the login. The login reply's id t1 shows that the server accepted the password set by
        // the reset.
        assertEquals(2, replies.size());
        assertEquals("t1", replies.get(1).getString("id"));
    }

    @Test
    public void forcedLogoutCodes() throws Exception {
        final List<JSONObject> events = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscriber(tag = "login")
            void onLogin(JSONObject json) {
                events.add(json);
            }
        };
        // The subscriber is registered for the "login" tag and removed again before the
        // assertions, so it does not stay registered after this test.
        EventBus.getDefault().register(subscriber);
        Activity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        List<JSONObject> data = new ArrayList<>();
        BasicCallback callback = collect(activity, data);
        // Ten HTTP 200 responses are built by hand and fed straight into the callback, one for
        // each code, without any network request.
        for (int code : new int[]{901, 902, 903, 904, 905, 907, 1103, 0, 900, 906}) {
            callback.onResponse(new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                    .protocol(Protocol.HTTP_1_1).code(200).body(ResponseBody.create(MediaType.parse("application/json"),
                            "{\"code\":" + code + "}")).build());
        }
        // settle runs any main-thread work the callback posted before the subscriber is removed.
        AppRun.settle();
        EventBus.getDefault().unregister(subscriber);
        // Of the ten codes, seven post a "login" event and three reach onSuccess. The forced
        // logout also finishes the activity.
        assertEquals(7, events.size());
        assertEquals(3, data.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredTokenLogsOutWithTheServersMessage() throws Exception {
        // The app starts signed in. Clearing the server's tokens then makes the saved token
        // unknown, so MainActivity, reached through two follows from the launcher, gets the
        // server's expiry message shown in a dialog.
        AppRun.signIn();
        AppRun.server().state.getJSONObject("tokens").clear();
        Activity main = AppRun.follow(AppRun.follow(AppRun.launch()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog clears the saved token and starts LoginActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals(LoginActivity.class, next(main));
        assertEquals("", setting("app.auth.token"));
    }

    @Test
    public void logOutFromTheProfile() throws Exception {
        // The token is kept so the test can check that the server revoked it.
        Activity main = AppRun.follow(login("13800000001", "123456"));
        String token = setting("app.auth.token");
        click(main, R.id.tab3);
        click(main, R.id.me_item_view);
        Intent profile = Shadows.shadowOf(main).getNextStartedActivity();
        // Result code 104 from the profile screen triggers the logout. The server drops the token,
        // the saved token becomes "", main finishes, and the login screen opens with the last user
        // name filled in.
        Shadows.shadowOf(main).receiveResult(profile, 104, null);
        AppRun.settle();
        assertFalse(AppRun.server().state.getJSONObject("tokens").containsKey(token));
        assertEquals("", setting("app.auth.token"));
        assertTrue(main.isFinishing());
        Activity login = AppRun.follow(main);
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.username)).getText().toString());
    }
}
