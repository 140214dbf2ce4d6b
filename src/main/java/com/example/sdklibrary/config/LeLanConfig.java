package com.example.sdklibrary.config;

/**
 * The SDK's run-time state shared by its screens and its net layer.
 */
public class LeLanConfig {

    /** 1001 portrait, 1002 landscape; set by init from the game activity. */
    public static int screen_orientation = 1002;

    /** Token of the account logged in, "" before a login. */
    public static String login_token = "";

    /**
     * Static and shared, so it keeps the last value set until something sets it again.
     */
    public static boolean is_real = false;

    /**
     * 0 until something sets it.
     */
    public static int channel_id = 0;

    /** The notice last fetched (notice/get). */
    public static int AnnouncementCode;
    public static String AnnouncementContent = "";
    public static String AnnouncementTitle = "";
    public static String AnnouncementURL = "";

    /**
     * The sms_type sent with a code request: 0 register or SMS login, 2 bind phone, 3 reset
     * password by mail, 4 bind email.
     */
    public static String getsms_type(int type) {
        // Only the number as text, so 2 gives "2"; the type is not checked against the listed
        // values.
        return String.valueOf(type);
    }
}
