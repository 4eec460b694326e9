/*
 * Carries the parameters for a callback call: fromEntity copies caller and called from a
 * CallBackEntity into from and to.
 */
package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * 回拨参数，显示号码未设置时为 null
 */
public class InnerCallBackEntity {
    private String from;
    private String to;
    private String fromDisplay;
    private String toDisplay;

    /**
     * The display fields are left null, since neither this method nor any setter writes them. A
     * null entity throws NullPointerException on the first field read.
     */
    public static InnerCallBackEntity fromEntity(ECVoIPCallManager.CallBackEntity entity) {
        InnerCallBackEntity inner = new InnerCallBackEntity();
        inner.from = entity.caller;
        inner.to = entity.called;
        return inner;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getFromDisplay() {
        return fromDisplay;
    }

    public String getToDisplay() {
        return toDisplay;
    }
}
