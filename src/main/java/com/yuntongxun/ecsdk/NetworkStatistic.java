/*
 * Holds a call's duration and its bytes sent and received, split between mobile and Wi-Fi. Each
 * public field also has a setter that assigns it directly.
 */
package com.yuntongxun.ecsdk;

/**
 * 通话流量统计
 */
public class NetworkStatistic {
    public int duration;
    public int mobileTxBytes;
    public int mobileRxBytes;
    public int wifiTxBytes;
    public int wifiRxBytes;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMobileTxBytes(int mobileTxBytes) {
        this.mobileTxBytes = mobileTxBytes;
    }

    public void setMobileRxBytes(int mobileRxBytes) {
        this.mobileRxBytes = mobileRxBytes;
    }

    public void setWifiTxBytes(int wifiTxBytes) {
        this.wifiTxBytes = wifiTxBytes;
    }

    public void setWifiRxBytes(int wifiRxBytes) {
        this.wifiRxBytes = wifiRxBytes;
    }
}
