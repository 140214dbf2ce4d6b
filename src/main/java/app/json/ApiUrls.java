/*
 * Holds the SDK's endpoint URLs as static mutable fields and builds them all from one base in
 * setBaseUrl. Until setBaseUrl runs, every URL field other than baseUrl is empty, so it has to be
 * called before any request is made. For one specific base, the pay endpoints and the notice
 * visibility endpoint point at separate fixed hosts, and the monitor endpoint is fixed for any
 * base. setBaseUrl finally fills methodByUrl, which records per full URL whether a subset of the
 * endpoints uses GET or POST.
 */
package app.json;

import java.util.HashMap;
import java.util.Map;

public class ApiUrls {

    /**
     * Default value only; setBaseUrl replaces it, and every derived field is recomputed from the
     * new value.
     */
    public static String baseUrl = "https://pay.gamesdk.example/";

    /**
     * Keys are complete URLs, not paths, so a lookup has to use the exact string built by
     * setBaseUrl. URLs never added, such as the pay and third-party login ones, map to null.
     */
    public static Map<String, String> methodByUrl = new HashMap<>();

    //初始化接口
    public static String initUrl = "";

    //创建账号
    public static String createAccountUrl = "";

    //设备激活
    public static String deviceActUrl = "";

    //登录接口
    public static String loginUrl = "";

    //手机注册
    public static String phoneRegUrl="";

    //账号注册
    public static String phoneRegLoginUrl ="";

    //绑定手机号
    public static String phoneBindUrl ="";

    //解绑并重新绑定手机号
    public static String changeBindUrl ="";

    //凭 token 取用户信息
    public static String loginByTokenUrl ="";

    //忘记密码
    public static String resetPwdUrl ="";

    //修改密码
    public static String changePwdUrl ="";

    //实名
    public static String realNameUrl ="";

    //实名
    public static String cardInfoUrl ="";

    //刷新token
    public static String refreshTokenUrl ="";

    //手机发送验证码
    public static String smsSendUrl ="";

    //手机发送验证码
    public static String smsSendBarUrl="";

    //检查 token 是否合法
    public static String verifyTokenUrl="";

    //启动获取是否显示公告
    public static String noticeIsShowUrl = "";

    //获取公告
    public static String noticeGetUrl = "";

    //查询年龄
    public static String cardAgeUrl ="";

    /**
     * A fixed tag string, not an endpoint; setBaseUrl leaves it unchanged.
     */
    public static String allbackInfoTag ="allbakcinfo";

    //邮箱认证链接
    public static String mailCheckUrl ="";

    //邮箱绑定
    public static String mailBindUrl ="";

    //发送邮箱认证邮件
    public static String mailSendUrl = "";

    //修改密码
    public static String changePwdAltUrl = "";

    //找回密码，通过邮箱验证
    public static String resetPwdByMailUrl = "";

    //facebook注册登录
    public static String facebookRegLoginUrl = "";

    //google注册登录
    public static String googleRegLoginUrl = "";

    //生成支付订单
    public static String paySubmitUrl = "";

    //google支付验证消费
    public static String googleNotifyUrl = "";

    //查询用户已绑定的第三方信息
    public static String oauthBinInfoUrl = "";

    //账号中心，已登陆的账号绑定第三方平台
    public static String oauthBinUrl = "";

    //游客注册
    public static String deviceRegLoginUrl = "";

    //mycard
    public static String myCardReturnUrl = "";
    //马来西亚支付mol
    public static String molPayPurchaseUrl = "";
    //支付状态查询接口
    public static String payQueryUrl = "";
    //sdk上报信息接口
    public static String logCollectionUrl = "";
    //监控上报接口
    public static String monitorUrl = "";
    //查询商品列表接口
    public static String productsUrl = "";
    //登录过的账号继续创建一个账号
    public static String changeAccUrl = "";
    //google fb 登录接口
    public static String oauthRegLoginUrl = "";

    //braintree获取客户端授权接口
    public static String brainTreeClientTokenUrl = "";
    //paypal创建订单
    public static String paypalOrderCreateUrl = "";

    //google预约支付提交
    public static String appointmentSubmitUrl = "";
    //googlePlay支付回调接口
    public static String appointmentNotifyUrl = "";
    //聊天中的翻译接口
    public  static String translateUrl = "";

    /**
     * url has to end with '/', because each path is concatenated directly. A base ending in "/"
     * plus "sdk/init" gives ".../sdk/init", while a base without the slash would glue the path
     * onto its last segment.
     */
    public static void setBaseUrl(String url){
        baseUrl = url;

        //初始化接口
        initUrl = baseUrl+"sdk/init";

        //创建账号
        createAccountUrl=baseUrl+"account/create";

        //设备激活
        deviceActUrl=baseUrl+"device/act";

        //登录接口
        loginUrl=baseUrl+"account/login";

        //手机注册
        phoneRegUrl=baseUrl+"account/phoneReg";

        //账号注册
        phoneRegLoginUrl = baseUrl+"account/phoneRegLogin";

        //绑定手机号
        phoneBindUrl = baseUrl+"phone/bind";

        //解绑并重新绑定手机号
        changeBindUrl = baseUrl+"account/changeBind";

        //凭 token 取用户信息
        loginByTokenUrl = baseUrl+"account/loginByToken";

        //忘记密码
        resetPwdUrl = baseUrl+"account/resetPwd";

        //修改密码
        changePwdUrl = baseUrl+"account/changePwd";

        //实名
        realNameUrl = baseUrl+"card/real";

        //实名
        cardInfoUrl = baseUrl+"card/info";

        //刷新token
        refreshTokenUrl = baseUrl+"token/refreshToken";

        //手机发送验证码
        smsSendUrl = baseUrl+"sms/send";

        //手机发送验证码
        smsSendBarUrl = baseUrl+"sms/sendBAR";

        //检查 token 是否合法
        verifyTokenUrl = baseUrl+"token/verifyToken";


        //查询年龄
        cardAgeUrl = baseUrl+"card/getAge";

        //邮箱认证链接
        mailCheckUrl=baseUrl+"mail/check";

        //邮箱绑定
        mailBindUrl =baseUrl+"mail/bind";

        //发送邮箱认证邮件
        mailSendUrl = baseUrl+"mail/send";

        //修改密码
        changePwdAltUrl = baseUrl + "account/changePwd";

        //找回密码，通过邮箱验证
        resetPwdByMailUrl = baseUrl + "account/resetPwdByMail";

        //facebook注册登录
        facebookRegLoginUrl = baseUrl + "account/facebookRegLogin";

        //google注册登录
        googleRegLoginUrl = baseUrl + "account/googleRegLogin";

        // Not registered in methodByUrl. HttpPoster compares request URLs against it and skips
        // logging parameter names for log uploads.
        logCollectionUrl = baseUrl + "sdk/logCollection";

        // Independent of baseUrl, so it stays the same whichever server is chosen. HttpPoster
        // compares against it so that failures of this endpoint are not reported through the same
        // mechanism.
        monitorUrl = "https://api-monitor.gamestudio.example/index.php/monitor/client";

        //登录过的账号继续创建一个账号
        changeAccUrl = baseUrl+"account/changeAcc";

        //google fb 登录接口
        oauthRegLoginUrl = baseUrl + "account/oauthRegLogin";

        //聊天中的翻译接口
        translateUrl = baseUrl + "chat/translate";

        // Exact string match, trailing slash included. The same host written without the slash
        // falls into the else branch and gets its pay endpoints under the base.
        if("https://api.gamesdk.example/".equals(baseUrl)){
            paySubmitUrl = "https://pay.gamesdk.example/pay/submit";
            googleNotifyUrl = "https://pay.gamesdk.example/pay/google/notify";
            myCardReturnUrl = "https://pay.gamesdk.example/pay/myCardPay/return";
            molPayPurchaseUrl = "https://pay.gamesdk.example/pay/molPay/purchase";
            payQueryUrl = "https://pay.gamesdk.example/pay/query";
            productsUrl = "https://pay.gamesdk.example/pay/products";

            brainTreeClientTokenUrl = "https://pay.gamesdk.example/pay/paypal/getBraintreeClientToken";
            paypalOrderCreateUrl = "https://pay.gamesdk.example/pay/paypal/orderCreate";

            appointmentSubmitUrl = "https://pay.gamesdk.example/pay/google/appointmentSubmit";
            appointmentNotifyUrl = "https://pay.gamesdk.example/pay/google/appointmentNotify";




        }else {
            // Any other base (a test server, or the stand-in on this machine) serves pay too.
            paySubmitUrl = baseUrl + "pay/submit";
            googleNotifyUrl = baseUrl + "pay/google/notify";
            myCardReturnUrl = baseUrl + "pay/myCardPay/return";
            molPayPurchaseUrl = baseUrl + "pay/molPay/purchase";
            payQueryUrl = baseUrl + "pay/query";
            productsUrl = baseUrl + "pay/products";

            brainTreeClientTokenUrl = baseUrl + "pay/paypal/getBraintreeClientToken";
            paypalOrderCreateUrl = baseUrl + "pay/paypal/orderCreate";

            appointmentSubmitUrl = baseUrl + "pay/google/appointmentSubmit";
            appointmentNotifyUrl = baseUrl + "pay/google/appointmentNotify";

        }

        //查询用户已绑定的第三方信息
        oauthBinInfoUrl = baseUrl + "account/oauthBinInfo";

        //账号中心，已登陆的账号绑定第三方平台
        oauthBinUrl = baseUrl + "account/oauthBin";

        //游客注册
        deviceRegLoginUrl = baseUrl + "device/regLogin";



        // Same exact-match test as for the pay endpoints. Only the visibility check moves to
        // another host; noticeGetUrl below always follows the base.
        if("https://api.gamesdk.example/".equals(baseUrl)){
            noticeIsShowUrl="https://api-common.gamecorp.example/notice/isShow";
        }else {
            noticeIsShowUrl = baseUrl + "notice/isShow";
        }
        noticeGetUrl = baseUrl + "notice/get";

        // Calling setBaseUrl again adds entries for the new URLs but never removes the old ones,
        // so the map gains entries for each distinct base used.
        methodByUrl.put(initUrl,"post");
        methodByUrl.put(createAccountUrl,"post");
        methodByUrl.put(deviceActUrl,"post");
        // The only endpoint registered as GET; every other entry here is POST.
        methodByUrl.put(loginUrl,"get");
        methodByUrl.put(phoneRegUrl,"post");
        methodByUrl.put(phoneRegLoginUrl,"post");
        methodByUrl.put(phoneBindUrl,"post");
        methodByUrl.put(changeBindUrl,"post");
        methodByUrl.put(loginByTokenUrl,"post");
        methodByUrl.put(resetPwdUrl,"post");
        methodByUrl.put(changePwdUrl,"post");
        methodByUrl.put(realNameUrl,"post");
        methodByUrl.put(cardInfoUrl,"post");
        methodByUrl.put(refreshTokenUrl,"post");
        methodByUrl.put(smsSendUrl,"post");
        methodByUrl.put(smsSendBarUrl,"post");
        methodByUrl.put(verifyTokenUrl,"post");
        methodByUrl.put(cardAgeUrl,"post");


        methodByUrl.put(noticeIsShowUrl,"post");
        methodByUrl.put(noticeGetUrl,"post");
        methodByUrl.put(mailBindUrl,"post");
        methodByUrl.put(mailCheckUrl,"post");
        methodByUrl.put(mailSendUrl,"post");

    }

}
