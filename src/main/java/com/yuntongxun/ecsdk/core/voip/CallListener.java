package com.yuntongxun.ecsdk.core.voip;

/**
 * 通话回调事件
 */
public interface CallListener {

}
