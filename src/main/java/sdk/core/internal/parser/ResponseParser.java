/*
 * Turns the body of an SDK reply into the bean type that belongs to the URL it came from. parse
 * checks the URL against groups of ApiUrls fields in a fixed order and hands the body to the
 * matching JsonConversion method. The result then goes through check, which swaps a wrong or
 * missing result for an empty bean of the expected type carrying code 10001 and a localized error
 * text. The init reply has its own branch built with LeLanInitInfoBuilder, and a URL that matches
 * no group is read as Allbackinfo.
 */
package sdk.core.internal.parser;

import app.json.ApiUrls;
import app.json.JsonConversion;

import com.example.sdklibrary.base.LeLanSDK;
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
import com.example.sdklibrary.bean.LeLanInitInfo;
import com.example.sdklibrary.bean.LeLanInitInfoBuilder;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.RealName;
import com.example.sdklibrary.bean.RefreshToken;
import com.example.sdklibrary.bean.ResetPwdInfo;
import com.example.sdklibrary.utils.LanguageUtils;

/**
 * Picks the JsonConversion parser for the URL a reply came from. The URLs are compared at call
 * time, since ApiUrls fills them only when init sets the base. A reply that does not parse into
 * the URL's bean gives that bean with code 10001, so callers can always cast.
 */
public class ResponseParser {

    /**
     * url must be non-null, since equals is called on it; an ApiUrls field that is still null
     * simply never matches.
     */
    public static Object parse(String url, String content) {
        if (url.equals(ApiUrls.initUrl)) {
            Object info = JsonConversion.parseInitInfo(content);
            // A failed init reply gets result false as well as code 10001, so a caller testing
            // isResult sees the failure without reading the code.
            return info instanceof LeLanInitInfo ? info : new LeLanInitInfoBuilder().setCode(10001)
                    .setResult(false).setMessage(errorMessage()).createLeLanInitInfo();
        }
        // All ten of these URLs share the LoginData reply shape.
        if (is(url, ApiUrls.loginUrl, ApiUrls.phoneRegLoginUrl, ApiUrls.phoneRegUrl, ApiUrls.loginByTokenUrl,
                ApiUrls.deviceRegLoginUrl, ApiUrls.facebookRegLoginUrl, ApiUrls.googleRegLoginUrl,
                ApiUrls.oauthRegLoginUrl, ApiUrls.oauthBinUrl, ApiUrls.changeAccUrl)) {
            return check(JsonConversion.parseLoginData(content), LoginData.class);
        }
        if (is(url, ApiUrls.mailCheckUrl, ApiUrls.mailBindUrl)) {
            return check(JsonConversion.parseBindingAccount(content), BindingAccount.class);
        }
        if (is(url, ApiUrls.changePwdAltUrl, ApiUrls.changePwdUrl, ApiUrls.resetPwdByMailUrl)) {
            return check(JsonConversion.parseResetPwdInfo(content), ResetPwdInfo.class);
        }
        if (is(url, ApiUrls.refreshTokenUrl)) {
            return check(JsonConversion.parseRefreshToken(content), RefreshToken.class);
        }
        if (is(url, ApiUrls.phoneBindUrl)) {
            return check(JsonConversion.parseBindPhone(content), Bindphone.class);
        }
        if (is(url, ApiUrls.realNameUrl)) {
            return check(JsonConversion.parseAuthenticationInfo(content), AuthenticationInfo.class);
        }
        if (is(url, ApiUrls.productsUrl)) {
            return check(JsonConversion.parseGoodIds(content), GoodIdsInfo.class);
        }
        if (is(url, ApiUrls.paySubmitUrl)) {
            return check(JsonConversion.parseCreateOrder(content), CreateOrderBean.class);
        }
        if (is(url, ApiUrls.noticeGetUrl, ApiUrls.noticeIsShowUrl)) {
            return check(JsonConversion.parseAnnouncement(content), Announcement.class);
        }
        if (is(url, ApiUrls.cardAgeUrl)) {
            return check(JsonConversion.parseAntiaddiction(content), Antiaddiction.class);
        }
        if (is(url, ApiUrls.cardInfoUrl)) {
            return check(JsonConversion.parseRealName(content), RealName.class);
        }
        if (is(url, ApiUrls.brainTreeClientTokenUrl)) {
            return check(JsonConversion.parseBraintreeToken(content), BrainTreeTokenInfo.class);
        }
        if (is(url, ApiUrls.oauthBinInfoUrl)) {
            return check(JsonConversion.parseBindingAccountList(content), BindingAccountListBean.class);
        }
        // Fallback for every URL no branch names: its reply is read as Allbackinfo and, if that
        // fails, becomes an Allbackinfo with code 10001.
        return check(JsonConversion.parseAllbackInfo(content), Allbackinfo.class);
    }

    /**
     * True when url equals any entry; an empty list gives false.
     */
    private static boolean is(String url, String... urls) {
        for (String u : urls) {
            if (url.equals(u)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps parsed when it is already a bean instance. Otherwise it builds bean through its no-arg
     * constructor and sets code 10001 and the error text through public setCode(int) and
     * setMessage(String) found by reflection. For example, a products reply of "<html>" becomes a
     * GoodIdsInfo with code 10001.
     */
    private static Object check(Object parsed, Class<?> bean) {
        if (bean.isInstance(parsed)) {
            return parsed;
        }
        try {
            Object failed = bean.newInstance();
            bean.getMethod("setCode", int.class).invoke(failed, 10001);
            bean.getMethod("setMessage", String.class).invoke(failed, errorMessage());
            return failed;
        } catch (Exception e) {
            // A bean lacking that constructor or those setters ends here; the reflection error is
            // wrapped unchecked so parse keeps a plain signature.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uses the context that the LeLanSDK singleton holds at the moment of the failure.
     */
    private static String errorMessage() {
        return LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error");
    }
}
