/*
 * Collects app-wide settings as static fields and maps a subscription status string to one of the
 * *_PLAN_FT counts through GET_FULL_TEST_COUNT.
 */
package com.meldenex.personalitytraittest.tools;

public class Config {
    private static final String TAG = "Config Class";

    /**
     * Not final, so this is one shared mutable flag that any code can change at run time; it
     * starts as false.
     */
    public static boolean LIGHT_TOOLBAR_THEME;
    public static final boolean EDITABLE_VIEWMODE = false;
    public static final boolean OPEN_EXPLICIT_EXTERNAL = true;
    public static final boolean OPEN_INLINE_EXTERNAL = false;

    public static final int FULL_TEST_TIME_LIMIT = 300;
    public static final int BASIC_PLAN_FT = 3;
    public static final int PREMIUM_PLAN_FT = 12;
    public static final int UNLIMITED_PLAN_FT = 99;
    public static final int ADS_TIME_LIMIT = 2;

    public static final String NEWS_FEEDS_PATH = "content/feed";
    public static final String ADS_TOKEN_PATH = "config/token/ads";


    /**
     * Checks the three status names in turn, ignoring case. For example, "SUBS_Premium" returns
     * 12. A null status throws NullPointerException at the first equalsIgnoreCase call.
     */
    public static int GET_FULL_TEST_COUNT(String status) {
        if (status.equalsIgnoreCase("subs_basic")) {
            return BASIC_PLAN_FT;
        }
        if (status.equalsIgnoreCase("subs_premium")) {
            return PREMIUM_PLAN_FT;
        }
        if (status.equalsIgnoreCase("subs_unlimited")) {
            return UNLIMITED_PLAN_FT;
        }
        // A status that matches none of the three names returns 0.
        return 0;
    }
}
