/*
 * A single success callback with the parsed translation reply.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.TranslationInfo;

public interface TranslationinfoListener {
    void translationInfosuccess(TranslationInfo info);
}
