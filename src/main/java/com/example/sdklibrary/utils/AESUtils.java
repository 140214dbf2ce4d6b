/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding, using a key built from a string
 * that is padded with '0' characters or cut to 32 characters. The byte-array methods do the cipher
 * work and return null when anything throws. The String overloads add UTF-8 text encoding and hex
 * conversion, so the uppercase hex from encrypt(String) can be passed back to decrypt(String,
 * String) with the same key string.
 */
package com.example.sdklibrary.utils;

import com.example.sdklibrary.utils.log.LeLanLog;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
  /**
   * AES/ECB/PKCS5Padding 客户端AES加密算法：
   * 　　第一个字段：加密算法：AES
   * 　　第二个字段：加密模式：ECB、CBC、CFB、OFB
   * 　　第三个字段：填充模式：PKCS5Padding、PKCS7Padding
   */
  public static final String CipherMode = "AES/ECB/PKCS5Padding";

  /**
   * 根据rawKey 生成密匙
   */
  public static SecretKeySpec createKey(String encryptKey) {
    // A null key is treated as empty, so it gets padded like any short key.
    if (encryptKey == null) encryptKey = "";
    int AES256 = 256;
    int AES256Bytes = AES256 / 8;// 32bytes = 256bits

    StringBuffer sb = new StringBuffer(AES256Bytes);
    sb.append(encryptKey);
    // The 32-character limit is counted in characters, not bytes. For example, "abc" becomes "abc"
    // followed by 29 '0' characters.
    while (sb.length() < AES256Bytes) { //当密匙的长度小于32位时 补零
      sb.append("0");
    }
    if (sb.length() > AES256Bytes) {//当密匙的长度大于32 将其截断
      sb.setLength(AES256Bytes);
    }

    byte[] data = null;
    try {
      // The key length passed to SecretKeySpec is the UTF-8 byte count of the 32 characters.
      data = sb.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return new SecretKeySpec(data, "AES");

  }

  //解密
  public static byte[] decrypt(byte[] data, String key) {
    try {

      SecretKeySpec skeySpec = createKey(key);

      // A wrong key or corrupted input fails in init or doFinal, and the catch turns that into a
      // null result.
      Cipher cipher = Cipher.getInstance(CipherMode);
      cipher.init(Cipher.DECRYPT_MODE, skeySpec);
      return cipher.doFinal(data);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  // 加密
  public static byte[] encrypt(byte[] data, String key) {
    // Any cipher failure is caught below and yields null instead of an exception.
    try {
      SecretKeySpec skeySpec = createKey(key);
      System.out.println(skeySpec);
      Cipher cipher = Cipher.getInstance(CipherMode);
      cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
      return cipher.doFinal(data);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Masking with 0xFF turns negative bytes into 0 to 255 first. For example, byte -1 gives "ff"
   * and byte 10 gives "a", which is padded to "0a". Every byte yields two characters, and the
   * whole string is uppercased.
   */
  public static String byte2hex(byte[] b) { // 二进制转字符串
    StringBuffer sb = new StringBuffer(b.length * 2);
    String tmp = "";
    for (int i = 0; i < b.length; i++) {
      tmp = Integer.toHexString(b[i] & 0XFF);
      if (tmp.length() == 1) {
        sb.append("0");
      }
      sb.append(tmp);
    }
    return sb.toString().toUpperCase();

  }

  /**
   * Reads two characters per byte, so "0aff" gives {0x0A, (byte)0xFF}. An odd trailing character
   * is ignored, and a non-hex pair throws NumberFormatException.
   */
  public static byte[] hex2byte(String str) { // 字符串转二进制

    if (str == null || str.length() < 2) {
      return new byte[0];
    }
    str = str.toLowerCase();
    int l = str.length() / 2;
    byte[] result = new byte[l];
    for (int i = 0; i < l; ++i) {
      String tmp = str.substring(2 * i, 2 * i + 2);
      result[i] = (byte) (Integer.parseInt(tmp, 16) & 0xFF);
    }
    return result;
  }

  public static String decrypt(String hexData, String key) {
    byte[] decryptFrom = null;
    try {

      // If parsing throws, decryptFrom stays null and is still passed to the byte decrypt.
      decryptFrom = hex2byte(hexData);
    } catch (Exception e) {
      e.printStackTrace();
    }
    byte[] decoded = decrypt(decryptFrom, key);

    LeLanLog.e("data加密"+decoded);

    // A failed decryption returns null before any text decoding is attempted.
    if (decoded == null) return null;
    String plain = null;
    try {
      plain = new String(decoded, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return plain;
  }

  public static String encrypt(String plainText) {
    byte[] data = null;
    try {
      data = plainText.getBytes("UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Always encrypts with this fixed key string, so the result decrypts only with that same
    // string.
    byte[] encryptFrom = encrypt(data, "YOUR_AES_KEY");
    return byte2hex(encryptFrom);
  }
}
