/*
 * Shows a paged list of diagnosis orders, filtered by one of five status tabs, with badge counts
 * on two of the tabs. A tab click sets tabState (which indicator to show) and statusFilter (the
 * code sent to the server), then refresh resets pageIndex and requests the first page through
 * HttpApi with a callback object that is handed this fragment. The package-visible final methods
 * setupAdapter, refreshAdapter, updateBadges and updateTabs redraw the screen from diagnosisList,
 * the two counts and tabState. The tab, the counts and the loaded list are saved and restored
 * across recreation.
 */
package com.torravex.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.torravex.teacher.R;
import com.torravex.teacher.activity.DiagnosisDetailsActivity;
import com.torravex.teacher.adapter.DiagnosisAdapter;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.view.ItemListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DiagnosisFragment extends Fragment {
    DiagnosisAdapter adapter;
    /**
     * Stays null until a list is loaded or restored. It is saved with putParcelableArrayList, so
     * it must be an ArrayList, or the cast in onSaveInstanceState fails.
     */
    List<DiagnosisInfo> diagnosisList;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    @Bind(R.id.no_result)
    View mNoResultTextView;
    @Bind(R.id.listview)
    ItemListView mItemListView;
    @Bind(R.id.left)
    View mBackButton;
    @Bind(R.id.center)
    TextView mTitle;
    /**
     * These counts feed the two badges; any value below 1 hides its badge.
     */
    int unDiagnosisNum;
    int unConfirmNum;
    /**
     * Zero-based. The request sends pageIndex + 1, so refresh() always asks for page 1.
     */
    int pageIndex;
    @Bind({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5})
    List<View> mTabImageViewList;
    @Bind(R.id.undiagnosis_badger)
    TextView mUnDiagnosisBadger;
    @Bind(R.id.unconfirm_badger)
    TextView mUnconfirmBadger;
    // index of the selected tab in mTabImageViewList
    private int tabState;
    // status code sent with the list request for the selected tab
    private int statusFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diagnosis, container, false);
        // Must run before initViews and setupListeners, because both use the bound view fields.
        ButterKnife.bind(this, view);
        // paired with the unregister in onDestroyView()
        EventBus.getDefault().register(this);

        initViews();
        // Code 0 goes with tab index 0, which initViews has just selected, the same pair that
        // onTabClick sets.
        statusFilter = 0;
        setupListeners();

        return view;
    }

    /**
     * Saves the tab, both badge counts and the loaded list under the keys that onActivityCreated
     * reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabState", tabState);
        outState.putInt("unDiagnosisNum", unDiagnosisNum);
        outState.putInt("unConfirmNum", unConfirmNum);
        outState.putParcelableArrayList("list", (ArrayList<? extends android.os.Parcelable>) diagnosisList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            tabState = savedInstanceState.getInt("tabState");
            unDiagnosisNum = savedInstanceState.getInt("unDiagnosisNum");
            unConfirmNum = savedInstanceState.getInt("unConfirmNum");
            // Both badges are restored here as well; setupAdapter does nothing if the saved list
            // was null.
            diagnosisList = savedInstanceState.getParcelableArrayList("list");
            setupAdapter();
            updateBadges();
        }
    }

    private void initViews() {
        tabState = 0;
        mTitle.setText("订单列表");
        mBackButton.setVisibility(View.GONE);
        mItemListView.setPullRefreshEnable(true);
        mItemListView.setItemsCanFocus(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, the current tab is reloaded from
        // page 1.
        if (isVisibleToUser) {
            refresh();
        }
    }

    final void setupAdapter() {
        if (diagnosisList != null) {
            // A new adapter replaces the old one on each call, so the list view redraws from the
            // first row.
            adapter = new DiagnosisAdapter(getActivity(), diagnosisList);
            mItemListView.setAdapter(adapter);
            updateTabs();
        }
    }

    // A later page was appended to the adapter's list.
    final void refreshAdapter() {
        // Requires setupAdapter to have created the adapter already; this only redraws the rows of
        // the existing list.
        adapter.notifyDataSetChanged();
        updateTabs();
    }

    private void setupListeners() {
        mItemListView.setItemListViewListener(new DiagnosisListViewListener(this));
    }

    final void updateBadges() {
        setBadgeCount(mUnDiagnosisBadger, unDiagnosisNum);
        setBadgeCount(mUnconfirmBadger, unConfirmNum);
    }

    private void setBadgeCount(TextView badger, int num) {
        // For example, a count of 0 hides the badge but keeps its space, because it is made
        // INVISIBLE rather than GONE, while a count of 12 shows the text "12".
        if (num < 1) {
            badger.setVisibility(View.INVISIBLE);
        } else {
            badger.setVisibility(View.VISIBLE);
            badger.setText(String.valueOf(num));
        }
    }

    public void refresh() {
        pageIndex = 0;
        loadDiagnosisList();
    }

    final void loadDiagnosisList() {
        // For example, after onUnconfirmClick and refresh(), this requests status 4, page 1.
        HttpApi.fetchDiagnoses(getActivity(), statusFilter, pageIndex + 1,
                new DiagnosisDataCallback(this, getActivity()).setProgressBar(mProgressbar));
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(int position) {
        // list positions are offset by one from the data list
        if (position > 0 && position <= diagnosisList.size()) {
            Intent intent = new Intent(getActivity(), DiagnosisDetailsActivity.class);
            // For example, position 3 opens diagnosisList.get(2); position 0 and any position past
            // the end of the list are ignored.
            intent.putExtra("diagnosisId", diagnosisList.get(position - 1).getId());
            startActivityForResult(intent, 1);
        }
    }

    public void deleteDiagnosis(String diagnosisId){
        // Reports its result through a reload callback that is given this fragment and a progress
        // message shown while the delete runs.
        HttpApi.deleteDiagnosis(getContext(), diagnosisId,
                new DiagnosisReloadCallback(this, getActivity()).setProgressMessage("正在删除订单，请稍候..."));
    }

    @OnClick(R.id.tab)
    public void onTabClick() {
        // Each tab pairs an indicator index with a status code: (0,0), (1,3), (2,4), (3,5) and
        // (4,6). The codes are sent to the server exactly as written.
        tabState = 0;
        statusFilter = 0;
        refresh();
    }

    @OnClick(R.id.unpay)
    public void onUnpayClick() {
        tabState = 1;
        statusFilter = 3;
        refresh();
    }

    @OnClick(R.id.unconfirm)
    public void onUnconfirmClick() {
        tabState = 2;
        statusFilter = 4;
        refresh();
    }

    @OnClick(R.id.unevaluate)
    public void onUnenvaluateClick() {
        tabState = 3;
        statusFilter = 5;
        refresh();
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        tabState = 4;
        statusFilter = 6;
        refresh();
    }

    final void updateTabs() {
        // Hides all five indicators and then shows one, so tabState must stay within 0 to 4.
        for (View imageView : mTabImageViewList) {
            imageView.setVisibility(View.INVISIBLE);
        }
        mTabImageViewList.get(tabState).setVisibility(View.VISIBLE);
        // Also ends the progress bar and the list's load-more state once a result has been drawn.
        mProgressbar.setVisibility(View.GONE);
        mItemListView.stopLoadMore();
    }

    @Override
    public void onResume() {
        // The same "Diagnosis" tag goes to the calls in onResume() and onPause(), so keep the two
        // matched.
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("Diagnosis");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("Diagnosis");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Afterwards the bound fields are null, and the matching unregister keeps a recreated view
        // from registering this fragment twice.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
