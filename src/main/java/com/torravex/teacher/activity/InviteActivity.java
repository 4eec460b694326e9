/*
 * Student invite screen that gives BaseActivity its layout and title and needs no view or data
 * setup; the send button only shows a toast saying the beta build cannot send invites yet.
 */
package com.torravex.teacher.activity;

import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.util.ToastUtil;

public class InviteActivity extends BaseActivity {

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_invite;
    }

    @Override
    protected String getTitleText()
    {
        return "邀请学生";
    }


    @Override
    protected void initView()
    {

    }

    @Override
    protected void initData()
    {

    }

    @OnClick(R.id.send)
    public void onSendClick()
    {
        ToastUtil.show(this, "内测版本暂不支持邀请功能");
    }

}
