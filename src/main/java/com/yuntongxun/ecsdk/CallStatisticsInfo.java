/*
 * Holds one call's quality counters: packet loss, extended max, jitter samples, round-trip time in
 * milliseconds, and bytes and packets sent and received. Each field is public and also has a
 * setter that assigns it directly.
 */
package com.yuntongxun.ecsdk;

/**
 * 通话质量统计
 */
public class CallStatisticsInfo {
    public int fractionLost;
    public int cumulativeLost;
    public int extendedMax;
    public int jitterSamples;
    public int rttMs;
    public int bytesSent;
    public int packetsSent;
    public int bytesReceived;
    public int packetsReceived;

    public void setFractionLost(int v) {
        fractionLost = v;
    }

    public void setCumulativeLost(int v) {
        cumulativeLost = v;
    }

    public void setExtendedMax(int v) {
        extendedMax = v;
    }

    public void setJitterSamples(int v) {
        jitterSamples = v;
    }

    public void setRttMs(int v) {
        rttMs = v;
    }

    public void setBytesSent(int v) {
        bytesSent = v;
    }

    public void setPacketsSent(int v) {
        packetsSent = v;
    }

    public void setBytesReceived(int v) {
        bytesReceived = v;
    }

    public void setPacketsReceived(int v) {
        packetsReceived = v;
    }
}
