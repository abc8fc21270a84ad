/*
 * Collects string keys as public static fields; several values match field names elsewhere, such
 * as "t1p" to "t4p", "t_no", "test_type", "timestamp" and "layoutDesign" in NewTestModel and
 * LayoutDataItems, so a key and a field with the same text line up.
 */
package com.meldenex.personalitytraittest.models;

public class NewUserModel {
    public static String NAME="name";
    public static String EMAIL="email";
    public static String IMAGEURL="img";
    public static String FIRST_NAME="fname";
    public static String TRAIT ="trait";

    public static String TRAIT_1_Percent = "t1p";
    public static String TRAIT_2_Percent = "t2p";
    public static String TRAIT_3_Percent = "t3p";
    public static String TRAIT_4_Percent = "t4p";
    public static String TRAIT_NO = "t_no";
    public static String TEST_TYPE = "test_type";
    public static String TIMESTAMP = "timestamp";
    public static String UID = "uid";
    public static String TEST_COUNT = "total_test";
    public static String FULL_TEST_COUNT = "ft_count";
    public static String LAST_TEST_TIME = "last_test_time";
    public static String PREMIUM_UNTIL = "premium_until";
    public static String PREMIUM = "premium";

    public static String LAYOUT_DESIGN = "layoutDesign";
    /**
     * IS_PREMIUM holds "isPremium" while PREMIUM holds "premium"; these are two different keys.
     */
    public static String IS_PREMIUM = "isPremium";
}
