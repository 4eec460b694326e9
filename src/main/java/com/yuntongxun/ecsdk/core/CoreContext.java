/*
 * Holds one VoIP call manager, set once at construction and handed back unchanged by
 * getVoIPManager.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * 客户端共用的对象：会议画面借用通话管理器的渲染
 */
public final class CoreContext {
    private final ECVoIPCallManager voipManager;

    public CoreContext(ECVoIPCallManager voipManager) {
        this.voipManager = voipManager;
    }

    public ECVoIPCallManager getVoIPManager() {
        return voipManager;
    }
}
