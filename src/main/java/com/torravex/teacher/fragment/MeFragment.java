/*
 * Shows the signed-in user's profile tab. When the tab becomes visible, it shows an avatar at once
 * and requests the profile; bindUserInfo() then fills in name, sign state, score, balance and
 * review count from the userInfo field. Item clicks open other screens, and the personal-info
 * screen returns result codes that either reload the profile or log out. A click on the sign area
 * sends a sign request. Views are bound in onCreateView and unbound in onDestroyView, where the
 * EventBus registration is also undone.
 */
package com.torravex.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.activity.AboutActivity;
import com.torravex.teacher.activity.CommonActivity;
import com.torravex.teacher.activity.InviteActivity;
import com.torravex.teacher.activity.MainActivity;
import com.torravex.teacher.activity.MyEvaluateActivity;
import com.torravex.teacher.activity.MyRemainsActivity;
import com.torravex.teacher.activity.PersonalInfoActivity;
import com.torravex.teacher.activity.ScoreMallActivity;
import com.torravex.teacher.activity.SuggestionActivity;
import com.torravex.teacher.entity.UserInfo;
import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.StringUtils;

import org.simple.eventbus.EventBus;

public class MeFragment extends Fragment {

    @Bind(R.id.me_head_image_view)
    SimpleDraweeView mHeadImageView;

    @Bind(R.id.me_name_text_view)
    TextView mNameTextView;
    @Bind(R.id.me_day_text_view)
    TextView mDayTextView;

    @Bind(R.id.me_score_text_view)
    TextView mScoreTextView;
    @Bind(R.id.me_remains_text_view)
    TextView mRemainsTextView;
    @Bind(R.id.me_evaluate_text_view)
    TextView mEvaluateTextView;

    @Bind(R.id.process_bar)
    ProgressBar mProgressbar;
    @Bind(R.id.me_sign_linearlayout)
    LinearLayout mSignLinaerLayout;

    @Bind(R.id.toolbar_title)
    TextView mTitle;

    @Bind(R.id.toolbar_back_button)
    View mBackButton;

    /**
     * Profile read by bindUserInfo and onItemClick and handed to the personal-info screen. This
     * class never assigns it, so it must be set before those methods run.
     */
    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresco has to be initialized before inflation, because the layout contains a
        // SimpleDraweeView.
        Fresco.initialize(getActivity());
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        // Registration happens on every view creation, and the matching unregister is in
        // onDestroyView(), so the two calls must stay paired.
        EventBus.getDefault().register(this);

        mTitle.setText("我");
        // This screen hides the toolbar's back button.
        mBackButton.setVisibility(View.GONE);
        return view;
    }

    /**
     * Every time the tab becomes visible, the avatar is shown from what is already known and a
     * fresh profile is requested. Hiding the tab does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            loadAvatar();
            loadUserInfo();
        }
    }

    /**
     * Prefers HttpApi.getAvatar(). When that is null, it falls back to the URL that bindUserInfo
     * saved under "app.auth.avatar", and then to the default avatar URL.
     */
    private void loadAvatar() {
        String url = HttpApi.getAvatar();
        if (url == null) {
            url = (String) AppSettings.getSetting(getContext(),
                    "app.auth.avatar", ApiUrls.getDefaultAvatarUrl());
        }
        Uri uri = Uri.parse(url);
        mHeadImageView.setImageURI(uri);
    }

    private void loadUserInfo() {
        // The callback is given mProgressbar through setProgressBar, which ties this screen's
        // progress bar to the request.
        HttpApi.fetchProfile(getActivity(), new UserInfoCallback(this, getActivity()).setProgressBar(mProgressbar));
    }


    /**
     * Requires userInfo to be set. A user already signed today sees the day count, for example 5
     * gives "5天", and the sign area stops taking clicks. Otherwise the sign prompt is shown and
     * the area becomes clickable again.
     */
    final void bindUserInfo(){
        mNameTextView.setText(userInfo.getRealName());

        if(userInfo.getIsTodaySigned()){
            mDayTextView.setText(userInfo.getSignDays()+"天");
            mSignLinaerLayout.setClickable(false);
        }else{
            mDayTextView.setText("签到");
            mSignLinaerLayout.setClickable(true);
        }
        mScoreTextView.setText(String.valueOf(userInfo.getScore()));
        // The balance is formatted through the balance_in_yuan string resource.
        mRemainsTextView.setText(getString(R.string.balance_in_yuan, userInfo.getBalance()));
        mEvaluateTextView.setText(String.valueOf(userInfo.getUserReviewCount()));


        // The image is reloaded and the new URL saved only when the profile's avatar differs from
        // HttpApi's current one. The saved value is what loadAvatar falls back to later.
        if (!StringUtils.equals(userInfo.getAvatar(), HttpApi.getAvatar())) {
            Uri uri = Uri.parse(userInfo.getAvatar());
            mHeadImageView.setImageURI(uri);
            AppSettings.putSetting(getActivity(),
                    "app.auth.avatar", userInfo.getAvatar());
        }

    }

    @OnClick(R.id.me_item_view)
    public void onMeInfoItemClick() {
        Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
        intent.putExtra("info", userInfo);
        // 101 is the request code that onActivityResult checks for result codes 103 and 104.
        startActivityForResult(intent, 101);
    }

    /*个人页面各条目的点击事件*/
    @OnClick({
            R.id.me_remains_item,
            R.id.me_evaluate_item,
            R.id.me_invite_friend_item,
            R.id.me_score_item,
            R.id.me_common_item,
            R.id.me_suggestion_item,
            R.id.me_about_item,
    })
    public void onItemClick(View v) {
        // Each case picks the target screen by the clicked view's id, and only the balance screen
        // receives an extra. An id outside these cases leaves the intent with no target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.me_remains_item:
                intent.setClass(getActivity(), MyRemainsActivity.class);
                intent.putExtra("remains", userInfo.getBalance());
                break;
            case R.id.me_evaluate_item:
                intent.setClass(getActivity(), MyEvaluateActivity.class);
                break;
            case R.id.me_invite_friend_item:
                intent.setClass(getActivity(), InviteActivity.class);
                break;
            case R.id.me_score_item:
                intent.setClass(getActivity(), ScoreMallActivity.class);
                break;
            case R.id.me_common_item:
                intent.setClass(getActivity(), CommonActivity.class);
                break;
            case R.id.me_suggestion_item:
                intent.setClass(getActivity(), SuggestionActivity.class);
                break;
            case R.id.me_about_item:
                intent.setClass(getActivity(), AboutActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.apkfuns.logutils.LogUtils.d("requestCode:" + requestCode);
        // Result code 103 reloads the profile and 104 logs out; any other result code for this
        // request is ignored.
        if (requestCode == 101) {
            com.apkfuns.logutils.LogUtils.d("resultCode:" + resultCode);
            switch (resultCode) {
                case 103:

                    loadUserInfo();
                    break;
                case 104:
                    logout();
                    break;
            }
        }
        // Request 102 reloads the profile only on RESULT_OK.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                loadUserInfo();
            }
        }
    }

    /**
     * Sends the logout request and, without waiting for its reply, calls the host's logout(). The
     * cast requires the host to be a MainActivity.
     */
    public void logout() {
        HttpApi.logout(getActivity(), new EmptyCallback(this, getActivity()));
        ((MainActivity) getActivity()).logout();

    }

    /**
     * SignStatusCallback handles the reply. bindUserInfo makes the sign area unclickable once
     * today's sign is recorded.
     */
    @OnClick(R.id.me_sign_linearlayout)
    public void onSignClick() {
        HttpApi.sign(getActivity(), new SignStatusCallback(this, getActivity()));
    }

    /**
     * onResume() and onPause() pass the same page name "Me", and the two must stay matching.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("Me");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("Me");

    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, so callbacks that arrive after this see null views.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
