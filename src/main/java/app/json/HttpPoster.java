/*
 * Sends form-encoded POST requests and returns the response body as one string, or null when the
 * request fails. buildQuery turns the parameter map into the body. httpPost opens the connection,
 * writes the body, reads the reply and, when a context is available, records non-200 replies,
 * exceptions, and replies whose JSON code is 1000 to 1002 through CrashSPManager. Only parameter
 * names, never values, go into logs and reports. URLs are compared against ApiUrls fields, so
 * those should already be set.
 */
package app.json;

import android.text.TextUtils;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.google.gson.Gson;
import com.taldalia.crash.CrashHandler;
import com.taldalia.crash.CrashSPManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpPoster {

    /**
     * Blocks for up to 5 s to connect and 20 s per read, so it must not be called on the Android
     * main thread.
     */
    public static String httpPost(String urlStr, Map<String, String> params) {
        BufferedReader reader = null;
        String result = null;
        StringBuffer sbf = new StringBuffer();
        HttpURLConnection connection = null;

        try {
            if (!urlStr.equals(ApiUrls.logCollectionUrl)) {
                // Only the names: the values carry passwords, codes and tokens.
                LeLanLog.e("params=" + params.keySet());
            }


            String paramsStr = buildQuery(params, "UTF-8");

            URL url = new URL(urlStr);
            LeLanLog.d("httpPost the urlStr is " + urlStr);

            // Both branches yield the same connection object; the HTTPS branch only adds a cast to
            // HttpsURLConnection for https URLs.
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                connection = (HttpsURLConnection) url.openConnection();

            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            connection.setRequestProperty("Charset", "utf-8");
            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char. This is lossless here because
            // buildQuery's percent-encoding leaves only ASCII characters.
            os.writeBytes(paramsStr);
            os.flush();
            os.close();
            InputStream is = null;
            // Any status other than 200, including other 2xx codes, is treated as a failure and
            // returns null.
            if (connection.getResponseCode() == 200) {


                is = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
            } else {
                //访问一个失败的链接上报运营后台
                if (!urlStr.equals(ApiUrls.monitorUrl)) {

                    try {
                        JSONObject json = new JSONObject();
                        json.put("request_url", urlStr);
                        json.put("request_reponseCode", connection.getResponseCode());
                        json.put("request_param", params.keySet().toString());
                        json.put("request_back", connection.getResponseMessage());
                        if (CrashHandler.getContext() != null) {
                            CrashSPManager.getInstance().saveCrashInfo(null, CrashHandler.getContext(), 2, json, "hwsdk");
                        }
                    } catch (Exception e) {

                    }
                }
                LeLanLog.e("post connection failed. code:" + connection.getResponseCode() + ";" + "url:" + urlStr);
                return result;
            }

            String s = "";
            // readLine strips line breaks, so a multi-line body comes back joined with no
            // separators.
            while ((s = reader.readLine()) != null) {

                sbf.append(s);
            }

            result = sbf.toString();
            // Not the body: it can carry tokens and ID card details.
            LeLanLog.d("HttpPostResult received, " + result.length() + " chars");

            try {
                Allbackinfo allbackinfo = new Gson().fromJson(result, Allbackinfo.class);

                // Matches codes 1000, 1001 and 1002 only. Such a reply is stored with type 3
                // together with the full body, and the body is still returned to the caller. If
                // the body cannot be parsed, the exception is only printed.
                if (allbackinfo.getCode() > 999 && allbackinfo.getCode() < 1003) {
                    if (allbackinfo.getCode() > 999 && allbackinfo.getCode() < 1003) {
                        JSONObject json = new JSONObject();
                        json.put("request_url", urlStr);
                        json.put("request_param", params.keySet().toString());
                        json.put("request_back", result);
                        if (LeLanSDK.getInstance().getContext() != null) {
                            CrashSPManager.getInstance().saveCrashInfo(null, LeLanSDK.getInstance().getContext(), 3, json, "hwsdk");
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Host lookup failures, timeouts and errors for the monitor URL are not reported. The
            // method then returns whatever result holds, which is null unless the body had already
            // been read.
            if (!urlStr.equals(ApiUrls.monitorUrl) && !TextUtils.isEmpty(e.toString()) && !e.toString().contains("UnknownHostException") && !e.toString().contains("SocketTimeoutException")) {

                try {
                    JSONObject json = new JSONObject();
                    json.put("request_url", urlStr);
                    json.put("request_param", params.keySet().toString());
                    json.put("request_exection", e.toString());
                    if (CrashHandler.getContext() != null) {
                        CrashSPManager.getInstance().saveCrashInfo(null, CrashHandler.getContext(), 2, json, "hwsdk");
                    }
                } catch (Exception e1) {

                }
            }
            LeLanLog.e("httpPost Exception ====" + e);
            e.printStackTrace();
        } finally {
            // Disconnect and reader close run on every path, including the early return for
            // non-200 replies.
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return result;
    }

    /**
     * Joins entries as key=value pairs separated by '&', with both parts URL-encoded in charset.
     * Entries with an empty or null key, or a null value, are dropped, so {a:"x y", b:null} gives
     * "a=x+y" and an empty map gives "". Pair order follows the map's iteration order.
     */
    public static String buildQuery(Map<String, String> params, String charset)
            throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Set<String> keys = params.keySet();
        boolean hasParam = false;

        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(key) && (value != null)) {
                if (hasParam) {
                    query.append("&");
                } else {
                    hasParam = true;
                }

                query.append(URLEncoder.encode(key, charset)).append("=")
                        .append(URLEncoder.encode(value, charset));
            }
        }
        return query.toString();
    }

}
