package com.yuntongxun.ecsdk.core.voip;

/**
 * Only RUNNING_TYPE_VoIP events reach CallEventCallback; other types make CallService dispatch
 * return false.
 */
enum RunningType {

    /**
     * means SDK is idle
     */
    RUNNING_TYPE_NONE("SDK idle"),
    /**
     * means intercom
     */
    RUNNING_TYPE_INTERCOM("intercom"),
    /**
     * means audio/video call
     */
    RUNNING_TYPE_VoIP("Audio/Video Call"),

    /**
     * means chat room
     */
    RUNNING_TYPE_CHAT_ROOM("Chat room"),

    /**
     * means video conference
     */
    RUNNING_TYPE_VIDEO_CONFERENCE("Video Conference");

    public final String getDescription() {
        return description;
    }

    private String description;

    RunningType(String description) {
        this.description = description;
    }
}
