/*
 * Checks that setBaseUrl rewrites every URL field of ApiUrls. Also checks that ResponseParser
 * turns sample replies into the right beans, including the 10001 fallback.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.sdklibrary.bean.BindingAccountListBean;
import com.example.sdklibrary.bean.Bindphone;
import com.example.sdklibrary.bean.GoodIdsInfo;
import com.example.sdklibrary.bean.LeLanInitInfo;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.RealName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

import sdk.core.internal.parser.ResponseParser;

/** The rules every SDK request rests on: where it goes and how its reply is read. */
@RunWith(RobolectricTestRunner.class)
public class SdkNetRulesTest {

    @Test
    public void everyUrlGoesToTheConfiguredBase() throws Exception {
        // After this, every public String field of ApiUrls whose name ends in Url must start with
        // this base.
        ApiUrls.setBaseUrl("http://127.0.0.1:9/");
        for (Field field : ApiUrls.class.getFields()) {
            // monitorUrl is left out of the check, so it need not follow the base.
            if (field.getType() == String.class && field.getName().endsWith("Url") && !field.getName().equals("monitorUrl")) {
                assertTrue(field.getName(), ((String) field.get(null)).startsWith("http://127.0.0.1:9/"));
            }
        }
        // With a real-style base, the pay submit URL sits on a pay host derived from the base
        // rather than on the base itself.
        ApiUrls.setBaseUrl("https://api.gamesdk.example/");
        assertEquals("https://pay.gamesdk.example/pay/submit", ApiUrls.paySubmitUrl);
    }

    @Test
    public void repliesAreReadByTheirUrl() {
        ApiUrls.setBaseUrl("http://127.0.0.1:9/");
        // loginByTokenUrl is one of the LoginData URLs, so the cast holds and the token comes back
        // from data.
        LoginData login = (LoginData) ResponseParser.parse(ApiUrls.loginByTokenUrl,
                "{\"code\":0,\"message\":\"ok\",\"data\":{\"token\":\"t1\",\"ts\":\"1700000000\"}}");
        assertEquals("t1", login.getData().getToken());
        Bindphone phone = (Bindphone) ResponseParser.parse(ApiUrls.phoneBindUrl,
                "{\"code\":0,\"message\":\"ok\",\"data\":{\"phone_number\":\"13812345678\"}}");
        assertEquals("13812345678", phone.getData().getPhone_number());
        // Here data is a JSON array of strings, read into a list in order.
        BindingAccountListBean bound = (BindingAccountListBean) ResponseParser.parse(ApiUrls.oauthBinInfoUrl,
                "{\"code\":0,\"message\":\"ok\",\"data\":[\"4\",\"8\"]}");
        assertEquals(Arrays.asList("4", "8"), bound.getData());
        RealName card = (RealName) ResponseParser.parse(ApiUrls.cardInfoUrl,
                "{\"code\":0,\"message\":\"ok\",\"data\":{\"card_id\":\"11010519491231002X\",\"card_name\":\"王小明\"}}");
        assertEquals("11010519491231002X", card.getData().getCard_id());
        // The card number must not show up in any captured log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("11010519491231002X")));
        // A body with code 0 but no data still yields an init bean whose result is false.
        LeLanInitInfo init = (LeLanInitInfo) ResponseParser.parse(ApiUrls.initUrl, "{\"code\":0,\"message\":\"ok\"}");
        assertFalse(init.isResult());
        // A body that is not JSON gives the GoodIdsInfo fallback with code 10001.
        assertEquals(10001, ((GoodIdsInfo) ResponseParser.parse(ApiUrls.productsUrl, "<html>")).getCode());
    }
}
