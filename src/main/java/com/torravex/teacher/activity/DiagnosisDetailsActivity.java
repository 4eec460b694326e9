/*
 * Shows one diagnosis order to the answering teacher and lets them act on it. initData reads the
 * diagnosisId extra and starts a detail request whose callback is built with this activity and the
 * progress bar. showDetails fills the bound views from diagnosisInfo and uses the order's state to
 * pick the step indicator, suggestion text and button label. The button opens the answering flow
 * or the report depending on state, showImage overlays a full-size image fragment, and back first
 * closes that overlay before leaving for the main screen.
 */
package com.torravex.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.adapter.UriThumbnailAdapter;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.fragment.ImageViewFragment;
import com.torravex.teacher.util.DateUtils;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.view.DiagnosisDetailStep;
import com.torravex.teacher.view.MyGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiagnosisDetailsActivity extends BaseActivity {


    @Bind(R.id.mDetailsIdTextView)
    TextView mDetailsIdTextView;
    @Bind(R.id.mDetailsStatusTextView)
    TextView mDetailsStatusTextView;
    @Bind(R.id.mDetailsSuggestionTextView)
    TextView mDetailsSuggestionTextView;
    @Bind(R.id.mDiagnosisDetailStep)
    DiagnosisDetailStep mDiagnosisDetailStep;
    @Bind(R.id.mStepText)
    LinearLayout mStepText;
    @Bind(R.id.mHeadImage)
    SimpleDraweeView mHeadImage;
    @Bind(R.id.mNameTextView)
    TextView mNameTextView;
    @Bind(R.id.mTitleTextView)
    TextView mTitleTextView;
    @Bind(R.id.mPhoneTextView)
    TextView mPhoneTextView;
    @Bind(R.id.mRemaintimeTextView)
    TextView mRemaintimeTextView;
    @Bind(R.id.mPhotoGridView)
    MyGridView mPhotoGridView;
    @Bind(R.id.mDemanddetailTextView)
    TextView mDemanddetailTextView;
    @Bind(R.id.mDiagnosisButton)
    Button mDiagnosisButton;
    /**
     * Order being shown; it is null until assigned, and onDiagnosisButtonClick ignores clicks
     * while it is. showDetails and showImage read it without a check, so it must be set before
     * they run.
     */
    DiagnosisInfo diagnosisInfo;
    @Bind(R.id.mImageView)
    LinearLayout mImageView;
    @Bind(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @Bind({R.id.mTextView1, R.id.mTextView2, R.id.mTextView3, R.id.mTextView4})
    List<TextView> mTextViewList;
    /**
     * Most recent overlay fragment added by showImage; onBackPressed removes this one when the
     * overlay is visible.
     */
    private ImageViewFragment imageFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis_details;
    }

    @Override
    protected String getTitleText() {
        return "订单详细";
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        String diagnosisId = getIntent().getStringExtra("diagnosisId");
        // Without the extra nothing is requested, and the views keep their layout defaults.
        if (diagnosisId != null) {
            loadDiagnosis(diagnosisId);
        }
    }

    private void loadDiagnosis(String diagnosisId) {
        // The callback is built with this activity, and mProgressBar is attached through
        // setProgressBar, whose return value is the callback handed to fetchDetail.
        HttpApi.fetchDetail(this, diagnosisId,
                new DiagnosisDetailsCallback(this, this)
                        .setProgressBar(mProgressBar));
    }

    final void showDetails() {
        // Each label gets its timestamp appended under its existing text; indices follow the
        // binder's order, mTextView1 to mTextView4.
        setTimeText(mTextViewList.get(0), diagnosisInfo.getCreationTime());
        setTimeText(mTextViewList.get(1), diagnosisInfo.getBuyTime());
        setTimeText(mTextViewList.get(2), diagnosisInfo.getSolveTime());
        setTimeText(mTextViewList.get(3), diagnosisInfo.getFinishTime());
        mDetailsIdTextView.setText(diagnosisInfo.getId());
        mDetailsStatusTextView.setText(diagnosisInfo.getStateEnumTextForAnswer());
        mTitleTextView.setText(diagnosisInfo.getSubjectEnumText());
        mPhoneTextView.setText(diagnosisInfo.getAskMobile());

        mDemanddetailTextView.setText(diagnosisInfo.getDescription());

        mHeadImage.setImageURI(diagnosisInfo.getAskAvaterUri());
        mNameTextView.setText(diagnosisInfo.getAskRealName());

        mRemaintimeTextView.setText(formatRemainTime(diagnosisInfo.getExpectTime()));


        List<Uri> uris = diagnosisInfo.getUriList();
        UriThumbnailAdapter adapter = new UriThumbnailAdapter(this, uris);
        mPhotoGridView.setAdapter(adapter);
        // State decides how far the step indicator goes and what the suggestion and button say.
        // For example, state 3 gives setStep(2), which shows the first two time labels. States 4
        // and 5 relabel the button, and a click then opens the report. States 6, 7 and any value
        // without a case hide the button and the step views.
        switch (diagnosisInfo.getState()) {
            case 0:
                setStep(0);
                break;
            case 1:
            case 2:
                setStep(1);
                mDetailsSuggestionTextView.setText("订单已派送至您手中，我们希望您秉持严谨认真的态度尽快处理！");
                break;
            case 3:
                setStep(2);
                mDetailsSuggestionTextView.setText("订单已派送至您手中，我们希望您秉持严谨认真的态度尽快处理！");
                break;
            case 4://已提交答案，待用户确认
                setStep(3);
                mDetailsSuggestionTextView.setText("恭喜，您已经完成了本订单的处理，请等待用户确认。");
                mDiagnosisButton.setText("提分方案");
                break;
            case 5://学生已确认答案
                mDetailsSuggestionTextView.setText("恭喜，您对本订单的解答已经得到了用户的确认。");
                // Only the confirmed state recolors the status text.
                mDetailsStatusTextView.setTextColor(getResources().getColor(R.color.huang));
                mDiagnosisButton.setText("提分方案");
                setStep(4);
                break;
            case 6:
                mDetailsSuggestionTextView.setText("您已经拒绝了本订单。");
                mDiagnosisButton.setVisibility(View.GONE);
                setStep(0);
                break;
            case 7:
                mDetailsSuggestionTextView.setText("订单已经取消！");
                mDiagnosisButton.setVisibility(View.GONE);
                setStep(0);
                break;
            default:
                setStep(0);
                mDiagnosisButton.setVisibility(View.GONE);
        }

    }


    /**
     * 返回多少时间后过期
     */
    private String formatRemainTime(long expectTime) {

        // Seconds left until expectTime. Integer division truncates, so 999 ms remaining gives 0,
        // which counts as expired.
        long duration = (expectTime - System.currentTimeMillis()) / 1000;
        if (duration > 0) {
            String durationText = DateUtils.formatDuration(duration);
            String[] dt = durationText.split(":");
            List<String> list = new ArrayList<String>();
            // Reverses the ':'-separated parts so index 0 is the smallest unit, matching timeUnit.
            // For example, if formatDuration gave "01:02:05:30", list becomes [30, 05, 02, 01].
            for (int i = dt.length - 1; i >= 0; i--) {
                list.add(dt[i]);
            }
            String[] timeUnit = {"秒", "分", "小时", "天"};
            StringBuffer supplyContent = new StringBuffer();
            // Starts at 1, so the seconds part is never shown. Each unit and value is inserted at
            // the front, so larger units end up first: the example above yields "01天02小时05分". The
            // parts must number at most four, the length of timeUnit.
            for (int i = 1; i < list.size(); i++) {
                supplyContent.insert(0, timeUnit[i]);
                supplyContent.insert(0, list.get(i));
            }

            return supplyContent.toString();
        } else {
            return "已过期";
        }
    }


    //时间格式转换
    private void setTimeText(TextView textview, Long time) {
        Date date = null;

        // A zero time leaves the label's existing text unchanged, so that step shows no date.
        if (time == 0)
            return;


        date = new Date(time);
        // Appends rather than replaces, so each call adds two more lines, month-day and then
        // hour:minute, beneath the current text.
        textview.setText(textview.getText().toString() + "\n" + DateUtils.formatDate(date, "MM-dd") + "\n" + DateUtils.formatDate(date, "HH:mm"));
    }

    public void showImage(int index) {
        LogUtils.d(index);
        imageFragment = new ImageViewFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        // The cast requires getUriList to return an ArrayList, since the Bundle stores an
        // ArrayList; any other List type fails here with ClassCastException.
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) diagnosisInfo.getUriList());
        args.putBoolean("canDelete", false);
        imageFragment.setArguments(args);
        // Each call adds a new fragment into the mImageView container and shows the container;
        // only the latest fragment is kept in imageFragment.
        getFragmentManager().beginTransaction().add(R.id.mImageView, imageFragment).commit();
        mImageView.setVisibility(View.VISIBLE);
    }

    private void setStep(int step) {
        // Step 0 hides both the indicator and its labels. A positive step advances the indicator
        // and reveals that many labels from the front; step 3 shows the creation, buy and solve
        // times. The step must be 0 to 4, the size of mTextViewList.
        if (step == 0) {
            mDiagnosisDetailStep.setVisibility(View.GONE);
            mStepText.setVisibility(View.GONE);
        } else {
            mDiagnosisDetailStep.setStep(step);
            for (int i = 0; i < step; i++)
                mTextViewList.get(i).setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.mDiagnosisButton)
    public void onDiagnosisButtonClick() {
        if (diagnosisInfo == null)
            return;
        // States below 4 go to the first answering step with the order. From 4 on, the report
        // screen opens with the order and its report id.
        if (diagnosisInfo.getState() < 4) {
            Intent intent = new Intent(this, DiagnosisStep1Activity.class);
            intent.putExtra("info", diagnosisInfo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ReportEvaluateActivity.class);
            intent.putExtra("info", diagnosisInfo);
            intent.putExtra("id", diagnosisInfo.getReportId());
            startActivity(intent);
        }


    }


    @Override
    public void onBackPressed() {
        // isShown is true only when the container and all its ancestors are visible. In that case
        // back only dismisses the overlay, and executePendingTransactions applies the removal at
        // once instead of later.
        if (mImageView.isShown()) {
            mImageView.setVisibility(View.GONE);
            getFragmentManager().beginTransaction().remove(imageFragment).commit();
            getFragmentManager().executePendingTransactions();
        } else {
            // Otherwise back does not return to the previous screen: it starts MainActivity, tells
            // the analytics agent the process is ending, and finishes this activity.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            com.umeng.analytics.MobclickAgent.onKillProcess(this);
            finish();
        }
    }
}
