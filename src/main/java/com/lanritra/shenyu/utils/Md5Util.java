/*
 * Computes MD5 as upper-case hex, either of a string's UTF-8 bytes or of a file read in 8 KB
 * chunks. Both paths share md5 and hex.
 */
package com.lanritra.shenyu.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as upper-case hex.
 */
public class Md5Util {

    public static String MD5(String text) {
        MessageDigest digest = md5();
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String getMd5ByFile(File file) throws IOException {
        MessageDigest digest = md5();
        // Reading in chunks means the file never sits in memory all at once, and the stream is
        // closed even if a read fails.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        return hex(digest.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff maps the signed byte to 0..255, so byte -1 becomes 255 and then "FF". %02X
            // pads to two digits, so 10 becomes "0A".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
