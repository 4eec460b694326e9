/*
 * Shows a diagnosis request's requester details and its star ratings, and links on to report,
 * consolidation and practice screens. initData picks one of two entry paths from the launching
 * intent. With an "evaluate" extra, it shows that rating at once and fetches the diagnosis named
 * by the rating's reference. Otherwise it uses the "info" and "id" extras, filling the header and
 * fetching the rating for that id. The three buttons need diagnosisInfo, and the back behaviour
 * depends on whether reportId was given.
 */
package com.torravex.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.entity.EvaluateInfo;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.view.RatingBar;

public class ReportEvaluateActivity extends BaseActivity {

    @Bind(R.id.title_text_view)
    TextView mTitleTextView;

    @Bind(R.id.head_image)
    SimpleDraweeView mHeadImage;

    @Bind(R.id.name_text_view)
    TextView mNameTextView;

    @Bind(R.id.subject_text_view)
    TextView mCourseTextView;

    @Bind(R.id.phone_text_view)
    TextView mPhoneTextView;

    @Bind(R.id.demand_text_view)
    TextView mDemandTextView;

    @Bind(R.id.overall_text_view)
    TextView mOvarAllTextView;

    @Bind(R.id.overall_rating_bar)
    RatingBar mOvarAllRatingBar;

    @Bind(R.id.star1_rating_bar)
    RatingBar mStar1RatingBar;

    @Bind(R.id.star2_rating_bar)
    RatingBar mStar2RatingBar;

    @Bind(R.id.star3_rating_bar)
    RatingBar mStar3RatingBar;

    @Bind(R.id.evaluate_layout)
    LinearLayout mEvaluateLayout;

    @Bind(R.id.unevaluate_text_view)
    TextView mUnEvaluateTextView;

    /**
     * Null until set; each button handler returns early while it is null.
     */
    DiagnosisInfo diagnosisInfo;
    /**
     * Set only on the non-evaluate path; it decides what onBackPressed does.
     */
    private String reportId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_evaluate;
    }

    @Override
    protected String getTitleText() {
        return "提分方案";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // 从评价信息进入
        EvaluateInfo entity = getIntent().getParcelableExtra("evaluate");
        // On this path the two extras may be missing independently, so each step is guarded: with
        // only "info", the header is filled but no rating is fetched.
        if (entity == null) {
            diagnosisInfo = getIntent().getParcelableExtra("info");
            reportId = getIntent().getStringExtra("id");
            if (diagnosisInfo != null)
                fillDiagnosisInfo();
            if (reportId != null)
                loadReview();
        } else {
            // The rating comes straight from the extra. reportId stays null on this path, so back
            // leads to MainActivity.
            showEvaluate(entity);
            loadReviewTarget(entity.getReviewTargetRef());
        }
    }

    private void loadReviewTarget(String ref) {
        HttpApi.fetchDetail(this, ref, new DiagnosisCallback(this, this));
    }

    /**
     * Requires diagnosisInfo to be non-null. The demand text is a fixed label followed by the
     * description.
     */
    void fillDiagnosisInfo() {
        mHeadImage.setImageURI(diagnosisInfo.getAskAvaterUri());
        mNameTextView.setText(diagnosisInfo.getAskRealName());
        mCourseTextView.setText(diagnosisInfo.getSubjectEnumText());
        mPhoneTextView.setText(diagnosisInfo.getAskMobile());
        mDemandTextView.setText("具体要求：" + diagnosisInfo.getDescription());
        mTitleTextView.setText(diagnosisInfo.getName());
    }

    private void loadReview() {
        HttpApi.fetchReview(this, reportId, new EvaluateCallback(this, this)
                .setShowMessage(false));
    }

    /**
     * Swaps the unrated notice for the rating panel. The overall rating and each of the three
     * sub-ratings go to their own bar.
     */
    final void showEvaluate(EvaluateInfo entity) {
        mOvarAllTextView.setText(entity.getContent());
        mOvarAllRatingBar.setStar(entity.getStars());
        mStar1RatingBar.setStar(entity.getStars1());
        mStar2RatingBar.setStar(entity.getStars2());
        mStar3RatingBar.setStar(entity.getStars3());
        mEvaluateLayout.setVisibility(View.VISIBLE);
        mUnEvaluateTextView.setVisibility(View.GONE);
    }

    @OnClick(R.id.report_button)
    public void onReportClick() {
        if (diagnosisInfo == null)
            return;
        // Each of the three destinations receives the diagnosis id under the key "id".
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("id", diagnosisInfo.getId());
        startActivity(intent);

    }

    @OnClick(R.id.consolidate_button)
    public void onConsolidateClick() {
        if (diagnosisInfo == null)
            return;
        Intent intent = new Intent(this, ConsolidateActivity.class);
        intent.putExtra("id", diagnosisInfo.getId());
        startActivity(intent);

    }

    @OnClick(R.id.practise_button)
    public void onPractiseClick() {
        if (diagnosisInfo == null)
            return;
        Intent intent = new Intent(this, PractiseActivity.class);
        intent.putExtra("id", diagnosisInfo.getId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A null reportId means the screen was opened from a rating rather than with an id, so
        // back opens MainActivity and finishes this screen instead of returning to the previous
        // one.
        if (reportId == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
