/*
 * Static gateway from the SDK to its HTTP endpoints: each method posts a parameter map to one
 * ApiUrls address through HttpPoster.httpPost and turns the reply body into a response bean. Every
 * method except init and createOrder passes the caller's map through RequestFactory.buildParams
 * first, while those two build and sign their own maps from the shared commonParameter and device
 * data. Replies are decoded either by ResponseParser.parse, keyed by a URL or tag and cast to the
 * expected bean, or directly with Gson. An empty body, or a Gson failure where Gson is used,
 * usually becomes a bean carrying code 10001 and a localized error message instead of an
 * exception. Each call waits for the HTTP reply, and the only shared state touched is the static
 * commonParameter and, in getNotice, LeLanConfig.AnnouncementCode.
 */
package app.json;

import android.text.TextUtils;
import android.util.Log;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.bean.Announcement;
import com.example.sdklibrary.bean.AuthenticationInfo;
import com.example.sdklibrary.bean.BindingAccount;
import com.example.sdklibrary.bean.BindingAccountListBean;
import com.example.sdklibrary.bean.Bindphone;
import com.example.sdklibrary.bean.CommonParameter;
import com.example.sdklibrary.bean.CreateOrderBean;
import com.example.sdklibrary.bean.GoodIdsInfo;
import com.example.sdklibrary.bean.LeLanInitInfo;
import com.example.sdklibrary.bean.LeLanInitInfoBuilder;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.MolPayBean;
import com.example.sdklibrary.bean.RefreshToken;
import com.example.sdklibrary.bean.ResetPwdInfo;
import com.example.sdklibrary.bean.TranslationInfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.IPUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.taldalia.ad.utils.MobileInfoUtil;
import com.example.sdklibrary.utils.NetAssistUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.SystemUtil;
import com.example.sdklibrary.utils.Util;
import com.example.sdklibrary.utils.encryption.Sha1Utils;
import com.example.sdklibrary.utils.encryption.URLSortAndEncode;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.google.gson.Gson;

import sdk.core.internal.parser.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class WebServerApi {
    /**
     * Read once, when the class is first initialized, so LeLanSDK must already hold its common
     * parameters by then. If this field is null, init, deviceLogin, verifyToken and createOrder
     * fail with a NullPointerException when they read it. createOrder also fetches the object
     * again for the channel id and app secret.
     */
    public static CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();

    /**
     * 用旧token获取新的token~
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static RefreshToken refreshToken(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        // Starts as null but both branches below assign it, so the caller never receives that
        // null.
        RefreshToken info = null;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_REFRESH_TOKEN"+ApiUrls.refreshTokenUrl);
        // The caller's params are completed by RequestFactory.buildParams before posting. The body
        // comes back as a String, and null or empty means there was no usable reply.
        content = HttpPoster.httpPost(ApiUrls.refreshTokenUrl, RequestFactory.getInstance().buildParams( params));
        // TextUtils.isEmpty is true for both null and "", so a failed or empty post always lands
        // here and yields the generic 10001 bean with a localized message looked up by key.
        if (TextUtils.isEmpty(content) || content.equals("")) {
            info = new RefreshToken();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // The first argument tells ResponseParser how to decode the content. Here it is the
            // same URL that was posted to. The cast assumes the parser builds a RefreshToken for
            // that key and would throw ClassCastException otherwise.
            info = (RefreshToken) ResponseParser.parse(ApiUrls.refreshTokenUrl, content);
        }
        return info;
    }

    /**
     * MyCard充值支付
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo returnMyCardPayResult(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        Allbackinfo info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_RETURE_MYCARD_PAY_RESULE"+ApiUrls.myCardReturnUrl);
        // The MyCard return URL is used both as the target and, below, as the parse key. The reply
        // is therefore decoded as an Allbackinfo carrying the server's code and message.
        content = HttpPoster.httpPost(ApiUrls.myCardReturnUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new Allbackinfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.myCardReturnUrl, content);
        }
        return info;

    }

    /**
     * 商户后台校验订单是否成功发放
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo verifyOrder(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        Allbackinfo info;
        // The reply is logged at debug and at error level before the empty check. When the post
        // gives null, the log shows the text "null" because of string concatenation.
        content = HttpPoster.httpPost(ApiUrls.googleNotifyUrl, RequestFactory.getInstance().buildParams( params));
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_VERIFY_ORDER" + content);
        LeLanLog.e("LeLanProxy", "校验结果" + content);
        if (TextUtils.isEmpty(content)) {
            info = new Allbackinfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // The Google notify URL doubles as the parse key. A non-empty reply is handed to the
            // parser even if it is not valid for that key.
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.googleNotifyUrl, content);
        }
        return info;
    }

    /**
     * 初始化
     *
     * @return
     * @throws UnsupportedEncodingException
     */
    public static LeLanInitInfo init() throws UnsupportedEncodingException {
        // This builder result is only a starting value. Both branches below replace it, so its
        // fields never reach the caller.
        LeLanInitInfo info = new LeLanInitInfoBuilder().createLeLanInitInfo();
        String content;
        String sign;
        // A separate builder used only by the empty-reply branch to assemble the error info.
        LeLanInitInfoBuilder builder = new LeLanInitInfoBuilder();

        // init does not use RequestFactory. It fills the common fields itself from commonParameter
        // and the device, so any field the init endpoint needs has to be put into this map.
        Map<String, String> params = new HashMap<String, String>();
        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        // Device string taken from Util.getImei with the SDK context. The same context must be set
        // on LeLanSDK before init runs.
        params.put("dev_str", Util.getImei(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("language", SystemUtil.getSystemLanguage());
        // Unix time in whole seconds as a decimal string. Integer division drops the milliseconds:
        // for example 1234567 ms becomes "1234".
        params.put("ts", System.currentTimeMillis() / 1000 + "");

        // The signature is the Sha1Utils hash of the URLSortAndEncode string of the parameters,
        // followed by the app secret. It is computed before sign is put into the map, so sign is
        // not part of its own input. Any parameter added after this line would not be covered by
        // it.
        sign = URLSortAndEncode.encode(params) + commonParameter.getApp_secret();
        sign = Sha1Utils.encrypt(sign);
        params.put("sign", sign);
        LeLanLog.d("LeLanProxy sign " + sign);
        LeLanLog.d("LeLanProxy commonParmeter=" + commonParameter.toString());
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_INIT" + ApiUrls.initUrl);
        LeLanLog.d("LeLanProxy URLSortAndEncode.encode " + URLSortAndEncode.encode(params));
        // The signed map is posted as is, without buildParams, so the fields the server checks
        // against sign are exactly the ones hashed above.
        content = HttpPoster.httpPost(ApiUrls.initUrl, params);

        LeLanLog.d("LeLanProxy WebServerApi.ACTION_INIT result =" + content);
        // The error info here also carries result false, set through the builder, in addition to
        // code 10001 and the localized message.
        if (TextUtils.isEmpty(content) || content.equals("")) {
            info = builder.setCode(10001).setResult(false).setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error")).createLeLanInitInfo();
        } else {
            // On a non-empty reply the parser decodes the init result under the init URL key.
            info = (LeLanInitInfo) ResponseParser.parse(ApiUrls.initUrl, content);
        }
        return info;
    }

    /**
     * 停服通知
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo appointmentNotify(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_APPOINTMENT_NOTIFY" + ApiUrls.appointmentNotifyUrl);
        // Same request path as the other calls: buildParams on the caller's map, then one blocking
        // post.
        content = HttpPoster.httpPost(ApiUrls.appointmentNotifyUrl, RequestFactory.getInstance().buildParams( params));
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_APPOINTMENT_NOTIFY result" + content);
        Allbackinfo allbackinfo;
        try {
            // Decoded with Gson straight into Allbackinfo, without ResponseParser and without an
            // empty check. The catch turns malformed JSON into the 10001 bean. Gson returns null
            // for a null or empty body rather than throwing, so in that case this method returns
            // null.
            allbackinfo = new Gson().fromJson(content, Allbackinfo.class);
        } catch (Exception e) {
            allbackinfo = new Allbackinfo();
            allbackinfo.setCode(10001);
            allbackinfo.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        }
        return allbackinfo;
    }



    /**
     * 新增预约提交接口
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo appointmentSubmit(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_APPOINTMENT_SUBMIT"+ApiUrls.appointmentSubmitUrl);
        // Posts to the appointment submit URL and logs the raw reply before decoding it.
        content = HttpPoster.httpPost(ApiUrls.appointmentSubmitUrl, RequestFactory.getInstance().buildParams( params));
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_APPOINTMENT_SUBMIT result" + content);
        Allbackinfo allbackinfo;
        try{
            // Same Gson path as appointmentNotify. Malformed JSON gives the 10001 bean, while a
            // null or empty reply gives null.
            allbackinfo = new Gson().fromJson(content, Allbackinfo.class);
        }catch (Exception e){
            allbackinfo = new Allbackinfo();
            allbackinfo.setCode(10001);
            allbackinfo.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        }
        return allbackinfo;
    }

    /**
     * @param params
     * @return
     * @throws UnsupportedEncodingException 第三方账号绑定
     */
    public static LoginData bindOauthAccount(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        LoginData info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_BINDING_ACCOUT"+ApiUrls.oauthBinUrl);
        // Binding a third-party account answers with login data. The reply is therefore decoded as
        // LoginData under the oauth bind URL key.
        content = HttpPoster.httpPost(ApiUrls.oauthBinUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new LoginData();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // The parse key matches the URL that was posted to.
            info = (LoginData) ResponseParser.parse(ApiUrls.oauthBinUrl, content);
        }
        return info;
    }

    /**
     * 绑定邮箱账号
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static BindingAccount bindingAccountWithEmail(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        BindingAccount info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_BINDING_ACCOUNT_WITH_EMAIL"+ApiUrls.mailBindUrl);
        // Email binding replies are decoded as BindingAccount. The empty-reply bean has only code
        // and message set.
        content = HttpPoster.httpPost(ApiUrls.mailBindUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new BindingAccount();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // The mail bind URL is the parse key, matching the target above.
            info = (BindingAccount) ResponseParser.parse(ApiUrls.mailBindUrl, content);
        }
        return info;
    }

    /**
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException 商户后台查询订单是否成功发放
     */
    public static Allbackinfo checkOrder(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        Allbackinfo info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_CHECK_ORDER"+ApiUrls.payQueryUrl);
        // Order status query: posts to the pay query URL.
        content = HttpPoster.httpPost(ApiUrls.payQueryUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new Allbackinfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // The reply is parsed with the MyCard return URL as its key. It is therefore decoded
            // the same way as returnMyCardPayResult replies, as an Allbackinfo.
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.myCardReturnUrl, content);
        }

        return info;
    }

    /**
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException 设备注册登录
     */
    public static LoginData deviceLogin(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        LeLanLog.d("LeLanProxy commonParmeter=" + commonParameter.toString());
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_DEVICE_LOGIN"+ApiUrls.deviceRegLoginUrl);
        // The common parameters are logged before posting. The post itself goes through
        // buildParams like the other calls.
        content = HttpPoster.httpPost(ApiUrls.deviceRegLoginUrl, RequestFactory.getInstance().buildParams( params));
        LoginData info;
        // Android Log.e is used here rather than LeLanLog, so the raw login reply goes straight to
        // the system log.
        Log.e("LeLanProxy", "alllogin: result  >>>  " + content);
        if (TextUtils.isEmpty(content) || content.equals("")) {
            info = new LoginData();
            info.setCode(10001);
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        } else {
            // Parsed under the token-login URL key rather than the device login URL. Device login
            // replies are therefore decoded the same way as login with loginType 3.
            info = (LoginData) ResponseParser.parse(ApiUrls.loginByTokenUrl, content);
        }
        return info;
    }

    /**
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException facebook登录，获取对于信息
     */
    public static LoginData facebookLogin(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        LoginData info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_FACEBOOK_LOGIN"+ApiUrls.facebookRegLoginUrl);
        // Facebook sign-in posts the caller's token data, completed by buildParams, to the
        // Facebook register/login URL.
        content = HttpPoster.httpPost(ApiUrls.facebookRegLoginUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new LoginData();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {

            // Decoded as LoginData under the same URL key that was posted to.
            info = (LoginData) ResponseParser.parse(ApiUrls.facebookRegLoginUrl, content);
        }
        return info;
    }

    /**
     * 邮箱获取验证码
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo getVerifyCodeWithEmail(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        Allbackinfo info;

        LeLanLog.d("LeLanProxy WebServerApi.ACTION_GET_VERIFY_CODE_WITH_EMAIL"+ApiUrls.mailSendUrl);

        // Asks the server to send a code to an email address. Only the server's code and message
        // come back.
        content = HttpPoster.httpPost(ApiUrls.mailSendUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new Allbackinfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);

        } else {

            // The mail send URL is the parse key, matching the target.
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.mailSendUrl,content);
        }
        return info;
    }


    /**
     * 游戏方获取商品列表信息
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static GoodIdsInfo getGoodIds(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        GoodIdsInfo info;

        LeLanLog.d("LeLanProxy WebServerApi.ACTION_GET_GOOD_IDS" + ApiUrls.productsUrl);

        // Fetches the product list for the game through the products URL.
        content = HttpPoster.httpPost(ApiUrls.productsUrl, RequestFactory.getInstance().buildParams( params));

        if (TextUtils.isEmpty(content)) {
            info = new GoodIdsInfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);

        } else {
            // Decoded into GoodIdsInfo under the products URL key. The empty-reply case gives a
            // bean with no product data, only code 10001 and the message.
            info = (GoodIdsInfo) ResponseParser.parse(ApiUrls.productsUrl,content);
        }
        return info;
    }

    /**
     * 获取molpay充值链接
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static MolPayBean getMolPayUrl(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        MolPayBean allbackinfo;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_GET_MOL_URL"+ApiUrls.molPayPurchaseUrl);
        // Posts to the MolPay purchase URL. The reply is expected to carry the payment link inside
        // MolPayBean.
        content = HttpPoster.httpPost(ApiUrls.molPayPurchaseUrl, RequestFactory.getInstance().buildParams( params));
        try{
            // Gson decoding as in appointmentNotify: malformed JSON gives the 10001 bean, while a
            // null or empty body gives null.
            allbackinfo = new Gson().fromJson(content, MolPayBean.class);
        }catch (Exception e){
            allbackinfo = new MolPayBean();
            allbackinfo.setCode(10001);
            allbackinfo.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        }

        return allbackinfo;
    }

    /**
     * 获取paypal充值链接
     *
     * @param  params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static MolPayBean getPaypalUrl(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        MolPayBean allbackinfo;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_GET_PAYPAL_URL"+ApiUrls.paypalOrderCreateUrl);
        // The PayPal order URL answers with the same MolPayBean shape as MolPay, so callers read
        // the link from the same fields.
        content = HttpPoster.httpPost(ApiUrls.paypalOrderCreateUrl, RequestFactory.getInstance().buildParams( params));
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_GET_PAYPAL_URL result" + content);
        try{
            // Malformed JSON falls into the catch. A null or empty reply makes Gson return null
            // instead.
            allbackinfo = new Gson().fromJson(content, MolPayBean.class);
        }catch (Exception e){
            allbackinfo = new MolPayBean();
            allbackinfo.setCode(10001);
            allbackinfo.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        }

        return allbackinfo;
    }

    /**
     * 获取验证码
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo specialGetVerifyCode(Map<String, String> params) throws UnsupportedEncodingException {
        Allbackinfo info;
        String content;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_SPECIAL_GET_VERIFY_CODE"+ApiUrls.smsSendBarUrl);
        // Posts to the SMS "bar" send URL, while getVerifyCode posts to the plain SMS send URL.
        content = HttpPoster.httpPost(ApiUrls.smsSendBarUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content) || content.equals("")) {
            info = new Allbackinfo();
            info.setCode(10001);
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        } else {
            // Decoded with the generic Allbackinfo tag rather than the URL, so only code and
            // message are read.
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.allbackInfoTag,content);
        }
        return info;
    }



    /**
     * 校验是否是设备关联的最新token
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo verifyToken(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        Allbackinfo info;
        LeLanLog.d("LeLanProxy commonParmeter=" + commonParameter.toString());
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_VERIFY_TOKEN  "+ApiUrls.verifyTokenUrl);
        // Asks whether the caller's token is the newest one tied to this device. Only the server's
        // code and message are returned.
        content = HttpPoster.httpPost(ApiUrls.verifyTokenUrl,  RequestFactory.getInstance().buildParams( params));
        LeLanLog.d("getfacilityinfo  result   >>>>>  " + content);
        if (TextUtils.isEmpty(content)) {
            info = new Allbackinfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {

            // The response is parsed with the generic Allbackinfo tag.
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.allbackInfoTag,content);
        }
        return info;
    }


    /**
     * 获取验证码
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo getVerifyCode(Map<String, String> params) throws UnsupportedEncodingException {
        Allbackinfo info;
        String content;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_GET_VERIFY_CODE"+ApiUrls.smsSendBarUrl);
        // Posts to the plain SMS send URL, with the reply decoded through the generic Allbackinfo
        // tag like specialGetVerifyCode.
        content = HttpPoster.httpPost(ApiUrls.smsSendUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content) || content.equals("")) {
            info = new Allbackinfo();
            info.setCode(10001);
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        } else {
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.allbackInfoTag,content);
        }
        return info;
    }

    /**
     * google登录，获取对应token等信息
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static LoginData googleLogin(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        LoginData info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_GOOGLE_LOGIN"+ApiUrls.googleRegLoginUrl);
        // Google sign-in posts the caller's params, completed by buildParams, to the Google
        // register/login URL.
        content = HttpPoster.httpPost(ApiUrls.googleRegLoginUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new LoginData();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // Decoded as LoginData under the same URL key that was posted to.
            info = (LoginData) ResponseParser.parse(ApiUrls.googleRegLoginUrl,content);
        }
        return info;
    }

    /**
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException 检查当前账号的各个绑定状态
     */
    public static BindingAccountListBean judgeBinding(Map<String, String> params) throws UnsupportedEncodingException {
        BindingAccountListBean bindingAccountListBean;
        String content;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_JUDGE_BINDING"+ApiUrls.oauthBinInfoUrl);
        // Fetches the binding state of each account type for the current account from the oauth
        // bind info URL.
        content = HttpPoster.httpPost(ApiUrls.oauthBinInfoUrl, RequestFactory.getInstance().buildParams( params));
        try{
            // Decoded directly with Gson. A null or empty body yields null rather than a bean.
            bindingAccountListBean = new Gson().fromJson(content, BindingAccountListBean.class);
        }catch(Exception e){
            // Unlike the other Gson fallbacks, malformed JSON gives an empty bean with no code or
            // message set.
            bindingAccountListBean = new BindingAccountListBean();
        }
        return bindingAccountListBean;
    }

    /**
     * 检查当前账号是否绑定邮箱
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static BindingAccount judgeBindingEmail(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        BindingAccount info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_JUDGE_BINDING_EMAIL"+ApiUrls.mailCheckUrl);
        // Checks whether an email is bound. The answer comes back as BindingAccount, the same bean
        // used by bindingAccountWithEmail.
        content = HttpPoster.httpPost(ApiUrls.mailCheckUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new BindingAccount();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // Decoded under the mail check URL key, matching the target.
            info = (BindingAccount) ResponseParser.parse(ApiUrls.mailCheckUrl,content);
        }
        return info;
    }

    /**
     * log平台
     *
     * @param params 参数类
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo logCollection(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        Allbackinfo info;

        // Posts log data with no debug line before the request.
        content = HttpPoster.httpPost(ApiUrls.logCollectionUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new Allbackinfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // The log collection URL is the parse key.
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.logCollectionUrl,content);
        }
        return info;
    }


    /**
     * 绑定账号接口
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static LoginData bindingSyAccount(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        LoginData info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_BINDING_SY_ACCOUNT"+ApiUrls.changeAccUrl);
        // Binds or switches to an SDK account through the change account URL. The result is
        // decoded as LoginData so the caller gets the resulting login state.
        content = HttpPoster.httpPost(ApiUrls.changeAccUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new LoginData();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // Decoded under the same change account URL key.
            info = (LoginData) ResponseParser.parse(ApiUrls.changeAccUrl,content);
        }
        return info;
    }

    /**
     * 修改密码
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static ResetPwdInfo modifyPassword(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        ResetPwdInfo info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_MODIFY_PASSWORD"+ApiUrls.changePwdAltUrl);
        // Password change goes to the changePwdAltUrl endpoint, and the reply is decoded as
        // ResetPwdInfo.
        content = HttpPoster.httpPost(ApiUrls.changePwdAltUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new ResetPwdInfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            // The parse key matches the alternate password URL that was posted to.
            info = (ResetPwdInfo) ResponseParser.parse(ApiUrls.changePwdAltUrl,content);
        }
        return info;
    }

    /**
     * 邮箱修改密码
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static ResetPwdInfo resetPasswordByEmail(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        ResetPwdInfo info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_MODIFY_PASSWORD_WITH_EMAIL"+ApiUrls.resetPwdByMailUrl);
        // Email-based password reset shares the ResetPwdInfo bean with modifyPassword but uses its
        // own URL and parse key.
        content = HttpPoster.httpPost(ApiUrls.resetPwdByMailUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new ResetPwdInfo();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            info = (ResetPwdInfo) ResponseParser.parse(ApiUrls.resetPwdByMailUrl,content);
        }
        return info;
    }

    /**
     * @param params
     * @return
     * @throws UnsupportedEncodingException 第三方账号登录，获取对于信息
     */
    public static LoginData oauthLogin(Map<String, String> params) throws UnsupportedEncodingException {
        LoginData info;

        String content;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_OTHER_ACCOUNT_REGISTER"+ApiUrls.oauthRegLoginUrl);
        // Third-party register/login through the oauth register/login URL, decoded as LoginData
        // under the same key.
        content = HttpPoster.httpPost(ApiUrls.oauthRegLoginUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new LoginData();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);
        } else {
            info = (LoginData) ResponseParser.parse(ApiUrls.oauthRegLoginUrl,content);
        }
        return info;
    }

    /**
     * 绑定手机号
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Bindphone phoneBinding(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        Bindphone info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_PHONE_BINDING"+ApiUrls.phoneBindUrl);
        // Phone binding posts the caller's params to the phone bind URL.
        content = HttpPoster.httpPost(ApiUrls.phoneBindUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content) || content.equals("")) {
            info = new Bindphone();
            info.setCode(10001);
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        } else {

            // Decoded as Bindphone under the phone bind URL key.
            info = (Bindphone) ResponseParser.parse(ApiUrls.phoneBindUrl,content);
        }
        return info;
    }

    /**
     * 实时翻译
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static TranslationInfo realTimeTranslation(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_REAL_TIME_TRANSLATION"+ApiUrls.translateUrl);
        // Sends text for translation and logs the raw reply before decoding.
        content = HttpPoster.httpPost(ApiUrls.translateUrl, RequestFactory.getInstance().buildParams( params));
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_REAL_TIME_TRANSLATION result" + content);
        TranslationInfo translationInfo;
        try{
            // Gson path: malformed JSON gives the 10001 bean, while a null or empty body gives
            // null.
            translationInfo = new Gson().fromJson(content, TranslationInfo.class);
        }catch (Exception e){
            translationInfo = new TranslationInfo();
            translationInfo.setCode(10001);
            translationInfo.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        }
        return translationInfo;
    }

    /**
     * 实名认证接口
     *
     * @param  params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static AuthenticationInfo realName(Map<String, String> params) throws UnsupportedEncodingException {
        String content;
        AuthenticationInfo info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_REAL_NAME"+ApiUrls.realNameUrl);
        // Real-name verification replies are decoded into AuthenticationInfo under the real name
        // URL key.
        content = HttpPoster.httpPost(ApiUrls.realNameUrl, RequestFactory.getInstance().buildParams( params));
        if (TextUtils.isEmpty(content)) {
            info = new AuthenticationInfo();
            info.setCode(10001);
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        } else {
            info = (AuthenticationInfo) ResponseParser.parse(ApiUrls.realNameUrl,content);
        }
        return info;
    }

    /**
     * 注册账号
     *
     * @param params
     * @return
     * @throws UnsupportedEncodingException
     */
    public static Allbackinfo accountRegister(Map<String, String> params) throws UnsupportedEncodingException {

        String content;
        Allbackinfo info;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_ACCOUNT_REGISTER"+ApiUrls.createAccountUrl);

        // Account creation posts to the create account URL through buildParams like the other
        // calls.
        content = HttpPoster.httpPost(ApiUrls.createAccountUrl, RequestFactory.getInstance().buildParams( params));
        Allbackinfo allbackinfo=(Allbackinfo) ResponseParser.parse(ApiUrls.allbackInfoTag,content);
        if (TextUtils.isEmpty(content) || content.equals("")) {
            info = new Allbackinfo();
            info.setCode(10001);
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
        } else {
            // Non-empty replies are decoded with the generic Allbackinfo tag, so only code and
            // message come back to the caller.
            info = (Allbackinfo) ResponseParser.parse(ApiUrls.allbackInfoTag,content);
        }
        return info;
    }

    /**
     * The announcement (notice/get); parsing it also fills LeLanConfig.Announcement*.
     */
    public static Announcement getNotice(Map<String, String> params) throws UnsupportedEncodingException {
        // Posts to the notice URL and keeps the raw body for the empty check and the parse.
        String content = HttpPoster.httpPost(ApiUrls.noticeGetUrl, RequestFactory.getInstance().buildParams(params));
        if (TextUtils.isEmpty(content)) {
            Announcement info = new Announcement();
            info.setCode(10001);
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            // Besides the returned bean, the shared LeLanConfig.AnnouncementCode is set to 10001.
            // Code that reads the config rather than the return value still sees the failure.
            LeLanConfig.AnnouncementCode = 10001;
            return info;
        }
        // On success the parser result is returned as is, with no local fallback.
        return (Announcement) ResponseParser.parse(ApiUrls.noticeGetUrl, content);
    }

    /**
     * 登陆註銷
     *
     * @param params 参数类
     * @return
     * @param loginType 登录类型
     * @throws UnsupportedEncodingException
     */
    public static LoginData login(Map<String, String> params,int loginType) throws UnsupportedEncodingException {
        String content;
        LoginData info=null;
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_ACCOUNT_LOGOUT"+ApiUrls.loginUrl);
        // loginType picks the endpoint: 0 posts to loginUrl, 1 to phoneRegLoginUrl, 2 to
        // phoneRegUrl, and 3 to loginByTokenUrl. Any other value skips every branch and returns
        // null. Each branch uses its own URL as the parse key.
        if (loginType == 0) {
            content = HttpPoster.httpPost(ApiUrls.loginUrl, RequestFactory.getInstance().buildParams( params));
            Log.e("LeLanProxy", "alllogin: result  >>>  " + content);
            if (TextUtils.isEmpty(content) || content.equals("")) {
                info = new LoginData();
                info.setCode(10001);
                info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            } else {
                info = (LoginData) ResponseParser.parse(ApiUrls.loginUrl,content);
            }
        } else if (loginType == 1) {
            content = HttpPoster.httpPost(ApiUrls.phoneRegLoginUrl, RequestFactory.getInstance().buildParams( params));
            if (TextUtils.isEmpty(content) || content.equals("")) {
                info = new LoginData();
                info.setCode(10001);
                info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            } else {
                info = (LoginData) ResponseParser.parse(ApiUrls.phoneRegLoginUrl,content);
            }
        } else if (loginType == 2) {
            content = HttpPoster.httpPost(ApiUrls.phoneRegUrl, RequestFactory.getInstance().buildParams( params));
            if (TextUtils.isEmpty(content) || content.equals("")) {
                info = new LoginData();
                info.setCode(10001);
                info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            } else {
                info = (LoginData) ResponseParser.parse(ApiUrls.phoneRegUrl,content);
            }
        } else if (loginType == 3) {
            // Token login branch. deviceLogin decodes its replies under this same URL key.
            content = HttpPoster.httpPost(ApiUrls.loginByTokenUrl, RequestFactory.getInstance().buildParams( params));
            if (TextUtils.isEmpty(content) || content.equals("")) {
                info = new LoginData();
                info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
                info.setCode(10001);
            } else {
                info = (LoginData) ResponseParser.parse(ApiUrls.loginByTokenUrl,content);
            }
        }
        return info;
    }

    /**
     * 创建订单
     * @param params 参数类
     * @param pType
     * @param reduce
     * @return
     * @throws UnsupportedEncodingException
     */
    public static CreateOrderBean createOrder(Map<String, String> params, String pType, String reduce) throws UnsupportedEncodingException {
        String content;
        CreateOrderBean info;
        // The caller's params are copied into a new map, so the caller's map is left unchanged.
        // The common fields put afterwards replace any caller entries with the same keys.
        Map<String, String> map = new HashMap<>();
        map.putAll(params);
        map.put("project_id", commonParameter.getProjectId());
        map.put("app_id", commonParameter.getAppId());
        map.put("dev_str", Util.getImei(LeLanSDK.getInstance().getContext()));
        map.put("sdk_ver", commonParameter.getSdkVer());
        map.put("language", SystemUtil.getSystemLanguage());
        // Seconds since the epoch, as in init.
        map.put("ts", System.currentTimeMillis() / 1000 + "");
        CommonParameter commonParmeter = LeLanSDK.getInstance().getCommonParameter();
        String channel_id = "";
        // A channel id from the common parameters wins. If it is null or empty,
        // LeLanConfig.channel_id is turned into a string instead, for example a value 7 becomes
        // "7".
        if(TextUtils.isEmpty(commonParmeter.getChannel_id())){
            channel_id = LeLanConfig.channel_id+"";
        }else{
            channel_id = commonParmeter.getChannel_id();
        }
        map.put("channel_id", channel_id);
        // From here on, device and network details are added to the map. All of them are covered
        // by the signature computed below.
        map.put("ip", IPUtils.getIPAddress(LeLanSDK.getInstance().getContext()));
        map.put("app_type", "1");
        // MobileInfoUtil.getIMEI is called up to twice. A null or empty IMEI is sent as an empty
        // string.
        map.put("imei", TextUtils.isEmpty(MobileInfoUtil.getIMEI(LeLanSDK.getInstance().getContext()))?"":MobileInfoUtil.getIMEI(LeLanSDK.getInstance().getContext()));
        map.put("android_id", Util.getAndroidID(LeLanSDK.getInstance().getContext()));
        // Values stored in SharedPreferences under the google_gaid and google_referrer keys, with
        // "" as the default. String.valueOf turns whatever is stored into text.
        map.put("gps_adid", String.valueOf(SharedPreferencesUtils.getParam(LeLanSDK.getInstance().getContext(), "google_gaid", "")));
        map.put("referrer", String.valueOf(SharedPreferencesUtils.getParam(LeLanSDK.getInstance().getContext(), "google_referrer", "")));
        map.put("user_agent", SystemUtil.getUserAgent());
        map.put("os_ver", SystemUtil.getSystemVersion());
        map.put("model", SystemUtil.getSystemModel());
        // The network type is turned into a string by concatenating it with "".
        map.put("network", NetAssistUtil.getNetworkType(LeLanSDK.getInstance().getContext()) + "");
        map.put("manufacturer", SystemUtil.getDeviceBrand());

        LeLanLog.d("LeLanProxy commonParmeter=" + commonParmeter.toString());
        LeLanLog.d("LeLanProxy URLSortAndEncode.encode " + URLSortAndEncode.encode(map));
        // Same signing rule as init: the Sha1Utils hash of the encoded map followed by the app
        // secret. Here the secret comes from the freshly fetched common parameters.
        String sign = URLSortAndEncode.encode(map) + commonParmeter.getApp_secret();
        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d("LeLanProxy sign " + sign);
        map.put("sign", sign);
        // p_type and reduce are put after the signature, so they are sent but are not part of the
        // hash input.
        map.put("p_type", pType);
        map.put("reduce", reduce);
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_CREATE_ORDER" + ApiUrls.paySubmitUrl);
        // Posted directly, like init, so the request carries exactly the fields built here and no
        // others.
        content = HttpPoster.httpPost(ApiUrls.paySubmitUrl, map);

        if (TextUtils.isEmpty(content)) {
            info = new CreateOrderBean();
            info.setMessage(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
            info.setCode(10001);

        } else {

            // Decoded as CreateOrderBean under the pay submit URL key. The empty-reply bean has
            // only code 10001 and the message.
            info = (CreateOrderBean) ResponseParser.parse(ApiUrls.paySubmitUrl,content);

        }
        return info;
    }
}
