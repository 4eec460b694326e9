/*
 * Base for the app's screens: onCreate sets the subclass layout, binds views, sets the title and
 * registers with the default EventBus. It then calls initView and initData in that order, so
 * subclasses can use bound views in both hooks. Resume and pause are reported to Umeng analytics,
 * and onDestroy unregisters from the bus. Any JSONObject posted with the "login" tag finishes
 * every activity still registered.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.R;
import com.torravex.teacher.util.StringUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class BaseActivity extends Activity {
    @Bind(R.id.title_bar)
    TextView mTitleBar;
    @Bind(R.id.back)
    View mBackButton;

    @Bind(R.id.button)
    Button mButton;
    @Bind(R.id.details_button)
    View mDetailsButton;
    @Bind(R.id.step_tv)
    TextView mStepTextView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract String getTitleText();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens only when a layout is set; the title step below writes to mTitleBar, so
        // a subclass returning 0 needs getTitleText to return null.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        if (getTitleText() != null){
            mTitleBar.setText(getTitleText());
        }
        // Registered before the hooks, so events posted during initView or initData reach this
        // activity; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.apkfuns.logutils.LogUtils.d(this.getLocalClassName() + ":" + "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void showButton(String title){
        mButton.setText(title);
        mButton.setVisibility(View.VISIBLE);
    }

    protected void showStep(String title){
        // Only a title that StringUtils.isNotEmpty accepts updates and shows the label; otherwise
        // the label stays as it was.
        if (StringUtils.isNotEmpty(title)) {
            mStepTextView.setText(title);
            mStepTextView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does nothing here; a subclass that overrides it receives the details-button click.
     */
    @OnClick(R.id.details_button)
    public void onDetailsClick(){

    }
    @OnClick(R.id.button)
    public void onButtonClick(){

    }

    @OnClick(R.id.back)
    public void onBack(){
        onBackPressed();
    }

    @Subscriber(tag = "login")
    public void onRecieveLoginOut(JSONObject out){
        com.apkfuns.logutils.LogUtils.d("执行退出" + getClass().getName());
        finish();
    }
}
