/*
 * Builds a query string. Entries are sorted by key with MapKeyComparator, each key and value is
 * percent-encoded as UTF-8, and the pairs are joined as key=value with "&". A null or empty map
 * yields "". For example, {a:"1", b:"x y"} with a ordered before b gives "a=1&b=x%20y".
 */
package com.example.sdklibrary.utils.encryption;

import com.example.sdklibrary.utils.log.LeLanLog;
import com.taldalia.ad.utils.MapKeyComparator;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class URLSortAndEncode {

    /**
     * 按字典升序排序
     *
     * @param paramMap
     */
    public static String encode(Map<String, String> paramMap) {
        StringBuilder sb = new StringBuilder();
        // Returns null for a null or empty map, which is why the result is checked before
        // iterating.
        Map<String, String> sortMap = sortMapByKey(paramMap);    //按Key进行排序
        if (null != sortMap && sortMap.size() != 0) {
            Iterator<Map.Entry<String, String>> iter = sortMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                // "&" is appended only while another entry follows, so there is no trailing
                // separator: two entries give "k1=v1&k2=v2".
                if (iter.hasNext()) {
                    sb.append(urlEncoded(entry.getKey()) + "=")
                            .append(urlEncoded(entry.getValue()) == null ? "" : urlEncoded(entry.getValue()))
                            .append("&");
                } else {
                    sb.append(urlEncoded(entry.getKey()) + "=")
                            .append(urlEncoded(entry.getValue()) == null ? "" : urlEncoded(entry.getValue()));
                }
            }
        }
        String encode = sb.toString();
        // Only the names: the values carry passwords, codes and tokens.
        LeLanLog.d("URLSortAndEncode encode keys=" + (sortMap == null ? "[]" : sortMap.keySet()));
        return encode;
    }


    /**
     * 使用 Map按key进行排序
     *
     * @param map
     * @return
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null rather than an empty map, so callers must test for null.
        if (map == null || map.isEmpty()) {
            return null;
        }

        // Keys that the comparator judges equal collapse into one entry, and only one of their
        // values survives.
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());

        sortMap.putAll(map);

        return sortMap;
    }

    /**
     * URLEncoded
     *
     * @param param
     * @return
     */
    public static String urlEncoded(String param) {
        // Any exception leaves this empty string as the result.
        String encodeParam = "";
        try {
            // URLEncoder leaves "*" untouched, turns spaces into "+" and encodes "~". The rewrites
            // then give, for "a b*~", "a+b*%7E" → "a%20b%2A~". A literal "+" in the input is
            // already %2B, so only spaces are affected.
            encodeParam = URLEncoder.encode(param, "UTF-8")
                    .replace("*", "%2A")
                    .replace("+", "%20")
                    .replace("%7E", "~");
        } catch (Exception e) {
            LeLanLog.d("URLSortAndEncode urlEncode Exception=" + e);
            e.printStackTrace();
        }
        return encodeParam;
    }

}
