/*
 * Shows an about screen whose only changing content is the app version name, read through AppUtil
 * in initData and written into the bound version text view.
 */
package com.torravex.teacher.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.torravex.teacher.R;
import com.torravex.teacher.util.AppUtil;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_version)
    TextView mVersionTextView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mVersionTextView.setText(AppUtil.getVersionName(this));
    }

    @Override
    protected String getTitleText() {
        return "关于";
    }
}
