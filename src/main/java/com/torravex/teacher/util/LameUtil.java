/*
 * Encodes 16-bit signed little-endian PCM files to MP3 through a single static jump3r encoder.
 * initEncoder must run before encodeFile and replaces any earlier encoder, and destroyEncoder
 * closes it. Because the state is static, every caller shares one encoder.
 */
package com.torravex.teacher.util;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

/**
 * MP3编码(jump3r)，输入为16位小端PCM
 */
public class LameUtil {

    private static LameEncoder encoder;

    /**
     * @param channels   声道数
     * @param sampleRate 采样率
     * @param bitRate    码率 kbps
     * @param mode       声道模式 0立体声 1联合立体声 2双声道 3单声道
     * @param quality    质量 1最高 ~ 9最低
     */
    public static void initEncoder(int channels, int sampleRate, int bitRate, int mode, int quality) {
        destroyEncoder();
        // The AudioFormat arguments are the sample rate, 16 bits per sample, the channel count,
        // signed samples and bigEndian false.
        encoder = new LameEncoder(new AudioFormat(sampleRate, 16, channels, true, false), bitRate, mode, quality, false);
    }

    /**
     * PCM文件转MP3文件，返回写入的字节数，出错返回-1
     */
    public static int encodeFile(String pcmPath, String mp3Path) {
        byte[] pcm = new byte[encoder.getPCMBufferSize()];
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        int total = 0;
        try (InputStream in = new FileInputStream(pcmPath); OutputStream out = new FileOutputStream(mp3Path)) {
            int read;
            // Reads until end of file; each chunk is encoded into the reusable mp3 buffer, and
            // only its n bytes are written and counted.
            while ((read = in.read(pcm)) > 0) {
                int n = encoder.encodeBuffer(pcm, 0, read, mp3);
                out.write(mp3, 0, n);
                total += n;
            }
            // Flushes the frames the encoder still buffers; without this the end of the audio is
            // missing from the file.
            int n = encoder.encodeFinish(mp3);
            out.write(mp3, 0, n);
            return total + n;
        } catch (IOException e) {
            // Any read or write failure returns -1; bytes already written may remain in the MP3
            // file.
            return -1;
        }
    }

    public static void destroyEncoder() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
