/*
 * Static string helpers: random alphanumeric text, splitting and joining query-style key=value
 * strings, a null-or-empty test, and a 17-character random device-style id that ends in a check
 * digit. Each method is independent and holds no state.
 */
package com.example.sdklibrary.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StringUtils {

    /**
     * Builds the string one character at a time. A coin flip picks letter or digit, and for
     * letters a second flip picks the upper-case base 65 or the lower-case base 97, then adds an
     * offset of 0–25. Digits are 0–9. A zero or negative length yields "".
     */
    public static String getStringRandom(int length) {

        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {

            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (temp + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * Splits on '&', then on '='. Only pieces that split into exactly two parts are kept, so
     * "a=1&b&c=x=y" gives {a=1}, and "b=" splits into one part and is dropped. A later duplicate
     * key overwrites an earlier one, and values are not decoded.
     */
    public static Map<String, Object> getUrlParams(String url) {
        Map<String, Object> map = new HashMap<String, Object>(0);
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        String[] params = url.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] p = params[i].split("=");
            if (p.length == 2) {
                map.put(p[0], p[1]);
            }
        }
        return map;
    }

    /**
     * Joins the entries as key=value with '&' in the map's iteration order, without encoding, then
     * trims the final '&'. A null or empty map gives "".
     */
    public static String getUrlParamsByMap(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }


    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Concatenates two random 7-digit numbers (1000000–9999999) into 14 digits. It then appends a
     * Luhn-style check digit and puts "Sy" in front.
     */
    public static String makeimei() {
        String digits = "";
        digits = digits + (new Random().nextInt(9000000) + 1000000);
        digits = digits + (new Random().nextInt(9000000) + 1000000);

        int evenSum = 0, oddSum = 0;
        char[] chars = digits.toCharArray();
        // Digits at even indexes are added as they are. Digits at odd indexes are doubled and the
        // two digits of the product added, so 7 becomes 14 and adds 1+4=5.
        for (int i = 0; i < chars.length; i++) {
            String digitText = chars[i] + "";

            int digit = Integer.parseInt(digitText);

            if (i % 2 == 0)

                evenSum = evenSum + digit;

            else {
                digit = digit * 2;
                oddSum = oddSum + digit / 10 + digit % 10;
            }
        }
        // The check digit tops the sum up to a multiple of ten. For "10000001000000" the sums are
        // 1 and 2, the total is 3, so the digit is 7 and the result is "Sy100000010000007".
        int checkDigit = (evenSum + oddSum) % 10;

        if (checkDigit != 0) {

            checkDigit = 10 - checkDigit;

        }
        String prefix = "Sy";

        return prefix + digits + checkDigit;
    }
}
