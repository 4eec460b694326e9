/*
 * Pages through the wrong questions of one diagnosis, whose id comes from the launching intent's
 * "id" extra. initView shows the loading state and initData asks HttpApi for the questions with a
 * callback. Once they arrive, showQuestion renders the entry at index, and the previous and next
 * controls move index within bounds. Tapping the image opens it in an ImageViewFragment inside the
 * image container, and back closes that fragment before leaving the screen. The weike view opens
 * DiagnosisWeikeActivity, asking first when WiFi is not available.
 */
package com.torravex.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.fragment.ImageViewFragment;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.NetworkUtils;
import com.torravex.teacher.util.ToastUtil;
import com.torravex.teacher.view.RatingBar;

import java.util.ArrayList;

public class ConsolidateActivity extends BaseActivity {
    @Bind(R.id.process_tv)
    TextView mProcessTextView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.pre_button)
    View mPreButton;
    @Bind(R.id.next_button)
    View mNextButton;
    @Bind(R.id.image_layout)
    LinearLayout mImageLayout;
    @Bind(R.id.image_view)
    SimpleDraweeView mImageView;
    @Bind(R.id.rating_bar)
    RatingBar mRatingBar;
    @Bind(R.id.knowledge_tv)
    TextView mKnowledgeTextView;
    @Bind(R.id.weike_layout)
    View mWeikeLayout;
    private String diagnosisId;
    /**
     * Position of the shown question, starting at 0; the next and previous handlers keep it
     * between 0 and questions.size() - 1.
     */
    int index;

    /**
     * The most recent fragment added by an image tap; onBackPressed removes this one.
     */
    private ImageViewFragment imageFragment;

    /**
     * Stays null until the wrong-questions callback sets it. The previous and next handlers check for
     * that.
     */
    JSONArray questions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consolidate;
    }

    @Override
    protected void initView() {
        setLoaded(false);
    }

    @Override
    protected void initData() {
        diagnosisId = getIntent().getStringExtra("id");
        HttpApi.fetchAllQuestionWrongs(this, diagnosisId, new ConsolidateWrongQuestionsCallback(this, this));
    }

    final void showQuestion(){
        // Needs questions set and index in range; with index 2 of 5 questions the label reads 3/5.
        mProcessTextView.setText(String.format("%d/%d", index + 1, questions.size()));
        JSONObject question = questions.getJSONObject(index);
        // The stored path is appended to the upload base URL to form the image address.
        Uri uri = Uri.parse(ApiUrls.getUploadUrl() + question.getString("originImagePath"));
        mImageView.setImageURI(uri);
        mRatingBar.setStar(question.getIntValue("difficulty"));
        mKnowledgeTextView.setText(question.getString("knowledgeText"));
        // The weike area shows only when the question has a weikeId key, whatever its value.
        mWeikeLayout.setVisibility((question.containsKey("weikeId"))?View.VISIBLE:View.GONE);
    }
    // Shows the progress bar and disables navigation until the questions are loaded
    final void setLoaded(boolean loaded){
        mProgressBar.setVisibility((loaded)?View.GONE:View.VISIBLE);
        mNextButton.setClickable(loaded);
        mPreButton.setClickable(loaded);
    }
    @OnClick(R.id.image_view)
    public void onImageViewClick(){
        if (questions == null) {
            return;
        }
        // Each tap creates a new fragment holding a one-image list, starting at position 0, with
        // deletion turned off.
        imageFragment = new ImageViewFragment();
        Bundle args = new Bundle();
        args.putInt("index", 0);
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.parse(ApiUrls.getUploadUrl() + questions.getJSONObject(index).getString("originImagePath")));
        args.putParcelableArrayList("list", uris);
        args.putBoolean("canDelete", false);
        imageFragment.setArguments(args);
        // Added into the image container, which is then made visible so that onBackPressed can
        // detect it.
        getFragmentManager().beginTransaction().add(R.id.image_layout, imageFragment).commit();
        mImageLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.see_weike)
    public void onWeikeButtonClick(){
        // getString returns null when the key is absent, which skips the rest of the handler.
        final String weike = questions.getJSONObject(index).getString("weikeId");
        if (weike != null){
            // On WiFi the weike opens directly; otherwise a dialog asks first. Its negative button
            // only dismisses, and its positive listener receives the weike id.
            if (NetworkUtils.isWifiAvailable(this)){
                openWeike(weike);
            }else {
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage("当前网络为非WIFI环境，将消耗数据流量，是否继续操作？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("继续", new ConsolidateWeikeConfirmListener(this, weike))
                        .show();
            }
        }

    }

    final void openWeike(String weike){
        Intent intent = new Intent(this, DiagnosisWeikeActivity.class);
        intent.putExtra("weike", weike);
        startActivity(intent);
    }
    @OnClick(R.id.next_button)
    public void onNextButtonClick(View view){
        if (questions != null) {
            // Example with 5 questions: at index 4 only the last-question toast shows, while index
            // 3 moves to 4 and redraws.
            if (index >= questions.size() - 1) {
                ToastUtil.show(this, "已经是最后一道题了");
            } else {
                index++;
                showQuestion();
            }
        }
    }

    @OnClick(R.id.pre_button)
    public void onPreButtonClick(View view){
        if (questions != null) {
            // At index 0 only a toast shows; otherwise index drops by one and the question
            // redraws.
            if (index <= 0) {
                ToastUtil.show(this, "已经是第一道题了");
            } else {
                index--;
                showQuestion();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // isShown is true only when the container and all its ancestors are visible.
        if (mImageLayout.isShown()){
            mImageLayout.setVisibility(View.GONE);
            getFragmentManager().beginTransaction().remove(imageFragment).commit();
            // Runs the removal at once instead of leaving it queued, so the fragment is gone
            // before any further back press.
            getFragmentManager().executePendingTransactions();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getTitleText() {
        return "错题巩固";
    }
}
