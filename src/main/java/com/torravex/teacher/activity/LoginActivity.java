/*
 * Teacher sign-in screen. It goes straight to MainActivity when a stored token and mobile exist;
 * otherwise it collects a user name and password. onLoginResponse takes the login reply, accepts
 * only teacher accounts, and writes the session into HttpApi, HttpUtils and AppSettings before
 * moving on. The screen also removes the push alias of a user who just logged out, passed in as
 * the userid extra. It holds a hidden switch for test mode, which is stored under app.auth.istest.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.R;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.HttpUtils;
import com.torravex.teacher.util.ToastUtil;

import org.simple.eventbus.EventBus;

public class LoginActivity extends Activity
{

    @Bind(R.id.username)
    EditText mUsernameEditText;
    @Bind(R.id.password)
    EditText mPasswordEditText;
    /**
     * Time of the last back press in ms. It starts at 0, so the first press always shows the exit
     * hint.
     */
    private Long lastBackTime;
    /**
     * Kept equal to HttpApi.isTest and to the stored app.auth.istest flag.
     */
    private boolean isTestMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        registerBindings();
        loadSavedAccount();
        removePushAlias();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the registration flow started by onRegisterTextViewClick; both handled
        // codes go to the main screen on success.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    goToMain();
                    break;
                case 2:
                    goToMain();
                    break;
            }
        }
    }

    private void registerBindings()
    {
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadSavedAccount()
    {
        lastBackTime = 0L;
        String token = (String) AppSettings.getSetting(this, "app.auth.token", "");

        String mobile = (String) AppSettings.getSetting(this, "app.auth.mobile", "");
        isTestMode = (Boolean) AppSettings.getSetting(this, "app.auth.istest", false);
        HttpApi.isTest = isTestMode;
        // No token shows the form with the last user name. A token with a mobile restores the
        // token and skips to main. A token without a mobile stays on the form with no hint update
        // or prefill.
        if ("".equals(token))
        {
            updateUsernameHint();
            fillSavedUsername();
        } else
        {
            if (!"".equals(mobile))
            {
                HttpUtils.setAccessToken(token);
                goToMain();
            }
        }
    }

    private void removePushAlias()
    {
        String userId = getIntent().getStringExtra("userid");
        // MainActivity.logout passes the previous user id here; the alias removal runs on a
        // separate thread.
        if (userId != null && !"".equals(userId))
        {
            new Thread(new RemoveAliasRunnable(this, userId)).start();
        }
    }

    private void fillSavedUsername()
    {
        String username = (String) AppSettings.getSetting(this, "app.login.name", "");
        if (!"".equals(username))
        {
            mUsernameEditText.setText(username);
            // With the name already filled in, focus moves straight to the password.
            mPasswordEditText.requestFocus();
        }
    }


    @OnClick(R.id.username_sign_in_button)
    public void onLoginButtonClick()
    {
        // Store values at the time of the login attempt.
        String username = mUsernameEditText.getText().toString();
        // An empty field stops the attempt with a toast and focuses that field; whitespace alone
        // still counts as input.
        if (org.apache.commons.lang3.StringUtils.isEmpty(username))
        {
            ToastUtil.show(this, "请输入用户名");
            mUsernameEditText.requestFocus();
            return;
        }
        String password = mPasswordEditText.getText().toString();
        if (org.apache.commons.lang3.StringUtils.isEmpty(password))
        {
            ToastUtil.show(this, "请输入密码");
            mPasswordEditText.requestFocus();
            return;
        }
        HttpApi.login(this, username, password, new LoginCallback(this, this).setProgressMessage("登录中，请稍后..."));
    }

    public void onLoginResponse(JSONObject data)
    {
        if (data.containsKey("userType"))
        {
            // Only userType 2 may sign in here; any other value gets the message that student
            // accounts cannot log in.
            int userType = data.getIntValue("userType");
            if (userType == 2)
            {
                String userId = data.getString("id");
                String accessToken = data.getString("accessToken");
                String mobile = data.getString("mobile");
                String avatar = data.getString("avatar");

                String name = data.getString("realName");

                // Without a real name the mobile number is used; if both are null the name stays
                // null.
                if (name == null && mobile != null)
                {
                    name = mobile;
                }
                HttpApi.setAvatar(avatar);
                HttpApi.setUserName(name);
                HttpApi.setUserId(userId);

                AppSettings.putSetting(this, "app.auth.userid", userId);
                AppSettings.putSetting(this, "app.auth.token", accessToken);
                AppSettings.putSetting(this, "app.auth.mobile", mobile);
                //存储头像地址
                AppSettings.putSetting(this, "app.auth.avatar", avatar);
                AppSettings.putSetting(this, "app.auth.name", name);

                HttpUtils.setAccessToken(accessToken);
                // Saved so that fillSavedUsername can prefill the field next time.
                AppSettings.putSetting(this, "app.login.name", mUsernameEditText.getText().toString());
                // An empty or missing mobile leaves the user on this screen even though the
                // session is already stored, the same way loadSavedAccount treats that state.
                if (mobile != null && !org.apache.commons.lang3.StringUtils.isEmpty(mobile))
                {
                    goToMain();
                }
            } else
            {
                ToastUtil.show(this, "学生账号无法在教师端登录");
            }
        } else
        {
            ToastUtil.show(this, "对不起，登录出错啦");
        }
    }

    private void goToMain()
    {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the login screen off the back stack.
        finish();
    }

    @OnClick(R.id.registerTextView)
    public void onRegisterTextViewClick()
    {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.forgetPwdTextView)
    public void onForgetPwdTextViewClick()
    {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @Override
    public void onBackPressed()
    {
        // Two presses within 2000 ms exit. A first press at 5000 ms stores 5000; a second at 6500
        // ms differs by 1500 and falls through to super.
        if (System.currentTimeMillis() - lastBackTime > 2000)
        {
            ToastUtil.show(this, "再按一次返回键退出");
            lastBackTime = System.currentTimeMillis();
        } else
        {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    // Hidden switch: the test code in the password field with an empty user name toggles test mode
    @OnClick(R.id.logo)
    public void onLogoButtonClick()
    {
        if (mPasswordEditText.getText().toString().equals("gm#123") && org.apache.commons.lang3.StringUtils.isEmpty(mUsernameEditText.getText()))
        {
            // The field is cleared so the code is not left typed in.
            mPasswordEditText.setText("");
            isTestMode = !isTestMode;
            AppSettings.putSetting(this, "app.auth.istest", isTestMode);
            // Flipped separately from isTestMode; both start equal in loadSavedAccount, so they
            // stay in step.
            HttpApi.isTest = !HttpApi.isTest;
            updateUsernameHint();
        }
    }

    private void updateUsernameHint()
    {
        // Reads the static flag, not isTestMode.
        if (HttpApi.isTest)
        {
            mUsernameEditText.setHint("请输入测试用户名");
        } else
        {
            mUsernameEditText.setHint("请输入用户名");
        }
    }
}
