/*
 * Holds one call's state (id, media type, direction, both parties and start time) and the
 * CallService that created it; reset clears all of these except startTime and owner.
 */
package com.yuntongxun.ecsdk.core.voip;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * 当前通话的实体实现。
 */
public final class CallEntry {

    public String callId;


    public ECVoIPCallManager.CallType callType;


    public boolean incoming;


    public String caller;


    public String callee;


    public long startTime;


    final CallService owner;

    public CallEntry(CallService service) {
        this.owner = service;
        this.incoming = false;
    }

    /**
     * 重置
     */
    public final void reset() {
        this.incoming = false;
        this.callType = ECVoIPCallManager.CallType.VOICE;
        this.caller = null;
        this.callee = null;
        this.callId = null;
    }



}
