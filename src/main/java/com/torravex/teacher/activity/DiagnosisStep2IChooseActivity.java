/*
 * Shows random questions of one type for a knowledge point in a web view, with three tabs for
 * question types, and hands the selected question ids back to the caller. initData takes the
 * starting selection and knowledgeId from the intent and opens the first tab. Each tab click swaps
 * the highlighted banner and loads that type. The title-bar button returns selectedQuestions under
 * "list" with RESULT_OK.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisStep2IChooseActivity extends BaseActivity {
    /**
     * Selection received under "list" and sent back under the same key.
     */
    ArrayList<String> selectedQuestions;
    private String knowledgeId;
    @Bind(R.id.choose_webview)
    WebView mWebView;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    @Bind({R.id.choose_banner, R.id.completion_banner, R.id.answer_banner})
    List<ImageView> mBannerList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis_step2_download;
    }

    @Override
    protected String getTitleText() {
        // The title comes from the caller's knowledgeName extra, so it is null when the caller
        // omits it.
        return getIntent().getStringExtra("knowledgeName");
    }

    @Override
    protected void initView() {
        showButton("确定");
        // JavaScript is enabled so the page can call the "Android" bridge added next.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new QuestionJsBridge(this), "Android");
        mWebView.setWebViewClient(new DiagnosisStep2IChooseWebViewClient(this));

    }

    @Override
    protected void initData() {
        selectedQuestions = (ArrayList<String>) getIntent().getSerializableExtra("list");
        knowledgeId = getIntent().getStringExtra("knowledgeId");
        selectTab(0);
        loadQuestionType(1);

    }

    @Override
    public void onButtonClick() {
        com.apkfuns.logutils.LogUtils.d(selectedQuestions);
        Intent intent = new Intent();
        intent.putExtra("list", selectedQuestions);
        // The result is set before leaving, so the analysis screen receives RESULT_OK with this
        // list under request code 1.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @OnClick(R.id.choose_tab_layout)
    public void onChooseClick() {
        // Tabs map to question types: tab 0 to type 1, tab 1 to type 5, tab 2 to type 9.
        selectTab(0);
        loadQuestionType(1);
    }

    @OnClick(R.id.completion_tab_layout)
    public void onCompletionClick() {
        selectTab(1);
        loadQuestionType(5);
    }

    @OnClick(R.id.answer_tab_layout)
    public void onAnswerClick() {
        selectTab(2);
        loadQuestionType(9);
    }

    private void selectTab(int index) {
        // Every banner is hidden, with INVISIBLE keeping its space, and then only the chosen one
        // is shown; an index above 2 throws.
        for (ImageView i : mBannerList) {
            i.setVisibility(View.INVISIBLE);
        }
        mBannerList.get(index).setVisibility(View.VISIBLE);
    }

    private void loadQuestionType(int questionType) {
        // knowledgeId k7 with type 5 gives
        // "?knowledgeId=k7&questionType=5&withDifficulty=true&withCheckBtn=true" after the base
        // URL.
        String url = ApiUrls.getRandomQuestionUrl() + "?knowledgeId=" + knowledgeId + "&questionType=" + questionType + "&withDifficulty=true&withCheckBtn=true";
        com.apkfuns.logutils.LogUtils.d("url:" + url);
        mWebView.loadUrl(url);
    }

    final void restoreCheckedQuestions() {
        // Posted to the web view, so the runnable runs later on the UI thread rather than inside
        // the caller.
        mWebView.post(new CheckQuestionRunnable(this));
    }
}
