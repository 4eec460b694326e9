/*
 * Shows a paged list of voice-call records, with pageNum as the shared state.
 * RecordListViewListener increments or resets it and then calls loadVoiceCalls(), which requests
 * that page. RecordDataCallback overwrites pageNum with the page the server reports, replacing the
 * list on page 1 and appending later pages.
 */
package com.torravex.teacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravex.teacher.R;
import com.torravex.teacher.adapter.VoiceCallAdapter;
import com.torravex.teacher.entity.VoiceCallInfo;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.view.ItemListView;

import java.util.List;

public class RecordFragment extends Fragment {

    VoiceCallAdapter adapter;
    List<VoiceCallInfo> voiceCalls;

    /**
     * One-based page to request next; page 1 makes the reply replace the list.
     */
    int pageNum;

    @Bind(R.id.toolbar_title)
    TextView mTitle;

    @Bind(R.id.toolbar_back_button)
    View mBackButton;

    @Bind(R.id.voice_call_item_listview)
    ItemListView mItemListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initListeners();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Showing the tab again starts from page 1, which replaces the list.
        if (visible) {
            pageNum = 1;
            loadVoiceCalls();
        }
    }

    private void initViews() {
        mTitle.setText("语音答疑记录");
        mBackButton.setVisibility(View.GONE);
        // Starting at page 1 means the first load builds a fresh list.
        pageNum = 1;
    }

    private void initListeners() {
        mItemListView.setItemListViewListener(new RecordListViewListener(this));
    }


    /**
     * Requests whichever page pageNum holds, so callers must set pageNum first.
     */
    final void loadVoiceCalls() {
        HttpApi.fetchVoiceCalls(getActivity(), pageNum, new RecordDataCallback(this, getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("Record");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("Record");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mItemListView, which RecordDataCallback checks before touching the list.
        ButterKnife.unbind(this);
    }
}
