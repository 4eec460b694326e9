/*
 * A screen with a fixed layout and title and no setup of its own: initView and initData are empty.
 */
package com.torravex.teacher.activity;

import com.torravex.teacher.R;

public class ScoreMallActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_mall;
    }

    @Override
    protected String getTitleText() {
        return "积分商城";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
