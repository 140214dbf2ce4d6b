package com.example.sdklibrary.utils.encryption;

import com.taldalia.ad.utils.MD5Utils;

/**
 * The request sign: lowercase hex SHA-1 (the ad SDK's MD5Utils digest, as it signs).
 */
public class Sha1Utils {

    public static String encrypt(String text) {
        // The algorithm is chosen by this argument. Changing it changes every request sign.
        return MD5Utils.encrypt(text, "SHA-1");
    }
}
