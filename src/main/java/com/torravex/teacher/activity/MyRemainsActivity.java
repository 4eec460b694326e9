/*
 * Shows the income balance. It uses a "remains" double from the intent when one was passed, and
 * otherwise fetches the balance through HttpApi.fetchBalance with a RemainsCallback that is given
 * the progress bar. The withdraw row only shows a notice.
 */
package com.torravex.teacher.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.R;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.ToastUtil;

public class MyRemainsActivity extends BaseActivity {

    @Bind(R.id.remains_textview)
    TextView mRemainsTextView;
    @Bind(R.id.progressbar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_remains;
    }

    @Override
    protected String getTitleText() {
        return "我的收入";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getDoubleExtra returns the default -1 when the extra is missing; the value is narrowed
        // to float before the check and the formatting.
        float remains = (float) getIntent().getDoubleExtra("remains",-1);
        LogUtils.d(remains);
        // -1 means no value was passed in, so load it
        if(remains == -1){
            loadRemains();
        }else{
            // The float goes in as the format argument of the remains_content string resource.
            mRemainsTextView.setText(getString(R.string.remains_content,remains));
        }
    }

    private void loadRemains() {
        // setProgressBar returns the callback, so it can be chained inline.
        HttpApi.fetchBalance(this, new RemainsCallback(this,this).setProgressBar(mProgressBar));
    }

    @OnClick(R.id.withdraw_layout)
    public void onWithdrawClick(){
        // Shows a notice that withdrawal is not supported during testing; nothing else happens.
        ToastUtil.show(this,"测试阶段暂时不支持提现功能");
    }
}
