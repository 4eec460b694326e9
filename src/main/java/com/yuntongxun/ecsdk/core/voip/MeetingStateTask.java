/*
 * Applies a meeting state change on the MeetingService. States 4 and 5 report the pending
 * request's result. State 6 tears the meeting down: it deletes the stored meeting secret key,
 * clears the service's meeting data and cache, then releases the native video conference. Other
 * states do nothing.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.voip.crypto.SecretKeyHolder;

final class MeetingStateTask implements Runnable {
    final MeetingService outer;

    final int state;
    final int resultCode;

    MeetingStateTask(MeetingService outer, int state, int resultCode) {
        this.outer = outer;
        this.state = state;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (state == 4 || state == 5) {
            // A serialNumber of -1 skips the callback, so the result is reported once. A result
            // other than 200 still ends the service call.
            if (outer.serialNumber != -1) {
                outer.notifyMeetingError(outer.serialNumber, resultCode, outer.meetingNo);
                outer.serialNumber = -1;
            }
            // The exit still happens when the result was already reported, as long as the code is
            // not 200.
            if (resultCode != 200) {
                outer.exitServiceCall();
            }
        } else if (state == 6) {
            boolean delMeetingKeyCode = SecretKeyHolder.delete();
            Logger.debug(MeetingService.TAG, "del meeting secret key result %b", delMeetingKeyCode);
            outer.clearMeetingData();
            outer.clearMeetingCache();
            int code = IMeetingNativeInterface.releaseVideoConference();
            Logger.debug(MeetingService.TAG, "release meeting ret %d ", code);
        }
    }
}
