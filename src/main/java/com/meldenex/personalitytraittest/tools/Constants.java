/*
 * Holds fixed text keys and mode numbers shared across the app. The three mode values are distinct
 * ints, so code can switch on them.
 */
package com.meldenex.personalitytraittest.tools;

public class Constants {
    public static final String TEST_REPORT = "test_report";
    public static final String CAREER_REPORT = "career_report";
    public static final int SYSTEMUI_MODE = -1;
    public static final int LIGHT_MODE = 1;
    public static final int DARK_MODE = 2;
    public static final String EMPTY_USERNAME = "username";
    public static final String EMPTY_USERNAME_IMG_URL = "username_img_url";
    public static final String CURRENT_USER_IMG = "current_user_img";
    /**
     * Compare these markers with equals rather than ==, because strings built at run time are
     * separate objects.
     */
    public static final String INVALID = "invalid";
    public static final String PREMIUM_EXPIRED = "expired";
}
