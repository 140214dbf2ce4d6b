/*
 * Makes signing credentials on the device from the stored secret key. Each fetchNewCredentials
 * call builds a key time of "now;now+duration" in seconds and returns the lowercase hex HMAC-SHA1
 * of it as the sign key. An empty or null key throws CosXmlClientException, as does any crypto
 * failure.
 */
package com.game.core;

import com.tencent.cos.xml.exception.CosXmlClientException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * COS credentials made on the device from a secret id and key: each fetch gives a key time of
 * "now;now+duration" (seconds) and the sign key HMAC-SHA1(secretKey, keyTime) in hex.
 */
public class LocalCredentialProvider
{
  private String secretId;
  private String secretKey;
  private long duration;

  public LocalCredentialProvider(String secretId, String secretKey, long duration){
    this.secretId = secretId;
    this.secretKey = secretKey;
    this.duration = duration;
  }

  public Credentials fetchNewCredentials() throws CosXmlClientException {
    if (secretKey == null || secretKey.isEmpty()) {
      throw new CosXmlClientException("secretKey is empty");
    }
    long now = System.currentTimeMillis() / 1000;
    // Example: now 1000 with duration 600 gives "1000;1600", which is signed as UTF-8 text.
    String keyTime = now + ";" + (now + duration);
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
      StringBuilder signKey = new StringBuilder();
      for (byte b : mac.doFinal(keyTime.getBytes(StandardCharsets.UTF_8))) {
        // Writes two hex digits per byte, so the 20-byte HMAC-SHA1 gives 40 characters. %02x keeps
        // a leading zero and prints a negative byte from its low 8 bits.
        signKey.append(String.format("%02x", b));
      }
      return new Credentials(signKey.toString());
    } catch (GeneralSecurityException e) {
      throw new CosXmlClientException(e.getMessage());
    }
  }

  public static class Credentials
  {
    private String signKey;

    Credentials(String signKey){
      this.signKey = signKey;
    }

    public String getSignKey(){
      return signKey;
    }
  }
}
