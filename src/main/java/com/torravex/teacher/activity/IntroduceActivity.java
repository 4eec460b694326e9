/*
 * Shows a first-launch guide: a ViewPager of four guide pages, a row of four dots that follows the
 * page, and a start button on the last page. onCreate inflates and binds the views, attaches
 * IntroPageChangeListener, then fills guideImageIds and sets the pager adapter.
 * updateStepIndicator switches between the dots and the button for a given page position. Pressing
 * start saves the current version name under "app.auth.version", opens LoginActivity and finishes
 * this screen.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravex.teacher.R;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 *
 */
public class IntroduceActivity extends Activity {


    @Bind(R.id.hwf_viewPager)
    ViewPager mViewPager;

    @Bind(R.id.hwf_go_button)
    Button mGoButton;

    @Bind(R.id.hwf_step_layout)
    View mStepLayout;

    @Bind({R.id.hwf_step_1, R.id.hwf_step_2, R.id.hwf_step_3, R.id.hwf_step_4})
    List<ImageView> mStepView;


    /**
     * The four guide image ids in page order, filled in initPager before the adapter is set.
     */
    List<Integer> guideImageIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hwf_student_intro);

        initViews();
        initPager();
    }

    private void initViews() {
        // Binding must come before the listener is added, since mViewPager is null until bound.
        ButterKnife.bind(this);
        mViewPager.addOnPageChangeListener(new IntroPageChangeListener(this));
    }

    final void updateStepIndicator(int position) {
        // The last position (3 with four dots) hides the dots and shows the button. Any other
        // position sets the current dot to hwf_student_dot and the next one to
        // hwf_student_des_dot; for example, position 1 changes dots 2 and 3 only. position+1 stays
        // in range because the last index is handled above.
        if (position == mStepView.size() - 1) {
            mStepLayout.setVisibility(View.GONE);
            mGoButton.setVisibility(View.VISIBLE);
        } else {
            mStepLayout.setVisibility(View.VISIBLE);
            mGoButton.setVisibility(View.GONE);

            mStepView.get(position).setImageResource(R.mipmap.hwf_student_dot);
            mStepView.get(position+1).setImageResource(R.mipmap.hwf_student_des_dot);
        }
    }

    private void initPager() {
        guideImageIds = new ArrayList<Integer>();
        guideImageIds.add(R.mipmap.hwf_student_des1_without_button);
        guideImageIds.add(R.mipmap.hwf_student_des2_without_button);
        guideImageIds.add(R.mipmap.hwf_student_des3_without_button);
        guideImageIds.add(R.mipmap.hwf_student_des4_without_button);

        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(this);
        mViewPager.setAdapter(introPagerAdapter);
    }


    @OnClick(R.id.hwf_go_button)
    public void onGoButtonClick() {
        // The version is saved before leaving, since this activity finishes right after.
        AppSettings.putSetting(this, "app.auth.version", AppUtil.getVersionName(this));
        goToLogin();
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Analytics is notified before finish, so the guide is not left on the back stack behind
        // login.
        MobclickAgent.onKillProcess(this);
        finish();
    }


}
