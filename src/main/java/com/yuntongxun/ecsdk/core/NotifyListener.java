package com.yuntongxun.ecsdk.core;

/**
 * 会议结果监听的共同父接口
 */
public interface NotifyListener {
}
