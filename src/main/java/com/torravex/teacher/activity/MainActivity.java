/*
 * Home screen with three pages in a ViewPager, one fragment per tab button, plus an image overlay
 * and session checks. Tab clicks and page swipes both end in selectTab, which moves the pager and
 * redraws the icon and text color of every button, keeping buttons and pages in step. Two EventBus
 * subscribers react to events: showImage opens the image viewer in the overlay container, and
 * login shows a logout notice or logs out at once. Each onResume rechecks the stored token, and it
 * reconnects messaging and the push alias when the connection is not established.
 */
package com.torravex.teacher.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.R;
import com.torravex.teacher.entity.DiagnosisInfo;
import com.torravex.teacher.fragment.DiagnosisFragment;
import com.torravex.teacher.fragment.ImageViewFragment;
import com.torravex.teacher.fragment.MeFragment;
import com.torravex.teacher.fragment.RecordFragment;
import com.torravex.teacher.util.AppManager;
import com.torravex.teacher.util.AppSettings;
import com.torravex.teacher.util.AppUtil;
import com.torravex.teacher.util.HttpApi;
import com.torravex.teacher.util.ToastUtil;
import com.yuntongxun.ecsdk.ECDevice.ECConnectState;
import com.yuntongxun.ecsdk.ECInitParams.LoginMode;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Indexes 0 to 2 here line up with fragments and tabIcons.
     */
    @Bind({R.id.tab1, R.id.tab2, R.id.tab3})
    List<Button> mTabIndicators;

    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.ll_image)
    LinearLayout mImageView;
    /**
     * Fixed order Diagnosis, Record, Me. onNewIntent casts index 0 to DiagnosisFragment, so the
     * order must stay.
     */
    List<Fragment> fragments;
    /**
     * Selected-state icons by tab index; resetTabIcons uses the unselected ones.
     */
    private List<Integer> tabIcons;
    private FragmentPagerAdapter pagerAdapter;
    private Long lastBackTime;
    private ImageViewFragment imageViewFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initPager();
    }

    private void initViews()
    {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        lastBackTime = 0L;
        mViewPager.addOnPageChangeListener(this);
        // With three tabs the limit is 2, so every page stays alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTabIndicators.size() - 1);
    }

    private void initPager()
    {
        fragments = new ArrayList();
        fragments.add(new DiagnosisFragment());
        fragments.add(new RecordFragment());
        fragments.add(new MeFragment());
        tabIcons = new ArrayList<>();
        tabIcons.add(R.drawable.icon_diagnosis);
        tabIcons.add(R.drawable.icon_records);
        tabIcons.add(R.drawable.icon_me);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        setTabIcon(mTabIndicators.get(0), tabIcons.get(0));
        // The text color is set after setTabIcon because that call resets it to the inactive
        // color.
        mTabIndicators.get(0).setTextColor(getResources().getColor(R.color.green));
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        com.apkfuns.logutils.LogUtils.d("onNewIntent");
        DiagnosisFragment frag = (DiagnosisFragment) fragments.get(0);
        // An intent delivered to this existing screen refreshes the diagnosis page.
        frag.refresh();
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3})
    public void onTabClick(View tabBtn)
    {
        resetTabIcons();

        switch (tabBtn.getId())
        {
            case R.id.tab1:
                selectTab(0);
                break;
            case R.id.tab2:
                selectTab(1);
                break;
            case R.id.tab3:
                selectTab(2);
                break;
        }
    }

    public void selectTab(int index)
    {
        // A page change fires onPageSelected, which calls back into selectTab with the same index
        // and repeats the same highlighting.
        mViewPager.setCurrentItem(index);
        resetTabIcons();
        setTabIcon(mTabIndicators.get(index), tabIcons.get(index));
        mTabIndicators.get(index).setTextColor(getResources().getColor(R.color.green));
    }


    private void resetTabIcons()
    {
        setTabIcon(mTabIndicators.get(0), R.drawable.icon_diagnosis_normal);
        setTabIcon(mTabIndicators.get(1), R.drawable.icon_records_normal);
        setTabIcon(mTabIndicators.get(2), R.drawable.icon_me_normal);
    }


    private void setTabIcon(Button tab, int imgId)
    {
        Drawable top = getResources().getDrawable(imgId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would not show.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tab.setCompoundDrawables(null, top, null, null);
        // Every call leaves the button in the inactive color, so callers recolor the selected tab
        // afterwards.
        tab.setTextColor(getResources().getColor(R.color.tabInactive));
    }

    public List<Fragment> getFragments()
    {
        return fragments;
    }

    @Subscriber(tag = "showImage")
    public void onRecieveImageList(JSONObject json)
    {
        DiagnosisInfo diagnosisInfo =  json.getObject("list", DiagnosisInfo.class);
        imageViewFragment = new ImageViewFragment();
        Bundle args = new Bundle();
        // The event must carry current, the start index, and list, which converts to
        // DiagnosisInfo; a missing current fails on unboxing.
        args.putInt("index", json.getInteger("current"));
        args.putParcelableArrayList("list", (ArrayList) diagnosisInfo.getUriList());
        args.putBoolean("canDelete", false);
        imageViewFragment.setArguments(args);
        // The viewer goes into the ll_image container, which is then made visible.
        getFragmentManager().beginTransaction().add(R.id.ll_image, imageViewFragment).commit();
        mImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        if (mImageView.isShown())
        {
            mImageView.setVisibility(View.GONE);
            // executePendingTransactions applies the removal at once rather than on a later pass.
            getFragmentManager().beginTransaction().remove(imageViewFragment).commit();
            getFragmentManager().executePendingTransactions();
        } else
        {
            // The same double-press exit as the login screen: two presses within 2000 ms of each
            // other close this screen.
            if (System.currentTimeMillis() - lastBackTime > 2000)
            {
                ToastUtil.show(this, "再按一次返回键退出");
                lastBackTime = System.currentTimeMillis();
            } else
            {
                super.onBackPressed();
            }
        }
    }

    @Subscriber(tag = "login")
    public void onRecieveLoginOut(JSONObject json)
    {
        // With a message, the user must confirm a dialog that cannot be cancelled, and its button
        // goes to MainLogoutListener; without one, the logout is immediate.
        if (json.containsKey("message"))
        {
            String msg = json.getString("message");
            new AlertDialog.Builder(this).setMessage(msg).setCancelable(false).setPositiveButton("确定", new MainLogoutListener(this)).show();
        } else
        {
            ToastUtil.show(this, "登录信息出错，请重新登录");
            logout();
        }
    }

    public void logout()
    {
        // Mobile and user id are read before resetSettingsKeepLogin changes the settings, since
        // the intent below still needs the id.
        String mobile = (String) AppSettings.getSetting(this, "app.auth.mobile", "");
        String userId = (String) AppSettings.getSetting(this, "app.auth.userid", "");

        if (!"".equals(mobile))
        {
            // The AppManager logout runs only when a mobile is stored, the same condition that
            // gates AppManager.login in checkLoginState.
            AppManager.logout();
        }
        AppSettings.resetSettingsKeepLogin(this);
        HttpApi.clearSession();

        Intent i = new Intent(this, LoginActivity.class);
        // LoginActivity reads this extra and removes the push alias for that user.
        i.putExtra("userid", userId);
        startActivity(i);
        com.umeng.analytics.MobclickAgent.onKillProcess(this);
        finish();
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Runs on every resume, so a session cleared elsewhere is noticed when the user comes
        // back.
        checkLoginState();
    }

    private void checkLoginState()
    {
        String token = (String) AppSettings.getSetting(this, "app.auth.token", "");
        String userId = (String) AppSettings.getSetting(this, "app.auth.userid", "");
        String mobile = (String) AppSettings.getSetting(this, "app.auth.mobile", "");
        // Applies the stored message tone setting, which is on by default.
        AppUtil.setMessageTone(this, (Boolean) AppSettings.getSetting(this, "app.common.tone", true));

        if ("".equals(token))
        {
            ToastUtil.show(this, "登陆信息已失效，请重新登陆！");
            startActivity(new Intent(this, LaunchActivity.class));
            finish();
        } else
        {
            // Reconnects only while the connection is not established; the mobile and the user id
            // each gate their own step.
            if (AppManager.getConnectState() != ECConnectState.CONNECT_SUCCESS)
            {
                if (!"".equals(mobile))
                {
                    AppManager.login(this, LoginMode.AUTO);
                }
                if (!"".equals(userId))
                {
                    // Adds the push alias on a separate thread, the counterpart of the removal in
                    // LoginActivity.
                    new Thread(new AddAliasRunnable(this, userId)).start();
                }
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mViewPager.clearOnPageChangeListeners();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Swipes update the tab buttons the same way clicks do.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
