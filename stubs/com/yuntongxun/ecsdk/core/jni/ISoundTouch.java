// Stands in for the SDK's native SoundTouch voice changer (core.jni.ISoundTouch, a JNI library not in the given files).
package com.yuntongxun.ecsdk.core.jni;

import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.core.ipc.SoundTouchCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the native voice changer: on a worker thread it reads 16-bit little-endian mono PCM
 * from inFileName, shifts its pitch by resampling (2^(pitch/12); the length changes with it), writes
 * outFileName and reports the serial number and status (200, or 170011 on an I/O error).
 * getState() is -1 while idle and 1 while converting.
 */
public class ISoundTouch {
    private final SoundTouchCallback callback;
    private volatile int state = -1;
    private static int serial;

    public ISoundTouch(SoundTouchCallback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public synchronized int start(final Parameters p) {
        state = 1;
        final int n = ++serial;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 200;
                try {
                    convert(p);
                } catch (IOException e) {
                    status = 170011;
                }
                state = -1;
                callback.onFinished(n, status, p.outFileName);
            }
        }, "sound-touch").start();
        return n;
    }

    static void convert(Parameters p) throws IOException {
        byte[] in = read(new File(p.inFileName));
        int samples = in.length / 2;
        double step = Math.pow(2, p.pitch / 12.0);
        int outSamples = (int) (samples / step);
        byte[] out = new byte[outSamples * 2];
        for (int i = 0; i < outSamples; i++) {
            int j = Math.min((int) (i * step), samples - 1);
            out[2 * i] = in[2 * j];
            out[2 * i + 1] = in[2 * j + 1];
        }
        FileOutputStream os = new FileOutputStream(p.outFileName);
        try {
            os.write(out);
        } finally {
            os.close();
        }
    }

    private static byte[] read(File f) throws IOException {
        InputStream is = new FileInputStream(f);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } finally {
            is.close();
        }
    }

    public void release() {
        state = -1;
    }
}
