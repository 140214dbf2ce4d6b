package com.example.sdklibrary.config;

/**
 * The server init uses, and the codes the SDK hands to the game's ILeLanSDKListener.
 */
public class LeLanCode {

    /**
     * The production server base, as ApiUrls names it. The system property "lelan.server", read
     * at each init, points every SDK request at another base instead (runs and tests: the
     * stand-in on this machine).
     */
    public static final String SERVER_TYPE = "https://api.gamesdk.example/";

    /**
     * Key of the system property that overrides SERVER_TYPE; init reads it each time, so a change
     * applies from the next init.
     */
    public static final String SERVER_PROPERTY = "lelan.server";

    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAIL = 2;
    /** Switch account: the login was dropped and the login-type chooser is open. */
    public static final int LOGOUT = 3;
    /**
     * Pay codes start at 16; GeneralUtils also sends 4 and 21 for logins.
     */
    public static final int PAY_SUCCESS = 16;
    public static final int PAY_FAIL = 17;
}
