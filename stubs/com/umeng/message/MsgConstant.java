// Stands in for MsgConstant of the Umeng push SDK (com.umeng.message); the push service is outside this project.
package com.umeng.message;

public class MsgConstant {
    public static final int NOTIFICATION_PLAY_SDK_ENABLE = 1;
    public static final int NOTIFICATION_PLAY_SDK_DISABLE = 2;
}
