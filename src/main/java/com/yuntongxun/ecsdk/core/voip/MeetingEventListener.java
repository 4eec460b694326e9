/*
 * Receives meeting listener callbacks and acts on the MeetingService. A meeting-over event exits
 * the meeting only when it names the service's current meeting. Member join and change events
 * create or release a video capture view. Member events act only for multi-video meetings with a
 * non-empty meeting number and member, and all other cases are only logged.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.core.meeting.impl.MeetingListener;

final class MeetingEventListener implements MeetingListener {
    final MeetingService manager;

    MeetingEventListener(MeetingService manager) {
        this.manager = manager;
    }

    @Override
    public final void onMeetingEvent(String meetingNo, ECMeetingType meetingType) {
        // Events for any other meeting number, or an empty one, leave the current meeting running.
        if (!StringUtils.isEmpty(meetingNo) && meetingNo.equals(manager.meetingNo)) {
            manager.exitMeeting(meetingType);
            Logger.debug(MeetingService.TAG, "meeting over meetingNo %s , type %s", meetingNo, meetingType);
        } else {
            Logger.debug(MeetingService.TAG, "meeting over error meetingNo %s , mInnerMeetingNumber %s", meetingNo, manager.meetingNo);
        }
    }

    @Override
    public final void onMemberEvent(String meetingNo, String member, ECMeetingType meetingType) {
        if (StringUtils.isEmpty(meetingNo) || StringUtils.isEmpty(member)
                || meetingType != ECMeetingType.MEETING_MULTI_VIDEO) {
            Logger.error(MeetingService.TAG, "don't need initViewCaptureView account %s meetingType %s", member, meetingType);
        } else {
            Logger.debug(MeetingService.TAG, "init capture view %s ", member);
            manager.initVideoCapture(member);
        }
    }

    @Override
    public final void onMemberChanged(String meetingNo, String member, ECMeetingType meetingType) {
        // Releasing needs both the meeting number and the member, while creating a view in
        // onMemberEvent passes only the member.
        if (StringUtils.isEmpty(meetingNo) || StringUtils.isEmpty(member)
                || meetingType != ECMeetingType.MEETING_MULTI_VIDEO) {
            Logger.error(MeetingService.TAG, "don't need releaseViewCaptureView account %s meetingType %s", member, meetingType);
        } else {
            Logger.debug(MeetingService.TAG, "release capture view %s ", member);
            manager.releaseVideoCapture(meetingNo, member);
        }
    }
}
