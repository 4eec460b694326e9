/*
 * Shows practice exercises in a web view. initData turns on JavaScript and DOM storage, reads the
 * intent's "id" extra and asks HttpApi for exercises, passing a callback that drives the progress
 * bar. loadPage later builds a URL from exerciseIds and loads it.
 */
package com.torravex.teacher.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.R;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.HttpApi;

import java.util.ArrayList;

public class PractiseActivity extends BaseActivity {

	@Bind(R.id.wv_webview) WebView mWebView;
	@Bind(R.id.report_progress) ProgressBar mProgressBar;
	private String diagnosisId;
	ArrayList<String> exerciseIds;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_practise;
	}

	@Override
	protected String getTitleText() {
		return "举一反三";
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		diagnosisId = getIntent().getStringExtra("id");

		HttpApi.fetchExercises(this, diagnosisId, new ExercisesCallback(this, this).setProgressBar(mProgressBar));
	}


	/**
	 * Reads exerciseIds, so that list must be filled before this runs; the method is
	 * package-private, so classes in the same package can call it.
	 */
	final void loadPage() {
		String url = ApiUrls.getQuestionsByIdsUrl(exerciseIds);
		LogUtils.d(url);
		mWebView.loadUrl(url);
		mWebView.setWebChromeClient(new ProgressChromeClient(this));
	}

}
