/*
 * Static helpers that hash a string to lowercase hex with SHA-1 or MD5, or encrypt it with triple
 * DES and Base64-encode the result. The hash methods return an empty string if the algorithm is
 * unavailable; the cipher method returns null on any failure.
 */
package com.torravex.teacher.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class CryptoUtils {

    public static String sha1(String text) {
        String sha1 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps the signed byte to 0..255; below 16 the hex has one
                // digit, so a 0 goes first, e.g. 0x0A gives "0a", keeping the result at 40
                // characters.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            sha1 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            com.apkfuns.logutils.LogUtils.e(e);
        }
        return sha1;
    }

    public static String md5(String text) {
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes());
            byte messageDigest[] = md.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String md5Hex = Integer.toHexString(messageDigest[i] & 0xFF);
                // Same padding as sha1, giving 32 characters for the 16-byte digest.
                if (md5Hex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(md5Hex);
            }
            md5 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            com.apkfuns.logutils.LogUtils.e(e);
        }
        return md5;
    }

    public static String encryptDesEde(String text, String keyText) {
        String encryptDesEdeKey = keyText;
        String encryptText = null;
        try {
            SecretKey desKey = null;
            byte[] buffer = encryptDesEdeKey.getBytes();
            // DESedeKeySpec uses the first 24 key bytes and throws when there are fewer, which
            // ends in a null return.
            DESedeKeySpec keySpec = new DESedeKeySpec(buffer);
            SecretKeyFactory keyFactory;
            keyFactory = SecretKeyFactory.getInstance("DESede");
            desKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            byte[] cipherByte = cipher.doFinal(text.getBytes());
            // Flag 0 is Base64.DEFAULT, which breaks the output into lines of 76 characters.
            encryptText = new String(Base64.encode(cipherByte, 0));
        } catch (Exception e) {
        }
        return encryptText;
    }
}
