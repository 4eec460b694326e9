/*
 * Incoming voice call screen. onCreate keeps the screen on, binds views, registers a receiver for
 * screen-off and close-system-dialogs broadcasts, and reads the caller's number, name and avatar
 * from the launching intent. While resumed, it is VoipCallManager's call view, so call events land
 * here. An answer moves to WhiteBoardActivity with the call ids, and a release closes the screen.
 * The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.torravex.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torravex.teacher.R;
import com.torravex.teacher.util.CallView;
import com.torravex.teacher.util.VoipCallManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

public class VoiceCallActivity extends Activity implements CallView {

    @Bind(R.id.avatar_image_view)
    SimpleDraweeView mAvatarImageView;

    @Bind(R.id.caller_name_text_view)
    TextView mNameTextView;

    /**
     * Call id from the intent; used to accept or reject the call and passed on to the whiteboard.
     */
    String callId;
    /**
     * Taken from the "tel" entry of the remote-info array; it becomes the whiteboard's
     * Voice_Call_Id.
     */
    private String voiceCallId;
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_call);
        registerCallReceiver();
        loadCallInfo();
    }

    private void registerCallReceiver() {
        // Binding happens here, after setContentView and before loadCallInfo writes into the name
        // and avatar views.
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new CallStateReceiver(this);
        registerReceiver(receiver, intentFilter);
        LogUtils.d("registerReceiver");
    }

    private void loadCallInfo() {
        // Only a VOICE call type reads the extras. For any other type, callId stays null and back
        // skips rejecting.
        ECVoIPCallManager.CallType callType = (ECVoIPCallManager.CallType) getIntent().getSerializableExtra("com.ccp.phone.call_type");
        if (callType.equals(ECVoIPCallManager.CallType.VOICE)) {
            Bundle bundle = getIntent().getExtras();
            String[] extras = bundle.getStringArray("com.ccp.phone.remote");
            if (extras != null && extras.length > 0) {
                for (String bundleinfo : extras) {
                    LogUtils.d(bundleinfo);
                    if (bundleinfo.startsWith("tel")) {
                        // Drops the prefix and one separator character: an entry "tel:8001" gives
                        // "8001".
                        voiceCallId = bundleinfo.substring(4);
                        LogUtils.d("voiceCallId:" + voiceCallId);
                    } else if (bundleinfo.startsWith("nickname")) {
                        // nickname and avatar URL are joined by "!@#"
                        String[] name = bundleinfo.substring(9).split("!@#");
                        // After "nickname" and one separator character are removed, the first part
                        // is the display name and the second the avatar URI;
                        // "nickname:Tutor!@#a.png" gives "Tutor" and "a.png".
                        mNameTextView.setText(name[0]);
                        mAvatarImageView.setImageURI(Uri.parse(name[1]));
                    }
                }
            }
            callId = getIntent().getStringExtra("com.ccp.phone.callId");
            String caller = getIntent().getStringExtra("com.ccp.phone.caller");
            LogUtils.d("Caller:"+callId + ":" + caller);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so call events come back here whenever this screen returns to the
        // front.
        VoipCallManager.setCallView(this);
    }

    @OnClick(R.id.reject_button)
    public void onRejectClick() {
        VoipCallManager.rejectCall(callId);
        finish();
    }

    @OnClick(R.id.accept_button)
    public void onAcceptClick() {
        VoipCallManager.acceptCall(callId);
    }

    @Override
    public void onCallProceeding(String callid) {
        LogUtils.d("onCallProceeding");
    }

    @Override
    public void onCallAlerting(String callid) {
        LogUtils.d("onCallAlerting");
    }

    /**
     * Both ids go to WhiteBoardActivity, which loads its page only when both are non-null. This
     * screen finishes so that back does not return to it.
     */
    @Override
    public void onCallAnswered(String callid) {
        LogUtils.d("onCallAnswered");
        Intent intent = new Intent(this, WhiteBoardActivity.class);
        intent.putExtra("Voice_Call_Id",voiceCallId);
        intent.putExtra("Call_Id",callId);
        startActivity(intent);
        finish();
    }


    @Override
    public void onCallFailed(String callid, int reson) {
        LogUtils.d("onMakeCallFailed");
    }

    @Override
    public void onCallReleased(String callid) {
        LogUtils.d("onCallReleased");
        finish();
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoratio) {
        LogUtils.d("onVideoRationChanged");
    }

    @Override
    public void onBackPressed() {
        // Leaving by back rejects the call first when an id is known.
        if (callId != null) {
            VoipCallManager.rejectCall(callId);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

}
