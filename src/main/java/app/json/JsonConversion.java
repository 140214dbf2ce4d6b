/*
 * Turns raw server JSON response strings into SDK result beans. Each parse method reads the
 * top-level "code" and "message" and copies them into a new bean; for most of them, a code of 0
 * plus a "data" member also fills a nested DataBean. All methods return Object, so callers must
 * check the runtime type before casting: it can be null for empty input, the bean after a normal
 * parse, or a JSONObject when an exception is caught (parseInitInfo yields null then). Each parse
 * overwrites the static statusCode and message, so they hold whatever the most recent response
 * that got that far contained.
 */
package app.json;

import android.text.TextUtils;

import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.bean.Announcement;
import com.example.sdklibrary.bean.Antiaddiction;
import com.example.sdklibrary.bean.AuthenticationInfo;
import com.example.sdklibrary.bean.BindingAccount;
import com.example.sdklibrary.bean.BindingAccountListBean;
import com.example.sdklibrary.bean.Bindphone;
import com.example.sdklibrary.bean.BrainTreeTokenInfo;
import com.example.sdklibrary.bean.CreateOrderBean;
import com.example.sdklibrary.bean.GoodIdsInfo;
import com.example.sdklibrary.bean.LeLanInitInfoBuilder;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.RealName;
import com.example.sdklibrary.bean.RefreshToken;
import com.example.sdklibrary.bean.ResetPwdInfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConversion {
    // json数据声明变量
    public static int statusCode = 1000;
    /**
     * Together with statusCode, this keeps its initial value only until the first response that
     * parses as JSON; after that every parse method overwrites both fields, whatever endpoint the
     * response came from.
     */
    public static String message = "fail";

    /**
     * 转换得到用户登录后的数据
     * 解析出错时返回JSONObject
     */
    public static Object parseLoginData(String response) {
        // Stays null only for empty input; any non-empty response makes it a LoginData even when
        // code is non-zero, so callers tell success from getCode() rather than from null.
        Object object = null;
        // Starts as an empty JSONObject and is what the catch returns: an exception before "data"
        // is read yields this empty object, while one after it yields the parsed data member
        // instead.
        JSONObject data = new JSONObject();
        try {
            // TextUtils.isEmpty treats both null and "" as empty, so such input returns null below
            // without touching statusCode or message.
            if (!TextUtils.isEmpty(response)) {

                object = new LoginData();
                // A malformed body throws JSONException here, before statusCode and message are
                // updated, so they keep the previous response's values and the catch returns the
                // empty data object.
                JSONObject json = new JSONObject(response);
                // optInt returns 0 for a missing or non-numeric "code", so a body with no code at
                // all follows the success branch.
                statusCode = json.optInt("code");
                message = json.optString("message");
                // Only code 0 counts as success; any other code skips "data" entirely and the bean
                // carries just code and message.
                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");

                    // Example: {"code":0,"message":"ok"} has no "data", so optJSONObject gives
                    // null and the else branch returns a LoginData with code 0 and no DataBean.
                    if (data != null && !data.equals("")) {
                        ((LoginData) object).setCode(statusCode);
                        ((LoginData) object).setMessage(message);
                        // Every field uses an opt accessor, so absent keys become "" for strings
                        // and false for booleans instead of throwing; keys are read exactly as the
                        // server spells them, e.g. setNickName reads "nickname".
                        LoginData.DataBean dataBean = new LoginData.DataBean();
                        dataBean.setAccount_id(data.optString("account_id"));
                        dataBean.setIs_real(data.optBoolean("is_real"));
                        dataBean.setName(data.optString("name"));
                        dataBean.setPhone_number(data.optString("phone_number"));
                        dataBean.setTick(data.optString("tick"));
                        dataBean.setTs(data.optString("ts"));
                        dataBean.setToken(data.optString("token"));
                        dataBean.setUser_type(data.optString("user_type"));
                        dataBean.setEmail(data.optString("email"));
                        dataBean.setIs_reg_login(data.optBoolean("is_reg_login"));
                        dataBean.setHas_chacc(data.optString("has_chacc"));
                        dataBean.setNickName(data.optString("nickname"));
                        dataBean.setOauthId(data.optString("oauth_id"));
                        ((LoginData) object).setData(dataBean);
                    } else {
                        ((LoginData) object).setCode(statusCode);
                        ((LoginData) object).setMessage(message);
                    }

                } else {

                    ((LoginData) object).setMessage(message);
                    ((LoginData) object).setCode(statusCode);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            // The caller receives a JSONObject here rather than a LoginData, so casting without a
            // type check would throw ClassCastException.
            return data;
        }

        return object;
    }

    //通用解析返回信息
    public static Object parseAllbackInfo(String response) {
        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                // Allbackinfo carries only code and message; any "data" member is ignored, so this
                // parser gives just the outcome of a request.
                object = new Allbackinfo();

                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");


                ((Allbackinfo) object).setCode(statusCode);
                ((Allbackinfo) object).setMessage(message);


            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            // data is never reassigned in this method, so an exception always returns an empty
            // JSONObject.
            return data;
        }

        return object;
    }

    /**
     * 转换得到公告信息
     */
    public static Object parseAnnouncement(String response) {
        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                object = new Announcement();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");
                // Written for every parsed response, success or not, while content, title and URL
                // below change only when code is 0 and "data" exists; after a failed fetch
                // LeLanConfig can hold a non-zero code alongside the previous announcement's text.
                LeLanConfig.AnnouncementCode = statusCode;

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToAnnouncement code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToAnnouncement message=" + message);

                    //获取data
                    data = json.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToAnnouncement data=" + data);

                    if (data != null) {

                        // These static copies let other SDK code read the announcement without
                        // holding the returned bean; title, content and redirect_url are read
                        // twice from the same data object, once here and once for the bean.
                        LeLanConfig.AnnouncementContent = data.optString("content");
                        LeLanConfig.AnnouncementTitle = data.optString("title");
                        LeLanConfig.AnnouncementURL = data.optString("redirect_url");

                        ((Announcement) object).setCode(statusCode);
                        ((Announcement) object).setMessage(message);
                        ((Announcement) object).setTitle(data.optString("title"));
                        ((Announcement) object).setStartTime(data.optString("start_date"));
                        ((Announcement) object).setEndTime(data.optString("end_date"));
                        ((Announcement) object).setRedirectUrl(data.optString("redirect_url"));
                        ((Announcement) object).setContent(data.optString("content"));
                        ((Announcement) object).setAuthor(data.optString("author"));

                    } else {
                        ((Announcement) object).setCode(statusCode);
                        ((Announcement) object).setMessage(message);
                    }

                } else {
                    ((Announcement) object).setCode(statusCode);
                    ((Announcement) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion jsonToAnnouncement JSONException " + e);
            return data;
        }

        return object;
    }

    /**
     * 转换得到防沉迷信息
     */
    public static Object parseAntiaddiction(String response) {
        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                // Same shape as parseLoginData: non-empty input yields an Antiaddiction, with a
                // DataBean only when code is 0 and "data" is an object.
                object = new Antiaddiction();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + data);

                    if (data != null) {

                        ((Antiaddiction) object).setCode(statusCode);
                        ((Antiaddiction) object).setMessage(message);
                        Antiaddiction.DataBean dataBean = new Antiaddiction.DataBean();
                        // optInt gives 0 when "age" is missing or not a number, so an age of 0
                        // cannot be told apart from an absent value here.
                        dataBean.setAge(data.optInt("age"));
                        ((Antiaddiction) object).setData(dataBean);

                    } else {
                        ((Antiaddiction) object).setCode(statusCode);
                        ((Antiaddiction) object).setMessage(message);
                    }

                } else {

                    ((Antiaddiction) object).setCode(statusCode);
                    ((Antiaddiction) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;
    }

    /**
     * Parses a verification result: code and message as usual, plus age and is_real from "data" on
     * success, with the same null, bean or JSONObject returns as the other parsers.
     */
    public static Object parseAuthenticationInfo(String response) {

        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                object = new AuthenticationInfo();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + data);

                    if (data != null) {

                        ((AuthenticationInfo) object).setCode(statusCode);
                        ((AuthenticationInfo) object).setMessage(message);
                        AuthenticationInfo.DataBean dataBean = new AuthenticationInfo.DataBean();
                        dataBean.setAge(data.optInt("age"));
                        // optBoolean accepts a boolean or the strings "true"/"false" in any case;
                        // anything else, including a missing key, gives false.
                        dataBean.setIs_real(data.optBoolean("is_real"));
                        ((AuthenticationInfo) object).setData(dataBean);

                    } else {
                        ((AuthenticationInfo) object).setCode(statusCode);
                        ((AuthenticationInfo) object).setMessage(message);
                    }

                } else {

                    ((AuthenticationInfo) object).setCode(statusCode);
                    ((AuthenticationInfo) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;

    }

    /**
     * Parses an account-binding response; on success the only payload read is "email" from "data",
     * otherwise the bean carries just code and message.
     */
    public static Object parseBindingAccount(String response) {

        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                object = new BindingAccount();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + data);

                    if (data != null) {

                        ((BindingAccount) object).setCode(statusCode);
                        ((BindingAccount) object).setMessage(message);
                        BindingAccount.DataBean dataBean = new BindingAccount.DataBean();
                        // A success response without "email" still gets a DataBean, whose email is
                        // "" rather than null.
                        dataBean.setEmail(data.optString("email"));


                        ((BindingAccount) object).setData(dataBean);

                    } else {
                        ((BindingAccount) object).setCode(statusCode);
                        ((BindingAccount) object).setMessage(message);
                    }

                } else {

                    ((BindingAccount) object).setCode(statusCode);
                    ((BindingAccount) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;

    }

    //转换得到已绑定账号列表
    public static Object parseBindingAccountList(String response) {

        // There is no emptiness check in this method, so null or empty input goes straight to the
        // JSONObject constructor, fails there, and the catch returns an empty JSONObject instead
        // of null.
        Object object = null;
        JSONObject data = new JSONObject();
        try {

            object = new BindingAccountListBean();
            JSONObject json = new JSONObject(response);
            statusCode = json.optInt("code");
            message = json.optString("message");

            if (statusCode == 0) {
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                //获取data: the bound user types, e.g. ["4","8"]
                JSONArray types = json.optJSONArray("data");
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + types);

                if (types != null) {

                    ((BindingAccountListBean) object).setCode(statusCode);
                    ((BindingAccountListBean) object).setMessage(message);
                    List<String> beanData = new ArrayList<>();
                    for (int i = 0; i < types.length(); i++) {
                        // optString(i) turns each element into text, so [4,8] and ["4","8"] both
                        // give the list "4","8".
                        beanData.add(types.optString(i));
                    }
                    ((BindingAccountListBean) object).setData(beanData);

                } else {
                    ((BindingAccountListBean) object).setCode(statusCode);
                    ((BindingAccountListBean) object).setMessage(message);
                }

            } else {

                ((BindingAccountListBean) object).setCode(statusCode);
                ((BindingAccountListBean) object).setMessage(message);
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            // data is never reassigned here, so every failure returns an empty JSONObject.
            return data;
        }

        return object;

    }

    /**
     * Parses a phone-binding response; like parseBindingAccountList it has no emptiness check, so
     * null or empty input ends in the catch and returns an empty JSONObject rather than null.
     */
    public static Object parseBindPhone(String response) {

        Object object = null;
        JSONObject data = new JSONObject();
        try {

            object = new Bindphone();
            JSONObject json = new JSONObject(response);
            statusCode = json.optInt("code");
            message = json.optString("message");

            if (statusCode == 0) {
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                //获取data
                data = json.optJSONObject("data");
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + data);

                if (data != null) {

                    ((Bindphone) object).setCode(statusCode);
                    ((Bindphone) object).setMessage(message);
                    Bindphone.DataBean beanData = new Bindphone.DataBean();
                    // Only phone_number is taken from "data"; any other members the server sends
                    // are dropped.
                    beanData.setPhone_number(data.optString("phone_number"));

                    ((Bindphone) object).setData(beanData);

                } else {
                    ((Bindphone) object).setCode(statusCode);
                    ((Bindphone) object).setMessage(message);
                }

            } else {

                ((Bindphone) object).setCode(statusCode);
                ((Bindphone) object).setMessage(message);
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;

    }

    /**
     * Reads the Braintree client token from a payment-token response; the DataBean is built before
     * code and message are set, but all three setters hit the same bean before it is returned.
     */
    public static Object parseBraintreeToken(String response) {

        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                object = new BrainTreeTokenInfo();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + data);

                    if (data != null) {

                        BrainTreeTokenInfo.DataBean dataBean = new BrainTreeTokenInfo.DataBean();
                        // This key is camel-case, unlike the snake_case keys elsewhere in this
                        // class, and must match the server payload exactly; a missing key stores
                        // "".
                        dataBean.setBraintreeClientToken(data.optString("braintreeClientToken"));

                        ((BrainTreeTokenInfo) object).setCode(statusCode);
                        ((BrainTreeTokenInfo) object).setMessage(message);
                        ((BrainTreeTokenInfo) object).setData(dataBean);

                    } else {
                        ((BrainTreeTokenInfo) object).setCode(statusCode);
                        ((BrainTreeTokenInfo) object).setMessage(message);
                    }

                } else {

                    ((BrainTreeTokenInfo) object).setCode(statusCode);
                    ((BrainTreeTokenInfo) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;

    }

    /**
     * Parses an order-creation response; on success the bean carries the server-assigned order_id
     * as a string.
     */
    public static Object parseCreateOrder(String response) {

        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                object = new CreateOrderBean();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + data);

                    if (data != null) {
                        ((CreateOrderBean) object).setCode(statusCode);
                        ((CreateOrderBean) object).setMessage(message);

                        CreateOrderBean.DataBean dataBean = new CreateOrderBean.DataBean();
                        // optString keeps a numeric id as its text, e.g. 12345 becomes "12345", so
                        // the bean holds a string whichever JSON type the server used.
                        dataBean.setOrder_id(data.optString("order_id"));

                        ((CreateOrderBean) object).setData(dataBean);

                    } else {
                        ((CreateOrderBean) object).setCode(statusCode);
                        ((CreateOrderBean) object).setMessage(message);
                    }

                } else {

                    ((CreateOrderBean) object).setCode(statusCode);
                    ((CreateOrderBean) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;

    }

    public static Object parseGoodIds(String response) {
        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                // Reads the product id list: "product_id" is taken as text and handed to Gson,
                // which builds a List<String> for the DataBean.
                object = new GoodIdsInfo();
                JSONObject json = new JSONObject(response);

                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + data);

                    if (data != null) {

                        JSONObject dataCopy = null;

                        // Re-parses data's serialized text into a separate JSONObject; the reads
                        // below go through this copy, and data stays the object the catch would
                        // return.
                        dataCopy = new JSONObject(data.toString());
                        // When product_id is a JSON array, optString returns its JSON text, e.g.
                        // ["g1","g2"] becomes that same bracketed string, which Gson turns into a
                        // two-element list; a missing key gives "".
                        String productIdsJson = dataCopy.optString("product_id");
                        LeLanLog.d("JSONConversion jsonToSDKConfig goodids=" + productIdsJson);

                        List<String> gids;
                        // The anonymous TypeToken subclass keeps the generic type List<String>
                        // available at runtime, which Gson needs to build a list of strings.
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        // Gson returns null for empty text, so a missing product_id leaves the
                        // DataBean with a null list; text that is not a JSON array, such as a
                        // plain string, throws, and the catch returns data.
                        gids = new Gson().fromJson(productIdsJson, type);

                        GoodIdsInfo.DataBean dataBean = new GoodIdsInfo.DataBean();
                        dataBean.setProduct_id(gids);

                        ((GoodIdsInfo) object).setCode(statusCode);
                        ((GoodIdsInfo) object).setMessage(message);
                        ((GoodIdsInfo) object).setData(dataBean);

                    } else {
                        ((GoodIdsInfo) object).setCode(statusCode);
                        ((GoodIdsInfo) object).setMessage(message);
                    }

                } else {

                    ((GoodIdsInfo) object).setCode(statusCode);
                    ((GoodIdsInfo) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;
    }

    /**
     * 转换得到初始化相关的数据信息，解析出错时返回null
     */
    public static Object parseInitInfo(String response) {
        // Unlike the other parsers, this one has no JSONObject fallback: object stays null unless
        // the builder finishes, so empty input and any exception both return null.
        Object object = null;
        try {
            if (!TextUtils.isEmpty(response)) {
                // Only a placeholder: it is logged empty and then replaced by the "data" member
                // before any field is read.
                JSONObject data = new JSONObject();

                LeLanLog.e("jsonConverToLeLanInfo data=" + data);
                JSONObject json = new JSONObject(response);

                statusCode = json.optInt("code");
                message = json.optString("message");

                LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                //获取data
                data = json.optJSONObject("data");
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + data);

                // Both conditions are needed: code 0 with no "data" object goes to the failure
                // branch, which yields a false result carrying code 0.
                if (statusCode == 0 && data != null) {

                    // 登录方式列表，解析失败或为空时为空列表
                    ArrayList<String> logintype =null;
                    try {
                        // Strips brackets and double quotes from the text form of show_login_type,
                        // e.g. ["1","3"] becomes 1,3 and then the list "1","3"; a missing key
                        // makes opt return null, toString throws, and the inner catch falls back
                        // to an empty list.
                        String login_string = data.opt("show_login_type").toString().replace("]", "").replace("[", "").replace("\"", "");
                        // An empty array [] strips to "", which gives an empty list rather than
                        // the one-element list holding "" that split would produce.
                        logintype = TextUtils.isEmpty(login_string)?new ArrayList<>():new ArrayList<>(Arrays.asList(login_string.split(",")));

                    } catch (Exception e) {
                        logintype = new ArrayList<>();
                    }



                    // On success the result code is 1 with message "success", not the server's 0,
                    // so a success check on this result uses a different code than the other beans
                    // do.
                    object = new LeLanInitInfoBuilder().setCode(1)
                            .setMessage("success")
                            .setResult(true)
                            .setLelanLogo(data.optString("logo"))
                            .setLelanSuspension(data.optString("suspension"))
                            .setLeLanUserProtocol(data.optString("user_protocol"))
                            .setLeLanAuthName(data.optString("auth_name"))
                            .setLeLanAuthPay(data.optString("auth_pay"))
                            .setLeLanBindPhone(data.optString("bind_phone"))
                            .setLeLanAccountReg(data.optString("account_reg"))
                            .setLeLanPayWarning(data.optString("pay_warning"))
                            .setLeLanFirstPage(data.optString("first_page"))
                            .setLeLanMainTain(data.optString("maintain"))
                            .setLeLanNotice(data.optString("notice"))
                            .setLeLanMainTainBrief(data.optString("maintain_brief"))
                            .setLeLanNoticeBrief(data.optString("notice_brief"))
                            .setLeLanKfQQNumber(data.optString("kf_qq_number"))
                            .setLeLanNoCodeBrief(data.optString("no_code_brief"))
                            .setLeLanCardauthname(data.optString("card_auth_name"))
                            .setLeLanHelp(data.optString("help"))
                            .setLeLanShowLoginType(logintype)
                            .setLeLanLanguage(data.optString("language"))
                            .createLeLanInitInfo();
                } else {
                    // The failure result carries the server's own code and message with result
                    // false; none of the data fields are set.
                    object = new LeLanInitInfoBuilder().setCode(statusCode)
                            .setMessage(message)
                            .setResult(false)
                            .createLeLanInitInfo();
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
        }

        return object;
    }

    /**
     * Parses a real-name verification response; on success age, card_id, card_name and is_real
     * from "data" go into the DataBean.
     */
    public static Object parseRealName(String response) {

        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                object = new RealName();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");
                    // names() yields only the keys of data (or null when it has none), so the
                    // logged line never contains the card values.
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + (data == null ? null : data.names()));  // names only: it holds the ID card

                    if (data != null) {

                        ((RealName) object).setCode(statusCode);
                        ((RealName) object).setMessage(message);
                        RealName.DataBean dataBean = new RealName.DataBean();
                        dataBean.setAge(data.optInt("age"));
                        dataBean.setCard_id(data.optString("card_id"));
                        dataBean.setCard_name(data.optString("card_name"));
                        dataBean.setIs_real(data.optBoolean("is_real"));
                        ((RealName) object).setData(dataBean);

                    } else {
                        ((RealName) object).setCode(statusCode);
                        ((RealName) object).setMessage(message);
                    }

                } else {

                    ((RealName) object).setCode(statusCode);
                    ((RealName) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;

    }

    /**
     * Parses a token refresh response; on success the token from "data" goes into the bean, with
     * the usual null, bean or JSONObject returns.
     */
    public static Object parseRefreshToken(String response) {

        Object object = null;
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(response)) {

                object = new RefreshToken();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);

                    //获取data
                    data = json.optJSONObject("data");
                    // 不输出data内容，其中含有token
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + (data != null));

                    if (data != null) {

                        ((RefreshToken) object).setCode(statusCode);
                        ((RefreshToken) object).setMessage(message);
                        RefreshToken.DataBean dataBean = new RefreshToken.DataBean();
                        // A missing "token" is stored as "", so callers looking for a new token
                        // should test for an empty string, not null.
                        dataBean.setToken(data.optString("token"));

                        ((RefreshToken) object).setData(dataBean);

                    } else {
                        ((RefreshToken) object).setCode(statusCode);
                        ((RefreshToken) object).setMessage(message);
                    }

                } else {

                    ((RefreshToken) object).setCode(statusCode);
                    ((RefreshToken) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;

    }

    /**
     * Parses a password reset response; on success the new password from "data" is kept in the
     * bean and only its presence is logged.
     */
    public static Object parseResetPwdInfo(String response) {

        Object object = null;
        JSONObject data = new JSONObject();
        try {

            if (!TextUtils.isEmpty(response)) {

                object = new ResetPwdInfo();
                JSONObject json = new JSONObject(response);
                statusCode = json.optInt("code");
                message = json.optString("message");

                if (statusCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + statusCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + message);
                    //获取data
                    data = json.optJSONObject("data");
                    // 不输出data内容，其中含有密码
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data=" + (data != null));

                    if (data != null) {

                        ((ResetPwdInfo) object).setCode(statusCode);
                        ((ResetPwdInfo) object).setMessage(message);
                        ResetPwdInfo.DataBean dataBean = new ResetPwdInfo.DataBean();
                        dataBean.setPassword(data.optString("password"));
                        // Logs a fixed mask in place of the value, so the password text never
                        // reaches the log.
                        LeLanLog.d("JSONConversion jsonConverToLeLanInfo password=***");
                        ((ResetPwdInfo) object).setData(dataBean);

                    } else {
                        ((ResetPwdInfo) object).setCode(statusCode);
                        ((ResetPwdInfo) object).setMessage(message);
                    }

                } else {

                    ((ResetPwdInfo) object).setCode(statusCode);
                    ((ResetPwdInfo) object).setMessage(message);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LeLanLog.d("JSONConversion converToUser JSONException " + e);
            return data;
        }

        return object;

    }


}
