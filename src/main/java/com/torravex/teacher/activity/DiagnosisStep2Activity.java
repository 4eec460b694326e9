/*
 * Shows details of the person who asked for a diagnosis, plus the knowledge points where they made
 * mistakes, and lets the teacher move to step three only once every listed point is analyzed.
 * initData reads the order from the intent, fills the header, then asks HttpApi for the knowledge
 * list with a callback built around this activity. showKnowledgeList renders whatever
 * knowledgeItems holds and recomputes allAnalyzed, so knowledgeItems must be set before it runs. A
 * RESULT_OK return for request 1 fetches the list again so the rows stay current.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.ToastUtil;

import java.util.ArrayList;

public class DiagnosisStep2Activity extends BaseActivity {
    /**
     * Order passed in under the "info" extra; when it is null, initData shows an error toast and
     * closes the screen.
     */
    DiagnosisInfo diagnosisInfo;
    @Bind(R.id.head_image)
    SimpleDraweeView mHeadImage;
    @Bind(R.id.name_text_view)
    TextView mNameTextView;
    @Bind(R.id.course_text_view)
    TextView mCourseTextView;
    @Bind(R.id.phone_text_view)
    TextView mPhoneTextView;
    @Bind(R.id.demand_text_view)
    TextView mDemandTextView;
    @Bind(R.id.knowledge_list_layout)
    LinearLayout mKnowledgeListLayout;

    /**
     * Starts true in each render and is cleared by any unanalyzed row, so an empty list or one
     * with no mistakes still allows saving.
     */
    private boolean allAnalyzed;
    /**
     * Raw knowledge entries; each is read for mistakeCount, knowledgeId, knowledgeName and
     * analyzed.
     */
    JSONArray knowledgeItems;
    /**
     * Ids of points with at least one mistake, in list order, rebuilt on every render.
     */
    private ArrayList<String> knowledgeIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis_step2;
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
            bindDiagnosisInfo();
            loadKnowledgeList();
        } else {
            ToastUtil.show(this, "诊断订单信息出错，请重试");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads; a cancelled result or another code leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadKnowledgeList();
                    break;
            }
        }
    }

    private void bindDiagnosisInfo() {
        mHeadImage.setImageURI(diagnosisInfo.getAskAvaterUri());
        mNameTextView.setText(diagnosisInfo.getAskRealName());
        mCourseTextView.setText(diagnosisInfo.getSubjectEnumText());
        mPhoneTextView.setText(diagnosisInfo.getAskMobile());
        // The description is appended to a fixed label, so a null description shows as the label
        // followed by "null".
        mDemandTextView.setText("具体要求：" + diagnosisInfo.getDescription());
    }

    /**
     * 加载知识点列表
     */
    private void loadKnowledgeList() {
        HttpApi.fetchKnowledges(this, diagnosisInfo.getId(), new DiagnosisStep2KnowledgesCallback(this, this));
    }

    final void showKnowledgeList() {
        allAnalyzed = true;
        // Old rows are removed first, so a reload after returning does not append duplicates.
        mKnowledgeListLayout.removeAllViews();
        knowledgeIds = new ArrayList<String>();
        for (int i = 0; i < knowledgeItems.size(); i++) {
            JSONObject item = knowledgeItems.getJSONObject(i);
            int mistakeCount = item.getIntValue("mistakeCount");
            // Entries whose mistakeCount is zero, negative or missing (getIntValue gives 0) are
            // skipped, so they neither show nor affect allAnalyzed.
            if (mistakeCount > 0) {
                knowledgeIds.add(item.getString("knowledgeId"));
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_diagnosis_step2_knowledge, null);
                ImageView statusImageView = ButterKnife.findById(itemView, R.id.image_view);
                TextView titleTextView = ButterKnife.findById(itemView, R.id.text_view);
                boolean analyzed = item.getBooleanValue("analyzed");
                if (analyzed) {
                    statusImageView.setImageResource(R.drawable.ic_status_done);
                } else {
                    statusImageView.setImageResource(R.drawable.ic_status_todo);
                    // One pending row is enough to block saving; three rows with one unanalyzed
                    // leave allAnalyzed false.
                    allAnalyzed = false;
                }
                // Shows the knowledge name followed by the mistake count in parentheses, so a name
                // with 2 mistakes displays that name and 2.
                titleTextView.setText(String.format("%s(%d道错题）", item.getString("knowledgeName"),
                        item.getIntValue("mistakeCount")));

                // Each row's listener holds that row's own JSON item.
                itemView.setOnClickListener(new DiagnosisStep2KnowledgeDetailClickListener(this, item));

                mKnowledgeListLayout.addView(itemView);
            }
        }
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // Before the first list is rendered the flag has its default of false, so save only shows
        // the toast.
        if (allAnalyzed) {
            Intent intent = new Intent(this, DiagnosisStep3Activity.class);
            // The same order object goes on to step three under the same "info" key.
            intent.putExtra("info", diagnosisInfo);
            startActivity(intent);
        } else {
            ToastUtil.show(this, "还有未完成的知识点分析");
        }
    }
}
