/*
 * Shows a list of evaluations. initData sets page to 1 and calls HttpApi.fetchReviews for that
 * page with an EvaluateListCallback, and a row tap opens ReportEvaluateActivity with the matching
 * EvaluateInfo as the "evaluate" extra. Nothing in this class assigns evaluateList or adapter, so
 * a row tap needs evaluateList filled first.
 */
package com.torravex.teacher.activity;

import android.content.Intent;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.torravex.teacher.R;
import com.torravex.teacher.adapter.BaseListAdapter;
import com.torravex.teacher.entity.EvaluateInfo;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.view.ItemListView;

import java.util.List;

public class MyEvaluateActivity extends BaseActivity {

    @Bind(R.id.evaluate_listview)
    ItemListView mListView;

    /**
     * Package-visible, so other classes in this package can reach these fields.
     */
    int page;
    BaseListAdapter adapter;
    List<EvaluateInfo> evaluateList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected String getTitleText() {
        return "我的评价";
    }

    @Override
    protected void initView() {
        // Both pull gestures are turned off, so the only load here is the one from initData.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setItemListViewListener(new EvaluateListViewListener(this));
    }

    @Override
    protected void initData() {
        page = 1;
        loadEvaluates();
    }

    /**
     * Fetches whatever page the field holds, so set page before calling.
     */
    final void loadEvaluates() {
        HttpApi.fetchReviews(this, page, new EvaluateListCallback(this,this));
    }

    @OnItemClick(R.id.evaluate_listview)
    public void onItemClick(int position){
        Intent intent = new Intent(this,ReportEvaluateActivity.class);
        // position 0 is the list header
        intent.putExtra("evaluate",evaluateList.get(position - 1));
        startActivity(intent);
    }
}
