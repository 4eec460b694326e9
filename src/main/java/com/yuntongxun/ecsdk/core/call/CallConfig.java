/*
 * Wraps one ParamSet that is created with the object and returned by reference, so callers change
 * settings in place.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.storage.ParamSet;

/**
 * 通话设置
 */
public class CallConfig {
    private final ParamSet params = new ParamSet();

    public ParamSet getParams() {
        return params;
    }
}
