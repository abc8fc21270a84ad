package com.meldenex.personalitytraittest.tools.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.models.OldUserModel;
import com.meldenex.personalitytraittest.models.User;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;

/**
 * Wraps two SharedPreferences files, USER_FILE and USER_PREF. Overloads without a fileName always
 * use USER_FILE, and readPrefData/savePrefData always use USER_PREF.
 */
public class LocalDB {

    /*######################## Common Keys for Shared Preferences Data ##########################*/

    /*
    ## User Data Keys ##
    * */
    public static final String USER_PREF = "user_pref_file"; // For Internal Storage - 1
    /**
     * deleteCompleteUserData clears only this file, so anything saved in USER_PREF outlives a
     * sign-out.
     */
    public static final String USER_FILE = "shared_pref_user_file"; // For Internal Storage - 2

    public static final String DISPLAY_MODE = "display_mode_settings";
    /**
     * saveTestData stores this key as a String, so read it with a String reader. SharedPreferences
     * throws ClassCastException when a key is read as a different type than it was written.
     */
    public static final String LAST_TEST_TIME = "LAST_TEST_TIME"; // Time of the last test

    public static final String USER_NAME = "USER_NAME";
    public static final String USER_FIRST_NAME = "USER_FIRST_NAME";
    public static final String USER_IMG_URL = "USER_IMG_URL";
    public static final String TEST_TYPE = "TEST_TYPE";
    public static final String USER_TRAIT = "USER_TRAIT";

    public static final String TRAIT_1_PERCENT = "TRAIT_1_PERCENT";
    public static final String TRAIT_2_PERCENT = "TRAIT_2_PERCENT";
    public static final String TRAIT_3_PERCENT = "TRAIT_3_PERCENT";
    public static final String TRAIT_4_PERCENT = "TRAIT_4_PERCENT";

    public static final String HAS_TEST_RECORD = "HAS_TEST_RECORDS";
    public static final String TEST_COUNT = "TEST_COUNT";
    public static final String LOGIN_USER = "LOGIN_USER";

    public static final String CHECK_OLD_PREMIUM = "CHECK_OLD_PREMIUM";
    public static final String NEW_USER = "NEW_USER";

    /*
    ## Ads Data Keys ##
    * */
    public static final String B_MAIN = "banner_main_id";
    public static final String FS_MAIN = "fullscreen_main_id";
    public static final String R_MAIN = "rewards_main_id";
    public static final String FS_01 = "fullscreen_01_id";

    public static final String KEEP_INTRO_VIDEO = "intro_video";
    public static final String REWARDS_ADS = "rewards_ads_setup";


    /*
    ## Premium Data Keys ##
    * */
    public static final String PREMIUM = "PREMIUM";
    public static final String PREMIUM_UNTIL = "PREMIUM_UNTIL";

    public static final String FULL_TEST_COUNT = "full_test_count";

    // Boolean flags each for all 16 module data of user
    public static final String PREMIUM_ENFJ = "premium_ENFJ";
    /**
     * These flags are stored as the String "true", not as booleans. check_Premium_Trait reads them
     * back through Boolean.parseBoolean.
     */
    public static final String PREMIUM_ENFP = "premium_ENFP";
    public static final String PREMIUM_ENTJ = "premium_ENTJ";
    public static final String PREMIUM_ENTP = "premium_ENTP";
    public static final String PREMIUM_ESFJ = "premium_ESFJ";
    public static final String PREMIUM_ESFP = "premium_ESFP";
    public static final String PREMIUM_ESTJ = "premium_ESTJ";
    public static final String PREMIUM_ESTP = "premium_ESTP";
    public static final String PREMIUM_INFJ = "premium_INFJ";
    public static final String PREMIUM_INFP = "premium_INFP";
    public static final String PREMIUM_INTJ = "premium_INTJ";
    public static final String PREMIUM_INTP = "premium_INTP";
    public static final String PREMIUM_ISFJ = "premium_ISFJ";
    public static final String PREMIUM_ISFP = "premium_ISFP";
    public static final String PREMIUM_ISTJ = "premium_ISTJ";
    public static final String PREMIUM_ISTP = "premium_ISTP";
    public static final String PREMIUM_NO_TRAIT = "premium_NO_TRAIT"; // Not a valid trait but can return default false


    /*######################## Methods ##########################*/

    /**
     * This method reads the String data from the shared preferences of the given file.
     *
     * @param context   : context
     * @param fileName  : shared_pref_file_name (user_pref_file, USER_FILE)
     * @param prefName  : name of record
     * @param prefValue : default value if the record is missing
     */
    public static String readData(Context context, String fileName, String prefName, String prefValue) {
        SharedPreferences settings =
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // The default is returned only when the key is absent. A key stored with another type
        // makes getString throw.
        return settings.getString(prefName, prefValue);
    }

    /**
     * This method reads the String data from the user shared preferences.
     *
     * @param context   : context
     * @param prefName  : name of record
     * @param prefValue : default value if the record is missing
     */
    public static String readData(Context context, String prefName, String prefValue) {
        SharedPreferences settings =
                context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);

        return settings.getString(prefName, prefValue);
    }

    /**
     * This method reads an integer from the shared preferences of the
     * specified file.
     *
     * @param context    : context
     * @param fileName   : shared_pref_file_name (user_pref_file, USER_FILE)
     * @param preference : name of record
     * @param value      : default value if the record is missing
     */
    public static int readData(Context context, String fileName, String preference, int value) {
        SharedPreferences settings =
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        return settings.getInt(preference, value);
    }

    /**
     * This method reads an integer from the user shared preferences.
     *
     * @param context    : context
     * @param preference : name of record
     * @param value      : default value if the record is missing
     */
    public static int readData(Context context, String preference, int value) {
        SharedPreferences settings =
                context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);

        return settings.getInt(preference, value);
    }

    /**
     * This method reads a time value from the user shared preferences.
     *
     * @param context    : context
     * @param preference : name of record
     * @param value      : default value if the record is missing
     */
    public static Long readTimeData(Context context, String preference, long value) {
        SharedPreferences settings =
                context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);

        // getLong returns a primitive, so the boxed result is never null.
        return settings.getLong(preference, value);
    }

    /**
     * This method stores a time value in the user shared preferences.
     *
     * @param context    : context
     * @param preference : name of record
     * @param value      : value of record
     */
    public static void saveTimeData(Context context, String preference,
                                long value) {
        SharedPreferences preferences =
                context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(preference, value);
        // apply() updates the in-memory copy at once and writes to disk later, so a read straight
        // after sees the new value.
        editor.apply();
    }


    /**
     * This method reads the String data from the preferences file.
     *
     * @param context   : context
     * @param preference: name of record
     * @param value     : default value if the record is missing
     */
    public static String readPrefData(Context context, String preference, String value) {
        SharedPreferences settings =
                context.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);

        return settings.getString(preference, value);
    }

    /**
     * This method stores the String data in the preferences file.
     *
     * @param context   : context
     * @param preference: name of record
     * @param value     : value of record
     */
    public static void savePrefData(Context context, String preference,
                                String value) {
        SharedPreferences preferences =
                context.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(preference, value);
        editor.apply();
    }

    /**
     * This method stores the String data in the shared preferences.
     *
     * @param context    : context
     * @param fileName   : shared_pref_file_name (user_pref_file, USER_FILE)
     * @param preference : name of record
     * @param value      : value of record
     */
    public static void saveData(Context context, String fileName, String preference,
                                String value) {
        SharedPreferences preferences =
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(preference, value);
        editor.apply();
    }

    /**
     * This method stores the given integer in the shared preferences, in a
     * specified file, for a specific variable that can be accessed by it.
     *
     * @param context    : context
     * @param fileName   : shared_pref_file_name (user_pref_file, USER_FILE)
     * @param preference : name of record
     * @param value      : the value to be stored in the shared preference
     */
    public static void saveData(Context context, String fileName, String preference,
                                int value) {
        SharedPreferences preferences =
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(preference, value);
        editor.apply();
    }

    /**
     * This method stores the given integer in the user shared preferences,
     * for a specific variable that can be accessed by it.
     *
     * @param context    : context
     * @param preference : name of record
     * @param value      : the value to be stored in the shared preference
     */
    public static void saveData(Context context, String preference,
                        int value) {
        SharedPreferences preferences =
                context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(preference, value);
        editor.apply();
    }

    /**
     * This method stores the given String value in the user shared preferences,
     * for a specific variable that can be accessed by it.
     *
     * @param context    : context
     * @param preference : name of record
     * @param value      : the value to be stored in the shared preference
     */
    public static void saveData(Context context, String preference,
                                String value) {
        SharedPreferences preferences =
                context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(preference, value);
        editor.apply();
    }


    /**
     * Saves the user data, premium flags and latest test data of the user
     * to the device.
     */
    public static void saveUserDataToDevice(Context mContext, User user) {
        // Helper.resetUser runs before any value is written.
        Helper.resetUser();

        saveData(mContext, USER_FIRST_NAME, user.getFname()); // Save user first name
        saveData(mContext, USER_NAME, user.getName()); // Save user name
        saveData(mContext, FULL_TEST_COUNT, user.getFt_count()); // Saves full test count
        // The stored image value is always this fixed string, whatever the User holds.
        saveData(mContext, USER_IMG_URL, "username_img_url"); // Placeholder user image key

        saveData(mContext, PREMIUM, user.getPremium());
        saveTimeData(mContext, PREMIUM_UNTIL, user.getPremium_until()); // Premium expiry time

        // Boolean flags each for all 16 module data of user
        if (user.isPremium_ENFJ()) {
            saveData(mContext, PREMIUM_ENFJ, "true");
        }
        if (user.isPremium_ENFP()) {
            saveData(mContext, PREMIUM_ENFP, "true");
        }
        if (user.isPremium_ENTJ()) {
            saveData(mContext, PREMIUM_ENTJ, "true");
        }
        if (user.isPremium_ENTP()) {
            saveData(mContext, PREMIUM_ENTP, "true");
        }
        if (user.isPremium_ESFJ()) {
            saveData(mContext, PREMIUM_ESFJ, "true");
        }
        if (user.isPremium_ESFP()) {
            saveData(mContext, PREMIUM_ESFP, "true");
        }
        if (user.isPremium_ESTJ()) {
            saveData(mContext, PREMIUM_ESTJ, "true");
        }
        if (user.isPremium_ESTP()) {
            saveData(mContext, PREMIUM_ESTP, "true");
        }
        if (user.isPremium_INFJ()) {
            saveData(mContext, PREMIUM_INFJ, "true");
        }
        if (user.isPremium_INFP()) {
            saveData(mContext, PREMIUM_INFP, "true");
        }
        if (user.isPremium_INTJ()) {
            saveData(mContext, PREMIUM_INTJ, "true");
        }
        if (user.isPremium_INTP()) {
            saveData(mContext, PREMIUM_INTP, "true");
        }
        if (user.isPremium_ISFJ()) {
            saveData(mContext, PREMIUM_ISFJ, "true");
        }
        if (user.isPremium_ISFP()) {
            saveData(mContext, PREMIUM_ISFP, "true");
        }
        if (user.isPremium_ISTJ()) {
            saveData(mContext, PREMIUM_ISTJ, "true");
        }
        if (user.isPremium_ISTP()) {
            saveData(mContext, PREMIUM_ISTP, "true");
        }

        // A null test type marks a user with no test yet. In that case only HAS_TEST_RECORD is
        // written, and older trait and percentage values stay.
        if (user.getTest_type() != null) {
            saveData(mContext, HAS_TEST_RECORD, "true");
            saveData(mContext, TEST_TYPE, user.getTest_type());
            saveData(mContext, USER_TRAIT, user.getT_no());
            saveData(mContext, LAST_TEST_TIME, user.getLast_test_time());
            saveData(mContext, TRAIT_1_PERCENT, user.getT1p());
            saveData(mContext, TRAIT_2_PERCENT, user.getT2p());
            saveData(mContext, TRAIT_3_PERCENT, user.getT3p());
            saveData(mContext, TRAIT_4_PERCENT, user.getT4p());
            saveData(mContext, TEST_COUNT, user.getTotal_test());
        } else {
            saveData(mContext, USER_FILE, HAS_TEST_RECORD, "false");
        }
    }


    /**
     * This method stores the Old User Model data, including its latest
     * test data, in the shared preferences.
     */
    public static void saveUserDataToDevice(Context mContext, OldUserModel old_user) {
        // Helper.resetUser runs before any value is written.
        Helper.resetUser();

        saveData(mContext, USER_NAME, old_user.getName()); // Save just user name
        saveData(mContext, USER_FIRST_NAME, Helper.getFirstName(old_user.getName())); // Save just user first name
        // Old accounts carry no full test count, so it is reset to 0 and overwrites any stored
        // count.
        saveData(mContext, FULL_TEST_COUNT, 0); // Saves full test count as 0 - none
        saveData(mContext, USER_IMG_URL, "username_img_url"); // Placeholder user image key

        // Only trait_pos is checked for null. The percentage strings must also be numeric, because
        // Integer.parseInt throws on null or non-numeric text.
        if (old_user.getTrait_pos() != null) {
            saveData(mContext, USER_FILE, HAS_TEST_RECORD, "true");
            saveData(mContext, USER_FILE, TEST_TYPE, old_user.getTest_type());
            // USER_TRAIT is stored as an int here, the same type the other save paths use.
            saveData(mContext, USER_FILE, USER_TRAIT, Integer.parseInt(old_user.getTrait_pos()));

            saveData(mContext, USER_FILE, TRAIT_1_PERCENT, Integer.parseInt(old_user.getExtro_per()));
            saveData(mContext, USER_FILE, TRAIT_2_PERCENT, Integer.parseInt(old_user.getSensing_per()));
            saveData(mContext, USER_FILE, TRAIT_3_PERCENT, Integer.parseInt(old_user.getThinking_per()));
            saveData(mContext, USER_FILE, TRAIT_4_PERCENT, Integer.parseInt(old_user.getJudging_per()));
        } else {
            // The old model holds no last test time or total test count, so those keys are left
            // untouched.
            saveData(mContext, USER_FILE, HAS_TEST_RECORD, "false");
        }
    }

    /**
     * This method stores the latest test data on Local Storage.
     * Saves:trait position, test_name, first letter percentage, second letter percentage,
     * third percentage, fourth percentage, Users' Name, Users' Image, Last Test Time.
     */
    public static void saveTestData(Context mContext, String name, String user_img_url, int trait, String test_name,
                                    int p1, int p2, int p3, int p4, String timestamp_key) {

        // HAS_TEST_RECORD is written first. Every write is a separate apply(), so there is no
        // single atomic update of the whole record.
        saveData(mContext, USER_FILE, HAS_TEST_RECORD, "true");

        saveData(mContext, USER_FILE, USER_NAME, name);
        saveData(mContext, USER_FILE, USER_IMG_URL, user_img_url);

        saveData(mContext, USER_FILE, TEST_TYPE, test_name);
        saveData(mContext, USER_FILE, USER_TRAIT, trait);

        // The timestamp is stored as a String in USER_FILE, the same file as the other fields.
        saveData(mContext, LAST_TEST_TIME, timestamp_key); // Save Time stamp

        saveData(mContext, USER_FILE, TRAIT_1_PERCENT, p1);
        saveData(mContext, USER_FILE, TRAIT_2_PERCENT, p2);
        saveData(mContext, USER_FILE, TRAIT_3_PERCENT, p3);
        saveData(mContext, USER_FILE, TRAIT_4_PERCENT, p4);
    }


    /**
     * This method stores the latest test data on Local Storage.
     * Saves:trait position, test_name, first letter percentage, second letter percentage,
     * third percentage, fourth percentage, Last Test Time.
     */
    public static void saveTestData(Context mContext, int trait, String test_name,
                                    int p1, int p2, int p3, int p4, String timestamp_key) {

        // Same as the overload above, but USER_NAME and USER_IMG_URL stay as they were.
        saveData(mContext, USER_FILE, HAS_TEST_RECORD, "true");

        saveData(mContext, USER_FILE, TEST_TYPE, test_name);
        saveData(mContext, USER_FILE, USER_TRAIT, trait);

        saveData(mContext, LAST_TEST_TIME, timestamp_key); // Save Time stamp

        saveData(mContext, USER_FILE, TRAIT_1_PERCENT, p1);
        saveData(mContext, USER_FILE, TRAIT_2_PERCENT, p2);
        saveData(mContext, USER_FILE, TRAIT_3_PERCENT, p3);
        saveData(mContext, USER_FILE, TRAIT_4_PERCENT, p4);
    }

    /**
     * Save Premium Benefits as Full Test Count and Premium until date
     *
     * @param mContext      : Context
     * @param premium       : premium value to store
     * @param full_test_count  : Add Full Tests to old count
     * @param premium_until : expiry time in ms
     */
    public static void savePremiumBenefits(Context mContext, String premium, int full_test_count, long premium_until) {
        // Add Full Test Count as n
        int old_count = readData(mContext, FULL_TEST_COUNT, 0);
        // Purchased tests add to the stored count rather than replace it. For example, a stored 3
        // plus 5 gives 8.
        old_count += full_test_count;

        saveData(mContext, FULL_TEST_COUNT, old_count);
        // PREMIUM and PREMIUM_UNTIL are overwritten, not merged, with any earlier purchase.
        saveData(mContext, PREMIUM, premium);
        saveTimeData(mContext, PREMIUM_UNTIL, premium_until);
    }

    /**
     * Decrement Test count by 1 for a user
     *
     * @param mContext : Context
     */
    public static void DecrementTestCount(Context mContext) {
        int test_count = readData(mContext, FULL_TEST_COUNT, 0);

        // The count never goes below 0. For example, 1 becomes 0, and 0 stays 0.
        if (test_count > 0) {
            saveData(mContext, FULL_TEST_COUNT, --test_count);
        }
    }

    /**
     * @param mContext : Context
     * @param sku      : product id
     * @return true if User has valid subscription for given sku
     */
    public static boolean getSubscriptionForSku(Context mContext, String sku) {
        // The result is true only when the stored PREMIUM value equals sku exactly. When nothing
        // is stored, "invalid" is compared, and a null sku gives false.
        String prem = readData(mContext, PREMIUM, "invalid");

        return prem.equals(sku);
    }

    /**
     * Removes all the user data from shared preferences
     *
     * @param mContext : Context
     */
    public static void deleteCompleteUserData(Context mContext) {
        SharedPreferences preferences;
        // Only USER_FILE is cleared; USER_PREF keeps its entries.
        preferences = mContext.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();


        // The in-memory copies in Helper are reset as well, so the UI does not keep showing the
        // old user.
        Helper.user_name = null;
        Helper.user_img_url = null;
        Helper.adsfree = false;
        Helper.full_name = null;

    }

    /**
     * Check that user has access to given trait
     *
     * @param ctx Context
     * @param pos position of the trait in the premium trait array
     * @return true if user has access to this trait
     */
    public static boolean check_Premium_Trait(Context ctx, int pos) {
        // If user has bought the trait, or has premium access
        return Boolean.parseBoolean(readData(ctx, Trait.GET_PREMIUM_TRAIT[pos], "false"))
                || BillingUtilities.hasPremiumAccess(ctx);
    }

    /**
     * set premium access for trait with given positions
     *
     * @param activity activity context
     * @param pos      int from array
     */
    public static void setPremiumTrait(Context activity, int pos) {
        // pos must be a valid index into Trait.GET_PREMIUM_TRAIT, or the array access throws.
        // check_Premium_Trait uses the same index.
        saveData(activity, Trait.GET_PREMIUM_TRAIT[pos], "true");
    }
}
