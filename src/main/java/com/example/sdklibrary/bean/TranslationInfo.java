/*
 * Holds the translate reply, with the translated text nested in DataBean behind the code and
 * message.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to chat/translate (Gson-parsed).
 */
public class TranslationInfo extends Allbackinfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply omits it, so check that getData() is non-null before reading it.
         */
        private String translate;

        public String getTranslate() {
            return translate;
        }

        public void setTranslate(String translate) {
            this.translate = translate;
        }
    }
}
