/*
 * refreshToken sends the current LeLanConfig token. On a good reply it stores the new token in all
 * three places before telling the caller, and it keeps the old token so the saved accounts can be
 * matched by it. RefreshTokenListener has only a success callback, so a reply with a non-zero code
 * or no data is reported through onRefreshFailure with the server's code and message.
 */
package com.example.sdklibrary.utils;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.RefreshToken;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.RefreshTokenListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Trades the login token for a new one (token/refreshToken) and keeps the new one everywhere the
 * old one was: LeLanConfig, the current login and the saved accounts.
 */
public class RefreshTokenUtils {

    /**
     * Holds no fields; the instance only gives callers a shared entry point.
     */
    private static final RefreshTokenUtils instance = new RefreshTokenUtils();

    public interface RefreshListener {
        void onRefreshSuccess(String token);

        void onRefreshFailure(int code, String desc);
    }

    public static RefreshTokenUtils getInstance() {
        return instance;
    }

    public void refreshToken(final RefreshListener listener) {
        // Captured before the request so that the saved accounts are later matched by the token
        // that was actually sent, even if login_token changes while the request is running.
        final String oldToken = LeLanConfig.login_token;
        Map<String, String> params = new HashMap<>();
        params.put("token", oldToken);
        AsynchronousOperationUtil.refreshToken(params, new RefreshTokenListener() {
            @Override
            public void getnewtokensuccess(RefreshToken refreshToken) {
                // A code-0 reply with no data is treated as a failure, just like a non-zero code.
                if (refreshToken.getCode() != 0 || refreshToken.getData() == null) {
                    listener.onRefreshFailure(refreshToken.getCode(), refreshToken.getMessage());
                    return;
                }
                String token = refreshToken.getData().getToken();
                // The new token is written first to LeLanConfig, which the net layer sends with
                // later requests.
                LeLanConfig.login_token = token;
                // The current login may not exist yet, and in that case the update is skipped.
                if (LeLanSDK.getInstance().getLoginData() != null && LeLanSDK.getInstance().getLoginData().getData() != null) {
                    LeLanSDK.getInstance().getLoginData().getData().setToken(token);
                }
                // Both tokens are passed so that the stored accounts holding the old one can
                // receive the new one.
                new UserUtils().updateUserToken(LeLanSDK.getInstance().getContext(), oldToken, token);
                // Runs last, so by the time the caller hears of success, every store already holds
                // the new token.
                listener.onRefreshSuccess(token);
            }
        });
    }
}
