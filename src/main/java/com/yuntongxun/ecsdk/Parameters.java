package com.yuntongxun.ecsdk;

/**
 * 变声参数：把录音文件 inFileName 升降 pitch 个半音后写到 outFileName
 */
public class Parameters {
    public String inFileName;
    public String outFileName;
    public int pitch;
}
