/*
 * Lets a teacher write study advice for one knowledge point of a diagnosis and pick the mistake
 * questions that go with it, with those questions shown in an embedded web page. initData reads
 * knowledgeId and diagnosisId, then loadKnowledge requests the point's data. bindKnowledge fills
 * the screen from knowledgeInfo, copies the question ids and loads the page with them. Questions
 * are picked in DiagnosisStep2IChooseActivity under request code 1, and its returned list replaces
 * questionIds and reloads the page. onSaveClick enforces the 1-3 question rule before submitting.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.R;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.CryptoUtils;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.ToastUtil;

import java.util.ArrayList;

public class DiagnosisStep2AnalyzeActivity extends BaseActivity {
    @Bind(R.id.knowledge_name_text_view)
    TextView mKnowledgeNameTextView;
    @Bind(R.id.knowledge_advice_edit_text)
    EditText mKnowledgeAdviceEditText;
    @Bind(R.id.i_choose_button)
    Button mIChooseButton;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.save_button)
    Button mSaveButton;

    /**
     * Set once in bindKnowledge from the fetched data and not changed by later picks; it adds the
     * remove button to the page, and when true an empty selection blocks saving.
     */
    boolean hasQuestions;
    /**
     * Null until fetched data is bound; the choose and save handlers return early while it is
     * null, so clicks during loading do nothing.
     */
    JSONObject knowledgeInfo;
    int knowledgeIndex;
    /**
     * Question ids currently tied to the point, in order; they become repeated id parameters of
     * the page URL and are sent on save.
     */
    ArrayList<String> questionIds;
    String knowledgeId;
    private String diagnosisId;
    /**
     * MD5 of the loaded advice text joined with the list's string form, for example advice "abc"
     * with ids [q1] hashes "abc[q1]".
     */
    private String adviceHash;
    @Bind(R.id.progressbar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis_step2_analyze;
    }

    @Override
    protected String getTitleText() {
        return "知识点分析";
    }

    @Override
    protected void initView() {

    }


    /**
     * 需要初始化知识点名称和学习建议
     */
    @Override
    protected void initData() {
        Intent extra = getIntent();
        // Without a knowledgeId extra nothing is fetched and knowledgeInfo stays null, so both
        // buttons do nothing.
        if (extra.hasExtra("knowledgeId")) {
            knowledgeId = extra.getStringExtra("knowledgeId");
            diagnosisId = extra.getStringExtra("diagnosisId");
            loadKnowledge();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Only a result carrying a "list" extra replaces the selection; a result
                    // without one keeps the current ids and page.
                    if (data.hasExtra("list")) {
                        questionIds.clear();
                        questionIds = (ArrayList<String>) data.getSerializableExtra("list");
                        loadWebView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 加载诊断知识点
     */
    final void loadKnowledge() {
        knowledgeInfo = null;
        HttpApi.fetchDiagnosisKnowledge(this, diagnosisId, knowledgeId, new DiagnosisStep2AnalyzeDiagnosisCallback(this, this));
    }

    /**
     * 加载知识点
     */
    final void bindKnowledge() {
        mKnowledgeNameTextView.setText(knowledgeInfo.getString("knowledgeName"));
        knowledgeIndex = knowledgeInfo.getIntValue("knowledgeIndex");
        // knowledgeIndex is zero-based, so index 1 of four knowledge ids shows "2/4".
        showStep((knowledgeIndex + 1) + "/" + knowledgeInfo.getJSONArray("knowledgeIds").size());
        String advice = knowledgeInfo.getJSONObject("diagnosisKnowledge").getString("studyAdvice");
        mKnowledgeAdviceEditText.setText(advice);
        // Moves the cursor to the end of the loaded advice so that typing continues after the
        // existing text.
        Editable etext = mKnowledgeAdviceEditText.getText();
        Selection.setSelection(etext, etext.length());

        JSONArray array = knowledgeInfo.getJSONObject("diagnosisKnowledge").getJSONArray("questionIds");
        hasQuestions = array.size() > 0;
        // The fastjson array is round-tripped through its JSON text into a list of Strings, the
        // form the chooser extra and the contains check work with.
        questionIds = (ArrayList<String>) JSONArray.parseArray(array.toString(), String.class);
        adviceHash = CryptoUtils.md5(advice + questionIds.toString());
        loadWebView();
    }

    /**
     * 加载网页
     */
    private void loadWebView() {
        StringBuilder str = new StringBuilder();
        // The remove-button flag follows hasQuestions from the fetched data, not the current size
        // of questionIds.
        if (hasQuestions) {
            str.append("withDifficulty=true&withRemoveBtn=true");
        } else {
            str.append("withDifficulty=true");
        }
        StringBuilder url = new StringBuilder(ApiUrls.getQuestionsUrl() + "?");
        // With no ids the URL still carries one empty id parameter; ids [a, b] with questions give
        // "?id=a&id=b&withDifficulty=true&withRemoveBtn=true".
        if (questionIds.size() == 0) {
            url.append("id=&");
        }
        for (String q : questionIds) {
            url.append("id=").append(q).append("&");
        }
        url.append(str);
        com.apkfuns.logutils.LogUtils.d("url:" + url);
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript must be on for the page to reach the "Android" bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebview.loadUrl(url.toString());
        mWebview.setWebViewClient(new DiagnosisStep2AnalyzeWebViewClient(this));
        // Each reload registers a new bridge under the same name.
        mWebview.addJavascriptInterface(new DiagnosisStep2AnalyzeJsBridge(this), "Android");
    }

    @OnClick(R.id.i_choose_button)
    public void onIChooseClick() {
        if (knowledgeInfo == null) {
            return;
        }
        // 进入选题界面
        Intent intent = new Intent(this, DiagnosisStep2IChooseActivity.class);
        // The current ids go to the chooser as its starting selection, and request code 1 routes
        // its result back to onActivityResult.
        intent.putExtra("list", questionIds);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("knowledgeName", knowledgeInfo.getString("knowledgeName"));
        startActivityForResult(intent, 1);
    }

    final void confirmDeleteQuestion(String questionId) {
        // Ids not in the current selection are ignored, and no dialog appears for them.
        if (questionIds.contains(questionId)) {
            new AlertDialog.Builder(this).setMessage("确定删除该试题么？").setNegativeButton("取消", null).setPositiveButton("确定", new DiagnosisStep2AnalyzeRemoveDialogListener(this, questionId)).show();
        }
    }

    @OnClick(R.id.save_button)
    public void onSaveClick() {
        if (knowledgeInfo != null) {
            // 判断提交条件
            String newAdvice = mKnowledgeAdviceEditText.getText().toString();
            JSONArray knowledgeIds = knowledgeInfo.getJSONArray("knowledgeIds");
            // An empty selection is refused only when the point started with questions, and more
            // than three is always refused; with hasQuestions false and no ids the advice is
            // submitted, while four ids show the second toast.
            if (hasQuestions && questionIds.size() == 0) {
                ToastUtil.show(this, "请至少选择1-3道错题");
            } else if (questionIds.size() > 3) {
                ToastUtil.show(this, "请选择1-3道错题");
            } else {
                // The knowledge id list from the fetched data is handed to the callback together
                // with this activity.
                HttpApi.submitStudyAdvice(this, diagnosisId, knowledgeId, newAdvice, questionIds, new DiagnosisStep2AnalyzeNextKnowledgeCallback(this, this, knowledgeIds));
            }
        }
    }
}
