/*
 * Checks a sentence and a target language, sends them as an asynchronous translation request, and
 * reports the translated text, or an error code with a localized message, through the supplied
 * callback. A lazily created shared instance is the entry point.
 */
package com.example.sdklibrary.utils;

import app.account.sync.AsynchronousOperationUtil;

import android.text.TextUtils;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.TranslationInfo;
import com.example.sdklibrary.listener.TranslateCallback;
import com.example.sdklibrary.listener.TranslationinfoListener;

import java.util.HashMap;

public class TranslateUtils {
    public static TranslateUtils translateUtils;

    /**
     * Creates the shared instance on the first call, checking again inside the class lock so that
     * concurrent first calls build only one.
     */
    public static TranslateUtils getInstance() {
        if (translateUtils == null) {
            synchronized (TranslateUtils.class) {
                if (translateUtils == null) {
                    translateUtils = new TranslateUtils();
                }
            }
        }
        return translateUtils;
    }

    /**
     * Reports -1 for empty text and -2 for an empty target before any request is made. The
     * callback must not be null, and the messages are looked up through LanguageUtils with the
     * SDK's context.
     */
    public void translate(String sentence, String targetLanguage, TranslateCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(sentence)) {
            callback.onFail(-1, LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_translate_text_not_null"));
            return;
        }
        if (TextUtils.isEmpty(targetLanguage)) {
            callback.onFail(-2, LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_translate_target_language_not_null"));
            return;
        }

        params.put("sentence", sentence);
        params.put("targetLanguage", targetLanguage);
        AsynchronousOperationUtil.fetchTranslation(params, new TranslationinfoListener() {
            @Override
            public void translationInfosuccess(TranslationInfo info) {
                try {
                    // Code 0 means success and passes on the translated text; any other code is
                    // forwarded with the response message. A null response or null data throws,
                    // and that is reported as -3.
                    if (info.getCode() == 0) {
                        callback.onSuccess(info.getData().getTranslate());
                    } else {
                        callback.onFail(info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(-3, LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_translate_fail"));
                }
            }
        });


    }
}
