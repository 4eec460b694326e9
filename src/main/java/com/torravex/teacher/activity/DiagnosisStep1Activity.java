/*
 * Shows the asker's details from the "info" DiagnosisInfo extra and loads every wrong question of
 * that order into a grid of completion flags. Tapping a cell opens DiagnosisStep11Activity at that
 * position with request 1, and an OK result reloads the records. The next step opens
 * DiagnosisStep2Activity only when no flag is false.
 */
package com.torravex.teacher.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.adapter.BooleanIconAdapter;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.ToastUtil;
import com.torravex.teacher.view.MyGridView;

import java.util.List;

public class DiagnosisStep1Activity extends BaseActivity {
    private DiagnosisInfo diagnosisInfo;
    /**
     * One entry per wrong question, shown by the grid adapter; it stays null until the records
     * load, and onSaveClick returns early in that case.
     */
    List<Boolean> completedFlags;
    private BooleanIconAdapter photoAdapter;
    @Bind(R.id.d_head_image)
    SimpleDraweeView mHeadImage;
    @Bind(R.id.tv_name)
    TextView mNameTextView;
    @Bind(R.id.tv_course)
    TextView mCourseTextView;
    @Bind(R.id.tv_phone)
    TextView mPhoneTextView;
    @Bind(R.id.tv_demand)
    TextView mDemandTextView;
    @Bind(R.id.gridview_photos)
    MyGridView mPhotosGridView;

    /**
     * Serialized whole into each DiagnosisStep11Activity launch, so that screen can page through
     * every question.
     */
    JSONArray wrongs;

    @Override
    protected int getLayoutId() {
        return R.layout.array_diagnosis_step_1;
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

        diagnosisInfo = getIntent().getParcelableExtra("info");
        if (diagnosisInfo != null) {
            showInfo();
            loadRecords();
        } else {
            ToastUtil.show(DiagnosisStep1Activity.this, "诊断订单信息出错，请重试");
            // Without an order there is nothing to show, so the screen closes after the toast.
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step 1.1 sets RESULT_OK only after uploading a change, so unchanged visits do not
        // trigger a reload.
        if (requestCode == 1 && resultCode == RESULT_OK)
            loadRecords();
    }

    private void showInfo() {
        mHeadImage.setImageURI(diagnosisInfo.getAskAvaterUri());
        mNameTextView.setText(diagnosisInfo.getAskRealName());
        mCourseTextView.setText(diagnosisInfo.getSubjectEnumText());
        mPhoneTextView.setText(diagnosisInfo.getAskMobile());
        mDemandTextView.setText("具体要求：" + diagnosisInfo.getDescription());
    }

    private void loadRecords() {
        // Passing null as the question id fetches the order's full list, not a single question.
        HttpApi.fetchQuestionWrongs(DiagnosisStep1Activity.this, diagnosisInfo.getId(), null, new DiagnosisStep1QuestionWrongsCallback(DiagnosisStep1Activity.this, DiagnosisStep1Activity.this));
    }


    final void setupPhotoAdapter() {
        // Builds the adapter from completedFlags as set at this moment, so the flags must be
        // filled before this is called.
        photoAdapter = new BooleanIconAdapter(DiagnosisStep1Activity.this, completedFlags);
        mPhotosGridView.setAdapter(photoAdapter);
    }

    @OnItemClick(R.id.gridview_photos)
    public void onPhotosClick(int position) {
        Intent i = new Intent(DiagnosisStep1Activity.this, DiagnosisStep11Activity.class);
        i.putExtra("diagnosisId", diagnosisInfo.getId());
        i.putExtra("index", position);
        i.putExtra("wrongs", wrongs.toString());
        startActivityForResult(i, 1);
    }

    @OnClick(R.id.btn_next_step)
    public void onSaveClick() {
        if (completedFlags == null)
            return;
        // Any false entry blocks the next step; for example, flags true, false, true show the
        // toast.
        if (completedFlags.contains(false)) {
            ToastUtil.show(DiagnosisStep1Activity.this, "还有未完成的错题诊断");
            return;
        }
        Intent i = new Intent(DiagnosisStep1Activity.this, DiagnosisStep2Activity.class);
        i.putExtra("info", diagnosisInfo);
        startActivity(i);
    }
}
