/*
 * Shows a diagnosis report for one student request. It shows the requester's details from the
 * intent, then renders a report fetched from the server as a knowledge-point list, a suggestion
 * section and a pie chart of mistakes by difficulty. initData reads the "info" extra, fills the
 * header and starts fetchReport, with DiagnosisReportCallback handling the reply. showReport reads
 * reportJson, which this class never assigns, so reportJson must be set before showReport is
 * called. showReport passes the same parsed list to the list adapter and to the suggestion layout,
 * then builds the labels and chart from "mistakeStats". The finish button submits the request id
 * through submitAnswered.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.torravex.teacher.R;
import com.torravex.teacher.adapter.KnowledgeDotAdapter;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.entity.KnowledgeDotInfo;
import com.torravex.teacher.util.FileUtils;
import com.torravex.teacher.util.HttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断分析
 *
 */
public class DiagnosisStep3Activity extends BaseActivity {

    @Bind(R.id.hwf_head_image)
    SimpleDraweeView mHeadImage;
    @Bind(R.id.hwf_name_text)
    TextView mNameTextView;
    @Bind(R.id.hwf_course_text)
    TextView mCourseTextView;
    @Bind(R.id.hwf_phone_text)
    TextView mPhoneTextView;
    @Bind(R.id.hwf_demand_text)
    TextView mDemandTextView;

    @Bind(R.id.hwf_high_text)
    TextView mHighTextView;
    @Bind(R.id.hwf_middle_text)
    TextView mMiddleTextView;
    @Bind(R.id.hwf_low_text)
    TextView mLowTextView;
    @Bind(R.id.hwf_piechart_layout)
    FrameLayout mPiechartLayout;
    @Bind(R.id.hwf_suggestion_linearlayout)
    LinearLayout mSuggestionLinearLayout;
    @Bind(R.id.hwf_knowledge_listview)
    ListView mKnowledgeListView;

    /**
     * Set from the "info" extra in initData; later uses of its id, including onFinishClick, rely
     * on the extra having been present.
     */
    DiagnosisInfo diagnosisInfo;
    /**
     * The fetched report: it should hold a "knowledgeDtos" array and a "mistakeStats" object with
     * HIGH, MIDDLE and LOW counts.
     */
    JSONObject reportJson;

    @Override
    protected int getLayoutId() {
        return R.layout.hwf_student_diagnosis_step3;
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
        // Without the extra, the header stays empty and no report is requested.
        if (diagnosisInfo != null) {
            bindDiagnosisInfo();
            loadReport();
        }
    }

    private void bindDiagnosisInfo() {
        mHeadImage.setImageURI(diagnosisInfo.getAskAvaterUri());
        mNameTextView.setText(diagnosisInfo.getAskRealName());
        mCourseTextView.setText(diagnosisInfo.getSubjectEnumText());
        mPhoneTextView.setText(diagnosisInfo.getAskMobile());
        mDemandTextView.setText("具体要求：" + diagnosisInfo.getDescription());
    }

    private void loadReport() {
        HttpApi.fetchReport(this, diagnosisInfo.getId(), new DiagnosisReportCallback(this,this));
    }

    final void showReport() {
        // The array is written back to text and parsed again, so fastjson can map each element
        // onto KnowledgeDotInfo.
        String knowledgeString = reportJson.getJSONArray("knowledgeDtos").toString();
        List<KnowledgeDotInfo> knowledgeDotInfos = JSON.parseArray(knowledgeString, KnowledgeDotInfo.class);
        LogUtils.d(knowledgeDotInfos.size());
        showKnowledgeList(knowledgeDotInfos);
        // Each knowledge point appends views to mSuggestionLinearLayout and nothing clears it
        // first, so calling showReport twice would duplicate the suggestions.
        for (int i = 0; i < knowledgeDotInfos.size(); i++) {
            addKnowledgeSuggestion(knowledgeDotInfos.get(i));
        }
        showMistakeStats();
    }

    private void showKnowledgeList(List<KnowledgeDotInfo> knowledgeDotInfoList) {
        KnowledgeDotAdapter knowledgeDotAdapter = new KnowledgeDotAdapter(this, knowledgeDotInfoList);
        mKnowledgeListView.setAdapter(knowledgeDotAdapter);
    }

    private void addKnowledgeSuggestion(KnowledgeDotInfo knowledgeInfo) {
        TextView knowledgeTextView = new TextView(this);
        knowledgeTextView.setText(knowledgeInfo.getKnowledgeName());
        knowledgeTextView.setTextSize(16);
        knowledgeTextView.setTextColor(getResources().getColor(R.color.hwf_main_orange));
        // Converts 10dp to pixels once and reuses it. The advice text gets no top padding, so it
        // sits directly under its title.
        int padding = FileUtils.dpToPx(this, 10f);
        knowledgeTextView.setPadding(padding, padding, padding, padding);

        TextView adviceTextView = new TextView(this);
        adviceTextView.setText(knowledgeInfo.getStudyAdvice());
        adviceTextView.setTextSize(16);
        adviceTextView.setPadding(padding, 0, padding, padding);

        View divider = new View(this);
        divider.setBackgroundColor(getResources().getColor(R.color.hwf_grey_line));
        // The divider spans the full width and is 1dp tall; these params are passed only with the
        // divider.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, FileUtils.dpToPx(this, 1f));

        mSuggestionLinearLayout.addView(knowledgeTextView);
        mSuggestionLinearLayout.addView(adviceTextView);
        mSuggestionLinearLayout.addView(divider,layoutParams);
    }

    private void showMistakeStats(){
        JSONObject mistakeJson = reportJson.getJSONObject("mistakeStats");
        // The counts are inserted as the server's strings; for example, HIGH "3" fills the %s,
        // giving "高档题3道".
        mHighTextView.setText(String.format("高档题%s道", mistakeJson.getString("HIGH")));
        mMiddleTextView.setText(String.format("中档题%s道", mistakeJson.getString("MIDDLE")));
        mLowTextView.setText(String.format("低档题%s道", mistakeJson.getString("LOW")));

        // The chart is created in code and added into mPiechartLayout, so a second call would
        // stack another chart in the frame.
        PieChart mChart = new PieChart(this);
        // A zero hole and a zero transparent circle draw a solid pie. With percent values on,
        // slices are labelled with their share rather than their count.
        mChart.setHoleRadius(0f);
        mChart.setTransparentCircleRadius(0f);
        mChart.setRotationAngle(90);
        mChart.setUsePercentValues(true);
        mChart.getLegend().setEnabled(false);
        mChart.setDescription("");
        mChart.setRotationEnabled(false);

        PieData mData = buildPieData(mistakeJson);
        mChart.setData(mData);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mPiechartLayout.addView(mChart, layoutParams);
    }


    /**
     * Adds a slice only for a nonzero count. i advances only when a slice is added, so each
     * entry's x index matches its label's position in xVals. For example, HIGH 2, MIDDLE 0 and LOW
     * 3 give labels [高档题, 低档题] with entries (2, 0) and (3, 1). If all three counts are zero, the
     * data set is empty.
     */
    private PieData buildPieData(JSONObject mistakeJson){
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();

        int high = mistakeJson.getInteger("HIGH");
        int middle = mistakeJson.getInteger("MIDDLE");
        int low = mistakeJson.getInteger("LOW");

        int i = 0;
        if(high!=0) {
            xVals.add("高档题");
            yVals1.add(new Entry(high, i));
            i++;
        }
        if(middle!=0) {
            xVals.add("中档题");
            yVals1.add(new Entry(middle, i));
            i++;
        }
        if(low!=0) {
            xVals.add("低档题");
            yVals1.add(new Entry(low, i));
        }

        PieDataSet pieDataSet = new PieDataSet(yVals1, "");
        // Every slice gets the same colour, so the 10-unit gap between slices is what separates
        // them visually.
        pieDataSet.setSliceSpace(10);
        pieDataSet.setColor(getResources().getColor(R.color.hwf_blue_shading));
        pieDataSet.setValueTextSize(14f);
        pieDataSet.setValueTextColor(getResources().getColor(R.color.hwf_white));
        // A zero shift keeps a tapped slice in place; rotation is already disabled on the chart.
        pieDataSet.setSelectionShift(0f);

        return new PieData(xVals, pieDataSet);
    }


    @OnClick(R.id.hwf_finish_button)
    public void onFinishClick() {
        // Submits the request id and shows a "submitting, please wait" progress message while
        // ReportEvaluateCallback waits for the reply.
        HttpApi.submitAnswered(
                this,
                diagnosisInfo.getId(),
                new ReportEvaluateCallback(this,this).setProgressMessage("正在提交诊断分析，请稍后...")
        );
    }

}
