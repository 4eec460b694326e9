/*
 * Walks one diagnosis's wrong questions one at a time, starting from the "index" extra into the
 * "wrongs" JSON array. loadWrongQuestion fetches the current question through HttpApi, and
 * showRecord renders the record object: image, difficulty, knowledge text and weike state. Edits
 * come from the rating listener, the knowledge picker (request 1) and the weike recorder (request
 * 2), which put knowledgeIds or weikeId into record. onSaveClick requires both fields. It then
 * compares the MD5 of record's text with originalChecksum: if they match it advances without
 * uploading, otherwise it calls analyzeQuestion.
 */
package com.torravex.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.fragment.ImageViewFragment;
import com.torravex.teacher.greendao.Knowledge;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.CryptoUtils;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.NetworkUtils;
import com.torravex.teacher.util.StringUtils;
import com.torravex.teacher.util.ToastUtil;
import com.torravex.teacher.view.RatingBar;

import java.util.ArrayList;

public class DiagnosisStep11Activity extends BaseActivity {
    private String diagnosisId;
    /**
     * Zero-based position in wrongs; it is shown as index + 1 over the total, so 0 of 5 displays
     * "1/5".
     */
    int index;
    @Bind(R.id.d_difficulty_image_view)
    SimpleDraweeView mImage;
    @Bind(R.id.rating_bar_difficulty)
    RatingBar mRatingBar;
    @Bind(R.id.tv_knowledge)
    TextView mKnowledgeTextView;
    @Bind(R.id.tv_weike_video)
    TextView mWeikeVideoTextView;
    @Bind(R.id.btn_play_weike)
    Button mWeikeButton;
    @Bind(R.id.btn_record_weike)
    Button mRecordWeikeButton;
    @Bind(R.id.image_view_layout)
    LinearLayout mImageViewLayout;
    @Bind(R.id.progress_loading)
    ProgressBar mProgressBar;

    /**
     * Parsed from the "wrongs" extra; each element is an object whose "id" identifies the question
     * for fetching, recording and saving.
     */
    JSONArray wrongs;
    JSONObject record;
    /**
     * onSaveClick compares this with the MD5 of record.toString(); any difference in the
     * serialized text counts as a change and triggers an upload.
     */
    String originalChecksum;
    ImageViewFragment imageViewFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.array_diagnosis_step_1_1;
    }

    @Override
    protected String getTitleText() {
        return "诊断分析";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        diagnosisId = intent.getStringExtra("diagnosisId");
        index = intent.getIntExtra("index", 0);
        wrongs = JSON.parseArray(intent.getStringExtra("wrongs"));
        LogUtils.d("wrongsArray:" + wrongs);
        // Without a diagnosisId nothing is fetched and record stays unset, and onSaveClick then
        // returns at its null check.
        if (diagnosisId != null) {
            loadWrongQuestion();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 is the knowledge picker and 2 the weike recorder; the case 2
                // fall-through reaches default, which only breaks.
                case 1:
                    handleKnowledgeResult(data);
                    break;
                case 2:
                    if (!data.hasExtra("weikeId"))
                        break;
                    String weikeId = data.getStringExtra("weikeId");
                    // Changing weikeId alters record's text, so the next save uploads rather than
                    // just advancing.
                    record.put("weikeId", weikeId);
                    mWeikeVideoTextView.setVisibility(View.GONE);
                    mWeikeButton.setVisibility(View.VISIBLE);
                    mRecordWeikeButton.setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }
    }


    private void handleKnowledgeResult(Intent data) {
        // A null list leaves record untouched. An empty list stores an empty knowledgeIds array
        // and clears the text, which onSaveClick then rejects. Otherwise ids are collected in
        // order and names joined by commas, the last without a trailing comma: A, B, C gives
        // "A,B,C".
        ArrayList<Knowledge> knowledges = data.getParcelableArrayListExtra("selected");
        StringBuilder sb = new StringBuilder();
        JSONArray ids = new JSONArray();
        if (knowledges == null) return;
        if (knowledges.size() != 0) {
            for (int i = 0; i < knowledges.size() - 1; i++) {
                ids.add(knowledges.get(i).getId());
                sb.append(knowledges.get(i).getName()).append(",");
            }
            Knowledge lastKnowledge = knowledges.get(knowledges.size() - 1);
            ids.add(lastKnowledge.getId());
            sb.append(lastKnowledge.getName());
        }
        // Replaces any previous selection entirely rather than merging with it.
        record.put("knowledgeIds", ids);

        mKnowledgeTextView.setText(sb.toString());
    }

    final void loadWrongQuestion() {
        showStep((index + 1) + "/" + wrongs.size());
        // 换题后全屏图片要换成这一题的
        if (imageViewFragment != null) {
            // Commit is asynchronous, but the field is nulled at once, so later code sees no
            // fragment.
            getFragmentManager().beginTransaction().remove(imageViewFragment).commit();
            imageViewFragment = null;
        }
        String wrongId = wrongs.getJSONObject(index).getString("id");
        LogUtils.d("wrongId:" + wrongId);
        // The callback shows mProgressBar while the question is fetched.
        HttpApi.fetchQuestionWrongs(DiagnosisStep11Activity.this, diagnosisId, wrongId, new DiagnosisStep11QuestionWrongCallback(DiagnosisStep11Activity.this, DiagnosisStep11Activity.this).setProgressBar(mProgressBar));

    }

    final void showRecord() {
        // The image URL is the upload base from ApiUrls with originImagePath appended.
        Uri uri = Uri.parse(ApiUrls.getUploadUrl() + record.getString("originImagePath"));
        mImage.setImageURI(uri);
        // fastjson's getIntValue yields 0 when "difficulty" is missing.
        mRatingBar.setStar(record.getIntValue("difficulty"));
        if (StringUtils.hasText(record.getString("knowledgeText")))
            mKnowledgeTextView.setText(record.getString("knowledgeText"));
        else
            mKnowledgeTextView.setText("");

        // With a weikeId, the play and re-record buttons replace the prompt text; without one,
        // only the prompt shows.
        if (StringUtils.hasText(record.getString("weikeId"))) {
            mWeikeVideoTextView.setVisibility(View.GONE);
            mWeikeButton.setVisibility(View.VISIBLE);
            mRecordWeikeButton.setVisibility(View.VISIBLE);
        } else {
            mWeikeVideoTextView.setVisibility(View.VISIBLE);
            mWeikeButton.setVisibility(View.GONE);
            mRecordWeikeButton.setVisibility(View.GONE);
        }
        // Listeners are set again on each render, replacing those of the previous question.
        mImage.setOnClickListener(new DiagnosisStep11ImageClickListener(DiagnosisStep11Activity.this));

        mRatingBar.setOnRatingChangeListener(new DiagnosisStep11DifficultyChangeListener(DiagnosisStep11Activity.this));
    }

    @OnClick(R.id.tv_knowledge)
    public void onKnowledgeClick() {
        Intent intent = new Intent(DiagnosisStep11Activity.this, DiagnosisPickKnowledgeActivity.class);
        intent.putExtra("subject", record.getIntValue("subject"));
        // The current selection is passed as JSON text only when record already has one.
        if (record.containsKey("knowledgeIds"))
            intent.putExtra("knowledgeIds", record.getJSONArray("knowledgeIds").toString());
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.tv_weike_video, R.id.btn_record_weike,
            R.id.weike_icon})
    public void onWeikeRecordClick() {
        // On Wi-Fi the recorder opens at once; otherwise a confirmation dialog warns about mobile
        // data first.
        if (NetworkUtils.isWifiAvailable(DiagnosisStep11Activity.this)) {
            openRecordWeike();
        } else {
            new AlertDialog.Builder(DiagnosisStep11Activity.this)
                    .setMessage("当前为非WIFI坏境，将消耗数据流量，是否继续？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DiagnosisStep11RecordConfirmListener(DiagnosisStep11Activity.this))
                    .show();
        }

    }

    final void openRecordWeike() {
        Intent i = new Intent(DiagnosisStep11Activity.this, DiagnosisRecordWeikeActivity.class);
        i.putExtra("img", record.getString("originImagePath"));
        i.putExtra("wrongId", wrongs.getJSONObject(index).getString("id"));
        // Request code 2 is matched in onActivityResult to pick up the returned weikeId.
        startActivityForResult(i, 2);
    }

    @OnClick(R.id.btn_play_weike)
    public void onWeikeVideoClick() {
        if (NetworkUtils.isWifiAvailable(DiagnosisStep11Activity.this)) {
            openWeikeVideo();
        } else {
            new AlertDialog.Builder(DiagnosisStep11Activity.this)
                    .setMessage("当前为非WIFI坏境，将消耗数据流量，是否继续？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DiagnosisStep11PlayConfirmListener(DiagnosisStep11Activity.this))
                    .show();
        }
    }

    final void openWeikeVideo() {
        // Only the key's presence is checked, so a key mapped to null still starts the player,
        // with a null extra.
        if (record.containsKey("weikeId")) {
            Intent intent = new Intent(DiagnosisStep11Activity.this, DiagnosisWeikeActivity.class);
            intent.putExtra("weike", record.getString("weikeId"));
            startActivity(intent);
        }


    }

    @OnClick(R.id.btn_save_record)
    public void onSaveClick() {
        if (record == null)
            return;
        // Knowledge is validated before the weike; either failure shows a toast and saves nothing.
        if (!(record.containsKey("knowledgeIds")
                && record.getJSONArray("knowledgeIds").size() != 0)) {
            ToastUtil.show(DiagnosisStep11Activity.this, "请选择错题");
            return;
        } else if (!(record.containsKey("weikeId") && record.getString("weikeId") != null)) {
            ToastUtil.show(DiagnosisStep11Activity.this, "请录制微课");
            return;
        }
        // unchanged record: move on to the next question without uploading
        if (originalChecksum.equals(CryptoUtils.md5(record.toString()))) {
            // With 3 questions at index 2, index becomes 3, which is greater than 2, so the screen
            // backs out instead of loading.
            index++;
            if (index > wrongs.size() - 1)
                onBackPressed();
            else
                loadWrongQuestion();
        } else {
            // Set before the upload, so DiagnosisStep1Activity, which started this screen with
            // request 1, reloads its records when this activity finishes.
            setResult(RESULT_OK);
            HttpApi.analyzeQuestion(DiagnosisStep11Activity.this,
                    diagnosisId,
                    wrongs.getJSONObject(index).getString("id"),
                    record.getIntValue("difficulty"),
                    record.getJSONArray("knowledgeIds"),
                    record.getString("weikeId"),
                    new DiagnosisStep11NextQuestionCallback(
                            DiagnosisStep11Activity.this,
                            DiagnosisStep11Activity.this
                    )
                            .setProgressMessage("正在上传，请稍后...")
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen image layout if it is visible, and leaves only when it
        // is not.
        if (mImageViewLayout.isShown()) {
            mImageViewLayout.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }
}
