/*
 * Gson can read and write this bean field by field, so each field name is also a JSON key. The
 * status code and message come from Allbackinfo, and the account itself sits in the nested
 * DataBean. AccountAuto accepts a login only when the code is 0 and getData() is not null.
 * GeneralUtils.sendMessageToCallback writes the whole bean back out with Gson, so the game
 * receives these same keys, along with any flags the SDK has set on them.
 */
package com.example.sdklibrary.bean;

/**
 * Login reply: the account the server logged in (the fields are the reply's JSON keys).
 */
public class LoginData extends Allbackinfo {

    /**
     * Stays null when the reply has no data object, so each caller in this document checks it
     * before reading the account.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields that are absent from the reply keep Java defaults: null for strings and false for
     * booleans.
     */
    public static class DataBean {
        private String account_id;
        private boolean is_real;
        private String name;
        private String phone_number;
        private String tick;
        private String ts;
        /**
         * AccountAuto copies this into LeLanConfig.login_token after a successful login.
         * RefreshTokenUtils later overwrites it on the current login, so it holds the newest token
         * the SDK has.
         */
        private String token;
        private String user_type;
        private String email;
        private boolean is_reg_login;
        private String has_chacc;
        private String nickname;
        private String oauthId;
        /**
         * AccountAuto sets this to true when LeLanConfig.login_token was already non-empty before
         * the login, so the game can tell a repeated login from the first one in this process.
         */
        private boolean is_switch_login;

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        /**
         * The boolean accessors put an is prefix on top of the is_ field name. Gson reads and
         * writes the fields directly, so these method names do not change the JSON keys.
         */
        public boolean isIs_real() {
            return is_real;
        }

        public void setIs_real(boolean is_real) {
            this.is_real = is_real;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getTick() {
            return tick;
        }

        public void setTick(String tick) {
            this.tick = tick;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isIs_reg_login() {
            return is_reg_login;
        }

        public void setIs_reg_login(boolean is_reg_login) {
            this.is_reg_login = is_reg_login;
        }

        public String getHas_chacc() {
            return has_chacc;
        }

        public void setHas_chacc(String has_chacc) {
            this.has_chacc = has_chacc;
        }

        /**
         * The accessor is spelled NickName while the field and JSON key stay nickname.
         */
        public String getNickName() {
            return nickname;
        }

        public void setNickName(String nickname) {
            this.nickname = nickname;
        }

        public String getOauthId() {
            return oauthId;
        }

        public void setOauthId(String oauthId) {
            this.oauthId = oauthId;
        }

        public boolean isIs_switch_login() {
            return is_switch_login;
        }

        public void setIs_switch_login(boolean is_switch_login) {
            this.is_switch_login = is_switch_login;
        }
    }
}
