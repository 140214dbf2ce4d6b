/*
 * Turns a caller's fields into a full request: it adds the game's ids, a device string, the SDK
 * version, the language and a timestamp, then signs all of them.
 */
package app.json;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.CommonParameter;
import com.example.sdklibrary.utils.SystemUtil;
import com.example.sdklibrary.utils.Util;
import com.example.sdklibrary.utils.encryption.Sha1Utils;
import com.example.sdklibrary.utils.encryption.URLSortAndEncode;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the common fields to a request and signs it, as WebServerApi.init and createOrder do:
 * sign = SHA-1 of the sorted, encoded fields followed by app_secret.
 */
public class RequestFactory {

    private static final RequestFactory instance = new RequestFactory();

    public static RequestFactory getInstance() {
        return instance;
    }

    public Map<String, String> buildParams(Map<String, String> params) {
        // This is null until LeLanSDK.initData has run, in which case the put two lines down
        // throws.
        CommonParameter common = LeLanSDK.getInstance().getCommonParameter();
        // Works on a copy, so the caller's map is left unchanged, and a caller key such as "ts" is
        // overwritten by the common value.
        Map<String, String> map = new HashMap<>(params);
        map.put("project_id", common.getProjectId());
        map.put("app_id", common.getAppId());
        map.put("dev_str", Util.getImei(LeLanSDK.getInstance().getContext()));
        map.put("sdk_ver", common.getSdkVer());
        map.put("language", SystemUtil.getSystemLanguage());
        // The timestamp is in seconds, not milliseconds: 12345678 ms gives "12345".
        map.put("ts", System.currentTimeMillis() / 1000 + "");
        // Computed last so that it covers every field above; the secret is appended to the signed
        // string but never put in the map, so it is not sent.
        map.put("sign", Sha1Utils.encrypt(URLSortAndEncode.encode(map) + common.getApp_secret()));
        return map;
    }
}
