/*
 * Collects free-text feedback and sends it through HttpApi.sendFeedback, with SuggestionCallback
 * handling the reply.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;

public class SuggestionActivity extends BaseActivity {
    @Bind(R.id.content_edit_text)
    EditText mContentEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected String getTitleText() {
        // The title text differs when HttpApi.isTest is set.
        return HttpApi.isTest ? "测试" : "建议";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The keyboard is hidden first, using the clicked button's window token, so it closes whether
     * or not the text is accepted. Empty text only shows a toast and sends nothing.
     */
    @OnClick(R.id.commit_button)
    public void onCommitClick(View v){
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String content = mContentEditText.getText().toString();
        if (StringUtils.isEmpty(content))
            ToastUtil.show(this, "至少在意见栏里写点什么吧...");
        else{
            HttpApi.sendFeedback(this, content, new SuggestionCallback(this, this));
        }
    }
}
