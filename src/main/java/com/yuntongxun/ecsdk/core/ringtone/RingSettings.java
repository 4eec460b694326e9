/*
 * Mutable holder for per-case ring flags and ring paths; the flags start false and the paths start
 * empty.
 */
package com.yuntongxun.ecsdk.core.ringtone;

/**
 * 铃声设置，路径以 assets://、raw:// 或 file:// 开头；默认不播放
 */
public class RingSettings {
    public boolean inComingEnabled;
    public boolean outGoingEnabled;
    public boolean disconnectEnabled;
    public String inComingRing = "";
    public String outGoingRing = "";
    public String disconnectRing = "";
    public boolean changed;
}
