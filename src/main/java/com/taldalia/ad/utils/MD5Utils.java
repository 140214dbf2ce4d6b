/*
 * Hashes a string's UTF-8 bytes with a MessageDigest and renders the digest as lowercase hex.
 * md5() is the shortcut that requests MD5.
 */
package com.taldalia.ad.utils;

import java.security.MessageDigest;

public class MD5Utils {
    public static String md5(String str) {
        return encrypt(str, "md5");
    }

    /**
     * md5加密
     *
     * @param text      加密字符串
     * @param algorithm 加密算法
     * @return
     */
    public static String encrypt(String text, String algorithm) {
        // Null or blank input returns null, as does any digest failure. A null or blank algorithm
        // falls back to "MD5".
        if (text == null || text.trim().length() == 0)
            return null;
        String _algorithm = algorithm;
        if (algorithm == null || algorithm.trim().length() == 0)
            _algorithm = "MD5";
        try {
            MessageDigest md = MessageDigest.getInstance(_algorithm);
            md.reset();
            byte[] data = text.getBytes("UTF-8");
            md.update(data);
            return hex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String hex(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Adding 256 forces three hex digits, so substring(1, 3) keeps two digits with any
            // leading zero. Byte 0x0a gives "10a" and becomes "0a"; byte -1 gives 511 = "1ff" and
            // becomes "ff".
            r.append(Integer.toHexString(256 + (b & 0xff)).substring(1, 3));
        }
        return r.toString();
    }

}
