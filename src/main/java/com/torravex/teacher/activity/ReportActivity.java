/*
 * Displays a report. initData fetches the report for the intent's "id" extra with a callback tied
 * to the progress bar. showReport then reads reportData and fills the knowledge list through
 * KnowledgeDotAdapter. Next it appends a title, the advice and a divider for each knowledge entry,
 * and it ends with the high, middle and low mistake counts and a pie chart of them. reportData
 * must be set before showReport runs.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.torravex.teacher.R;
import com.torravex.teacher.adapter.KnowledgeDotAdapter;
import com.torravex.teacher.entity.KnowledgeDotInfo;
import com.torravex.teacher.util.FileUtils;
import com.torravex.teacher.util.HttpApi;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    @Bind(R.id.knowledge_list) ListView mKnowledgeListView;
    @Bind(R.id.tv_number_high) TextView mHighTextView;
    @Bind(R.id.tv_number_middle) TextView mMiddleTextView;
    @Bind(R.id.tv_number_low) TextView mLowTextView;
    @Bind(R.id.fl_quesiton_level) FrameLayout mPiechartLayout;
    @Bind(R.id.ll_suggestions) LinearLayout mSuggestionLinearLayout;
    @Bind(R.id.report_progress) ProgressBar mProgressBar;


    /**
     * Read by showReport and showMistakeStats. It needs a "knowledgeDtos" array and a
     * "mistakeStats" object holding HIGH, MIDDLE and LOW.
     */
    JSONObject reportData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected String getTitleText() {
        return "分析报告";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
       String id = getIntent().getStringExtra("id");
        // Without an "id" extra no request is made, and the report views stay empty.
        if (id != null) {
            HttpApi.fetchReport(this, id,
                    new ReportCallback(this, this).setProgressBar(mProgressBar));
        }

    }


    /**
     * Views here are only ever added, never removed, so a second call appends a second set of
     * suggestions and a second pie chart.
     */
    final void showReport() {

        // The array is turned back into text and parsed again to get typed KnowledgeDotInfo
        // objects.
        List<KnowledgeDotInfo> knowledgeDotList = JSON.parseArray(reportData.getJSONArray("knowledgeDtos").toString(), KnowledgeDotInfo.class);
        LogUtils.d(knowledgeDotList.size());

        showKnowledgeList(knowledgeDotList);

        for (int i = 0; i < knowledgeDotList.size();i++) {
           addKnowledgeSuggestion(knowledgeDotList.get(i));
        }

        showMistakeStats();

    }

    private void showKnowledgeList(List<KnowledgeDotInfo> knowledgeDotInfoList) {
        KnowledgeDotAdapter adapter = new KnowledgeDotAdapter(this, knowledgeDotInfoList);
        mKnowledgeListView.setAdapter(adapter);

    }

    private void addKnowledgeSuggestion(KnowledgeDotInfo knowledgeDotInfo) {
        TextView titleTextView = new TextView(this);
        titleTextView.setText(knowledgeDotInfo.getKnowledgeName());
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(getResources().getColor(R.color.colorBlack));
        int padding10Pixel = FileUtils.dpToPx(this, 10);
        titleTextView.setPadding(padding10Pixel, padding10Pixel, padding10Pixel, padding10Pixel);

        TextView suggestionTextView = new TextView(this);
        suggestionTextView.setText(knowledgeDotInfo.getStudyAdvice());
        suggestionTextView.setTextSize(16);
        // There is no top padding, so the advice sits directly under its title's bottom padding.
        suggestionTextView.setPadding(padding10Pixel, 0, padding10Pixel, padding10Pixel);

        View splitView = new View(this);
        splitView.setBackgroundColor(getResources().getColor(R.color.colorFontDarkGray));

        // A full-width divider whose height is FileUtils.dpToPx(this, 1), separating one knowledge
        // entry from the next.
        LinearLayout.LayoutParams splitLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FileUtils.dpToPx(this, 1));

        mSuggestionLinearLayout.addView(titleTextView);
        mSuggestionLinearLayout.addView(suggestionTextView);
        mSuggestionLinearLayout.addView(splitView, splitLayoutParams);


    }

    private void showMistakeStats() {
        JSONObject stats = reportData.getJSONObject("mistakeStats");

        // Counts are shown as text through getString, while buildPieData reads the same keys as
        // integers.
        mHighTextView.setText(String.format("高档题%s道", stats.getString("HIGH")));
        mMiddleTextView.setText(String.format("中档题%s道", stats.getString("MIDDLE")));
        mLowTextView.setText(String.format("低档题%s道", stats.getString("LOW")));

        PieChart pieChart = new PieChart(this);
        // Zero hole and transparent-circle radii draw a solid pie, and percent values make the
        // slices show shares of the total instead of raw counts.
        pieChart.setHoleRadius(0);
        pieChart.setTransparentCircleRadius(0);
        pieChart.setRotationAngle(90);
        pieChart.setUsePercentValues(true);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDescription("");
        pieChart.setRotationEnabled(false);
        pieChart.setData(buildPieData(stats));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mPiechartLayout.addView(pieChart, layoutParams);
    }

    private PieData buildPieData(JSONObject stats) {
        ArrayList<String> xData = new ArrayList<>();
        ArrayList<Entry> yData = new ArrayList<>();

        // getInteger returns an Integer, so a missing key gives null and unboxing it throws
        // NullPointerException.
        int high = stats.getInteger("HIGH");
        int middle = stats.getInteger("MIDDLE");
        int low = stats.getInteger("LOW");

        // only non-zero levels get a slice, indexed in the order they are added
        int index = 0;
        if (high != 0) {
            xData.add("高档题");
            yData.add(new Entry(high, index++));
        }

        if (middle != 0) {
            xData.add("中档题");
            yData.add(new Entry(middle, index++));
        }

        if (low != 0) {
            xData.add("低档题");
            yData.add(new Entry(low, index++));
        }

        // Example: HIGH 0, MIDDLE 3 and LOW 1 give labels [中档题, 低档题] with entries (3, 0) and (1,
        // 1), shown as 75% and 25%. If all three are zero, the set is empty and the chart has no
        // slices.
        PieDataSet pieDataSet = new PieDataSet(yData, "");
        pieDataSet.setSliceSpace(10f);
        // Every slice gets one colour, so the 10f slice space keeps neighbours apart. A selection
        // shift of 0 stops a tapped slice from moving outward.
        pieDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        pieDataSet.setValueTextSize(14);
        pieDataSet.setValueTextColor(getResources().getColor(R.color.colorWhite));
        pieDataSet.setSelectionShift(0);


        return new PieData(xData, pieDataSet);
    }

}
