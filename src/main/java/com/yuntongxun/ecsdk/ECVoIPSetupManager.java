package com.yuntongxun.ecsdk;

/**
 * VoIP 通话设置接口
 */
public interface ECVoIPSetupManager {

    int enableLoudSpeaker(boolean enable);

    boolean getLoudSpeakerStatus();
}
