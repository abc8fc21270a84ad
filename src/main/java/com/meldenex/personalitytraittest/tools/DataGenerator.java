/*
 * Assembles the ordered lists of LayoutDataItems that feed the app's list-based screens: home,
 * settings, trait icons, a stored trait profile, a fresh test result, about, help and account.
 * Each public get...PageData method creates a new ArrayList and appends items, most of them built
 * by the private helpers below, so insertion order is the order the caller receives. Spacer items
 * made with new LayoutDataItems(0) sit between the sections. Helpers fill one item's fields from
 * string resources, fixed text, shared preferences read through LocalDB, billing state, the
 * package manager or the signed-in Firebase user. The class keeps no field or cache, so every call
 * re-reads those sources and returns new objects.
 */
package com.meldenex.personalitytraittest.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state, so each page method can be called at any time with the
 * current activity and returns a list the caller owns.
 */
public class DataGenerator
{
    /**
     * Builds the home list: an optional intro video card, then the test card, the trait icons and
     * an article card, separated by spacers. With the video card the list holds 8 items, and
     * without it 7.
     */
    public static List<LayoutDataItems> getHomePageData(FragmentActivity mAct)
    {
        List<LayoutDataItems> homePageData = new ArrayList<>();

        // The preference is stored as text. A missing entry yields the default "true", and
        // parseBoolean turns "true" in any letter case into true and every other string into
        // false, so the video card shows until a non-true value is stored.
        boolean flag = Boolean.parseBoolean(LocalDB.readPrefData(mAct,"intro_video","true"));
        if(flag)
            homePageData.add(genIntroCardVideo(mAct));

        // Spacer positions are fixed in the list, so adding or removing a card shifts the index of
        // every later item.
        homePageData.add(new LayoutDataItems(0));   //empty space
        homePageData.add(genCardTestData(mAct));    //big cards
        homePageData.add(new LayoutDataItems(0));   //empty space
        homePageData.add(new LayoutDataItems(0));   //empty space
        homePageData.add(genTraitIconData());       //Trait Icons
        homePageData.add(new LayoutDataItems(0));   //empty space

        homePageData.add(genHCardDesign1(mAct));       //About personality
        homePageData.add(new LayoutDataItems(0));   //empty space
        return homePageData;
    }

    /**
     * Builds the settings list: one leading spacer, then one row for each entry of the settings
     * string array, paired by index with the entry at the same position in settings_navigation.
     */
    public static List<LayoutDataItems> getSettingPageData(FragmentActivity mAct)
    {
        List<LayoutDataItems> settingPageData = new ArrayList<>();

        settingPageData.add(new LayoutDataItems(0));
        // The two resource arrays must stay the same length and in the same order. The loop runs
        // over the titles, so a navigation array shorter than the title array throws
        // ArrayIndexOutOfBoundsException, and extra navigation entries are ignored. For example, 5
        // titles give a list of 6 items.
        String[] title = mAct.getResources().getStringArray(R.array.settings);
        String[] navigation = mAct.getResources().getStringArray(R.array.settings_navigation);

        for(int i=0; i < title.length; i++)
        {
            LayoutDataItems layoutDataItems = new LayoutDataItems();
            // Every row shares design 301 and differs only in its title and navigation target.
            layoutDataItems.setLayoutDesign(301);
            layoutDataItems.setNavigate(navigation[i]);
            layoutDataItems.setTitle(title[i]);
            settingPageData.add(layoutDataItems);
        }

        return settingPageData;
    }

    /**
     * Returns 16 items, each with design 204 and target "traits_desc". The items carry no trait
     * field, so only their position in the list tells them apart.
     */
    public static List<LayoutDataItems> getSingleTraitIconData()
    {
        List<LayoutDataItems> traitIconData = new ArrayList<>();

        for(int i=0; i<16; i++)
        {
            LayoutDataItems layoutDataItems = new LayoutDataItems();
            layoutDataItems.setLayoutDesign(204);
            layoutDataItems.setNavigate("traits_desc");
            traitIconData.add(layoutDataItems);
        }

        return traitIconData;
    }

    /**
     * Builds the profile page for a trait the user already has, taking the four percentages from
     * stored preferences rather than from a result array. The list has 13 items. trait must be a
     * valid index into the FetchUrl and Trait lookup arrays used by the helpers, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static List<LayoutDataItems> getMyTraitPageData(FragmentActivity mAct, int trait)
    {
        List<LayoutDataItems> myTraitPageData = new ArrayList<>();

        // This two-argument overload reads the saved TRAIT_n_PERCENT values, and each one defaults
        // to 50 when absent.
        myTraitPageData.add(getResultSummaryCard(mAct, trait));
        myTraitPageData.add(new LayoutDataItems(0));    //space

        myTraitPageData.add(genFamousPeople(trait));
        myTraitPageData.add(new LayoutDataItems(0));    //space
        // The design 425 item is built from the trait alone through the two-argument constructor
        // rather than through a helper.
        myTraitPageData.add(new LayoutDataItems(425,trait));

        myTraitPageData.add(new LayoutDataItems(0));    //space
        myTraitPageData.add(genStrengthData(trait));    //strength and weakness data

        myTraitPageData.add(new LayoutDataItems(0));    //space
        myTraitPageData.add(getTestReport(trait));
        myTraitPageData.add(getCareerReport(trait));    //Career Report
        myTraitPageData.add(new LayoutDataItems(0));    //space

        myTraitPageData.add(genArticlesCardDesign(trait));
        myTraitPageData.add(new LayoutDataItems(0));    //space

        return myTraitPageData;
    }

    /**
     * Builds the page shown after a test, using the percentages in data_array instead of
     * preferences. Compared with getMyTraitPageData it adds an item carrying the trait's video URL
     * and has no spacer before the strength item, so it also returns 13 items.
     */
    public static List<LayoutDataItems> getResultPageData(FragmentActivity mAct, int trait, String[] data_array)
    {
        List<LayoutDataItems> resultPageData = new ArrayList<>();

        // The three-argument overload parses entries 3 to 6 of data_array; that helper holds the
        // rules for null entries and bad formats.
        resultPageData.add(getResultSummaryCard(mAct, trait, data_array));
        resultPageData.add(new LayoutDataItems(0));    //space

        resultPageData.add(genFamousPeople(trait));
        resultPageData.add(new LayoutDataItems(0));    //space
        resultPageData.add(new LayoutDataItems(425,trait));     //Link to all trait explanation
        // The video URL is looked up by trait index, so trait must also be within the bounds of
        // FetchUrl.GET_TRAIT_VIDEO.
        resultPageData.add(new LayoutDataItems(199," ", FetchUrl.GET_TRAIT_VIDEO[trait]));    //Introduction VIDEO

        resultPageData.add(genStrengthData(trait));    //strength and weakness data
        resultPageData.add(new LayoutDataItems(0));    //space
        resultPageData.add(getTestReport(trait));
        resultPageData.add(getCareerReport(trait));    //Career Report
        resultPageData.add(new LayoutDataItems(0));    //space

        resultPageData.add(genArticlesCardDesign(trait));
        resultPageData.add(new LayoutDataItems(0));    //space

        return resultPageData;
    }

    /**
     * Returns exactly three items with no spacers: the app section, the legal section and the
     * follow-us section.
     */
    public static List<LayoutDataItems> getAboutPageData(FragmentActivity mAct)
    {
        List<LayoutDataItems> aboutPageData = new ArrayList<>();

        aboutPageData.add(getAboutPageAppData_01(mAct));        //About app
        aboutPageData.add(getAboutPageAppData_02());            //Legal Information

        aboutPageData.add(getAboutFollowUsData());              //Follow us on Instagram and FB

        return aboutPageData;
    }

    /**
     * Returns nine items: five content sections followed by four spacers at the end of the list.
     */
    public static List<LayoutDataItems> getHelpPageData(FragmentActivity mAct)
    {
        List<LayoutDataItems> helpPageData = new ArrayList<>();

        helpPageData.add(getHelpCenterData());
        helpPageData.add(getPrioritySupportData());
        helpPageData.add(getShareFeedbackData());
        helpPageData.add(getSuggestFeatureData());
        helpPageData.add(getAboutFollowUsData());
        helpPageData.add(new LayoutDataItems(0));
        helpPageData.add(new LayoutDataItems(0));
        helpPageData.add(new LayoutDataItems(0));
        helpPageData.add(new LayoutDataItems(0));

        return helpPageData;
    }

    /**
     * Builds the account list. Its length is always 6, because each branch adds exactly one of the
     * two privacy sections.
     */
    public static List<LayoutDataItems> getAccountPageData(FragmentActivity mAct)
    {
        List<LayoutDataItems> accountPageData = new ArrayList<>();

        accountPageData.add(getAccountPageData_01(mAct));
        accountPageData.add(getAboutFollowUsData());
        // When Helper.isAdsFree reports true, the three-row privacy section without the ad
        // personalisation row is used; otherwise the four-row section that starts with that row is
        // used.
        if(Helper.isAdsFree(mAct))
            accountPageData.add(getAccountPageData_03(mAct));
        else accountPageData.add(getAccountPageData_02(mAct));
        // Three spacers end the list after the privacy section.
        accountPageData.add(new LayoutDataItems(0));
        accountPageData.add(new LayoutDataItems(0));
        accountPageData.add(new LayoutDataItems(0));

        return accountPageData;
    }

    //Helper Functions
    private static LayoutDataItems getResultSummaryCard(FragmentActivity mAct, int trait, String[] data_array)
    {
        // Builds the result-summary item from a result array rather than from stored preferences.
        // Each percentage starts at 50 and is replaced only by a non-null entry at index 3, 4, 5
        // or 6, so a null array keeps all four at 50.
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        int ei_percent = 50, sn_percent = 50, tf_percent = 50, jp_percent = 50;
        // Only null is guarded. A non-null array with fewer than seven elements throws
        // ArrayIndexOutOfBoundsException, and an entry that is not a plain decimal integer, such
        // as "62%", makes Integer.parseInt throw NumberFormatException. The entry "62" gives 62.
        if(data_array != null)
        {
            // Each entry is checked on its own, so a null at index 3 keeps the first percentage at
            // 50 while the other three can still be parsed.
            if(data_array[3] != null)
                ei_percent = Integer.parseInt(data_array[3]);
            if(data_array[4] != null)
                sn_percent = Integer.parseInt(data_array[4]);
            if(data_array[5] != null)
                tf_percent = Integer.parseInt(data_array[5]);
            if(data_array[6] != null)
                jp_percent = Integer.parseInt(data_array[6]);
        }

        // The background and the section name are looked up by trait index. With trait 0, the
        // section name is the first entry of Trait.GET_TRAIT followed by " Personality
        // Description".
        layoutDataItems.setBgimg(FetchUrl.GET_TRAIT_BACKGROUND[trait]);
        layoutDataItems.setSectionName(Trait.GET_TRAIT[trait] + " Personality Description");
        layoutDataItems.setLayoutDesign(426);
        layoutDataItems.setTrait(trait);

        layoutDataItems.setTag("TEST RESULT - YOU'RE AN");
        layoutDataItems.setButton_title("Read In-depth personality description");
        layoutDataItems.setNavigate("/desc/fulldesc_trait");

        // The percentages go into the four numeric slots in fixed order: index 3 to slot 01, 4 to
        // 02, 5 to 03 and 6 to 04.
        layoutDataItems.setHcard_no_01(ei_percent);
        layoutDataItems.setHcard_no_02(sn_percent);
        layoutDataItems.setHcard_no_03(tf_percent);
        layoutDataItems.setHcard_no_04(jp_percent);



        return layoutDataItems;
    }

    /**
     * Builds the same item as the three-argument overload, but takes the percentages from the
     * shared_pref_user_file preferences under TRAIT_1_PERCENT to TRAIT_4_PERCENT, each falling
     * back to 50 when no value is stored.
     */
    private static LayoutDataItems getResultSummaryCard(FragmentActivity mAct, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        // The preference keys map in order to slots 01 to 04, so TRAIT_1_PERCENT ends up in
        // Hcard_no_01.
        int ei_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_1_PERCENT",50);
        int sn_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_2_PERCENT",50);
        int tf_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_3_PERCENT",50);
        int jp_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_4_PERCENT",50);

        layoutDataItems.setBgimg(FetchUrl.GET_TRAIT_BACKGROUND[trait]);
        layoutDataItems.setSectionName(Trait.GET_TRAIT[trait] + " Personality Description");
        layoutDataItems.setLayoutDesign(426);
        layoutDataItems.setTrait(trait);
        layoutDataItems.setTag("TEST RESULT - YOU'RE AN");
        layoutDataItems.setButton_title("Read In-depth personality description");
        layoutDataItems.setNavigate("/desc/fulldesc_trait");

        layoutDataItems.setHcard_no_01(ei_percent);
        layoutDataItems.setHcard_no_02(sn_percent);
        layoutDataItems.setHcard_no_03(tf_percent);
        layoutDataItems.setHcard_no_04(jp_percent);



        return layoutDataItems;
    }

    /**
     * Builds a summary header for a trait with design 4081; its title and section name are derived
     * from the trait name, and it carries no percentages.
     */
    private static LayoutDataItems getMyTraitSummaryCard(FragmentActivity mAct, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setBgimg(FetchUrl.GET_TRAIT_BACKGROUND[trait]);
        layoutDataItems.setSectionName(Trait.GET_TRAIT[trait] + " Personality Description");
        layoutDataItems.setLayoutDesign(4081);
        layoutDataItems.setTrait(trait);
        layoutDataItems.setTitle(Trait.GET_TRAIT[trait] + " Personality Type");
        layoutDataItems.setTag("YOU ARE AN");
        layoutDataItems.setButton_title("Read Complete Profile");
        layoutDataItems.setNavigate("/desc/fulldesc_trait");

        return layoutDataItems;
    }

    /**
     * Packs the four stored percentages, each defaulting to 50, with design 5021 and the target
     * "bottom_traits_desc".
     */
    private static LayoutDataItems genTraitPercentData(FragmentActivity mAct, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        int ei_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_1_PERCENT",50);
        int sn_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_2_PERCENT",50);
        int tf_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_3_PERCENT",50);
        int jp_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_4_PERCENT",50);

        layoutDataItems.setTrait(trait);
        layoutDataItems.setHcard_no_01(ei_percent);
        layoutDataItems.setHcard_no_02(sn_percent);
        layoutDataItems.setHcard_no_03(tf_percent);
        layoutDataItems.setHcard_no_04(jp_percent);
        layoutDataItems.setLayoutDesign(5021);
        layoutDataItems.setNavigate("bottom_traits_desc");

        return layoutDataItems;
    }

    /**
     * Uses the same stored percentages and design 5021 as genTraitPercentData, but with the
     * navigation target "bottom_traits_percent".
     */
    private static LayoutDataItems genResultPercentData(FragmentActivity mAct, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        int ei_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_1_PERCENT",50);
        int sn_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_2_PERCENT",50);
        int tf_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_3_PERCENT",50);
        int jp_percent = LocalDB.readData(mAct,"shared_pref_user_file","TRAIT_4_PERCENT",50);

        layoutDataItems.setTrait(trait);
        layoutDataItems.setHcard_no_01(ei_percent);
        layoutDataItems.setHcard_no_02(sn_percent);
        layoutDataItems.setHcard_no_03(tf_percent);
        layoutDataItems.setHcard_no_04(jp_percent);
        layoutDataItems.setLayoutDesign(5021);
        layoutDataItems.setNavigate("bottom_traits_percent");

        return layoutDataItems;
    }

    /**
     * Builds a percentage item from a result array under the same rules as the three-argument
     * getResultSummaryCard: a null array or a null entry keeps 50, and a short array or a
     * non-numeric entry throws.
     */
    private static LayoutDataItems genResultPercentData(FragmentActivity mAct, int trait, String[] data_array)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        int ei_percent = 50, sn_percent = 50, tf_percent = 50, jp_percent = 50;

        if(data_array != null)
        {
            if(data_array[3] != null)
                ei_percent = Integer.parseInt(data_array[3]);
            if(data_array[4] != null)
                sn_percent = Integer.parseInt(data_array[4]);
            if(data_array[5] != null)
                tf_percent = Integer.parseInt(data_array[5]);
            if(data_array[6] != null)
                jp_percent = Integer.parseInt(data_array[6]);
        }

        layoutDataItems.setTrait(trait);
        layoutDataItems.setHcard_no_01(ei_percent);
        layoutDataItems.setHcard_no_02(sn_percent);
        layoutDataItems.setHcard_no_03(tf_percent);
        layoutDataItems.setHcard_no_04(jp_percent);

        layoutDataItems.setLayoutDesign(5021);
        layoutDataItems.setNavigate("bottom_traits_percent");

        return layoutDataItems;
    }

    /**
     * Builds a minimal item with only the trait, design 504 and the "bottom_traits_desc" target.
     */
    private static LayoutDataItems genTraitDescData(FragmentActivity mAct, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTrait(trait);
        layoutDataItems.setLayoutDesign(504);
        layoutDataItems.setNavigate("bottom_traits_desc");

        return layoutDataItems;
    }

    /**
     * Sets only three fields: the trait, design 504 and the "bottom_traits_desc" target.
     */
    private static LayoutDataItems genTraitStandForData(FragmentActivity mAct, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTrait(trait);
        layoutDataItems.setLayoutDesign(504);
        layoutDataItems.setNavigate("bottom_traits_desc");

        return layoutDataItems;
    }

    /**
     * Carries only the trait and design 5051. No text is supplied here, so any content shown for
     * this item does not come from this method.
     */
    private static LayoutDataItems genFamousPeople(int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTrait(trait);
        layoutDataItems.setLayoutDesign(5051);

        return layoutDataItems;
    }

    /**
     * Sets only design 4021 and the trait, with no text.
     */
    private static LayoutDataItems genStrengthData(int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();
        layoutDataItems.setLayoutDesign(4021);
        layoutDataItems.setTrait(trait);

        return layoutDataItems;
    }

    /**
     * Builds a four-slot article card for a trait. Each slot is filled through fields with the
     * same numeric suffix (title, subtitle, tag, premium flag, target and image), so slot 01 is
     * the work article and slot 04 the student article. Changing one field of a slot without its
     * siblings makes that slot's content mismatch.
     */
    private static LayoutDataItems genArticlesCardDesign(int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        // The trait name is joined into the titles by plain concatenation, so trait must index
        // Trait.GET_TRAIT. A name X gives "X at offices or Work Environment".
        String trait_name = Trait.GET_TRAIT[trait];
        String title1 = trait_name + " at offices or Work Environment";
        String title2 = trait_name + " in Love and Romantic relationships";
        String title3 = "What makes an "+trait_name+" Personality type happy.";
        String title4 = "Student with "+trait_name+" Personality Type.";

        layoutDataItems.setHcard_title_01(title1);
        layoutDataItems.setHcard_title_02(title2);
        layoutDataItems.setHcard_title_03(title3);
        layoutDataItems.setHcard_title_04(title4);

        layoutDataItems.setHcard_subtitle_01("Find out what they often do and what they should be aware of at workplaces.");
        layoutDataItems.setHcard_subtitle_02("Learn more about romantic relationships of this type.");
        layoutDataItems.setHcard_subtitle_03("Find out the things which make them feel happy.");
        layoutDataItems.setHcard_subtitle_04("Find out "+trait_name+"s student life and their learning style at school.");

        layoutDataItems.setHcard_tag_01("Career");
        layoutDataItems.setHcard_tag_02("Relationships");
        layoutDataItems.setHcard_tag_03("Overview");
        layoutDataItems.setHcard_tag_04("Career");

        // Each of the four slots is marked non-premium explicitly.
        layoutDataItems.setHcard_premium_01(false);
        layoutDataItems.setHcard_premium_02(false);
        layoutDataItems.setHcard_premium_03(false);
        layoutDataItems.setHcard_premium_04(false);

        layoutDataItems.setHcard_navigate_01("/desc/launch_career_02");     //Work environment
        layoutDataItems.setHcard_navigate_02("/desc/relationships_02");     //Love and Romantic Relationship
        layoutDataItems.setHcard_navigate_03("/desc/overview_02");          //What makes happy
        layoutDataItems.setHcard_navigate_04("/desc/launch_career_01");     //Student life for

        // The image setters are called out of slot order; only the suffix matters, so slot 03, the
        // happiness article, gets the overview image and slot 01 gets the work image.
        layoutDataItems.setHcard_bgimg_03("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/res_image_overview_02.jpg");
        layoutDataItems.setHcard_bgimg_02("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/build_relationships.png");
        layoutDataItems.setHcard_bgimg_01("https://www.appsite.example/Android/Personality_trait_test/_images/_articles/res_img_launch_career_02.jpg");
        layoutDataItems.setHcard_bgimg_04("https://www.appsite.example/Android/Personality_trait_test/_images/_articles/res_img_launch_career_01.jpg");
        layoutDataItems.setTitle("More related articles");
        layoutDataItems.setButton_title("Show all");

        layoutDataItems.setTrait(trait);
        layoutDataItems.setLayoutDesign(11);
        layoutDataItems.setNavigate("traits_desc");


        return layoutDataItems;
    }

    /**
     * Builds a five-slot personal growth card. The title strings are numbered in one order but
     * assigned in another: slot 01 gets the stress title, 02 procrastination, 03 happiness, 04
     * personal growth and 05 time management. The subtitle, tag, number, target and image setters
     * follow that slot order.
     */
    private static LayoutDataItems genPersonalGrowthCardDesign(boolean premium, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        String trait_name = Trait.GET_TRAIT[trait];
        String title1 = "What makes an " + trait_name + " Personality type happy.";
        String title2 = trait_name + " - Ways to Avoid Procrastination.";
        String title3 = "How " + trait_name + " react to stress and relieve them.";
        String title4 = "The Key to Personal Growth for an " + trait_name;
        String title5 = "Time Management tips for " + trait_name + " Types";

        //Card Title
        layoutDataItems.setHcard_title_01(title3);
        layoutDataItems.setHcard_title_02(title2);
        layoutDataItems.setHcard_title_03(title1);
        layoutDataItems.setHcard_title_04(title4);
        layoutDataItems.setHcard_title_05(title5);

        //Card SubTitle
        layoutDataItems.setHcard_subtitle_03("Find out the things which make them feel happy.");
        layoutDataItems.setHcard_subtitle_02("Learn how they can overcome Procrastination");
        layoutDataItems.setHcard_subtitle_01("Learn how to manage stress based on your personality type.");
        layoutDataItems.setHcard_subtitle_04("Learn how to get personal growth and success based on your type.");
        layoutDataItems.setHcard_subtitle_05("Learn how to manage time-based on your personality type.");

        //Card Tags
        layoutDataItems.setHcard_tag_03("Overview");
        layoutDataItems.setHcard_tag_02("Personal Growth");
        layoutDataItems.setHcard_tag_01("Personal Growth");
        layoutDataItems.setHcard_tag_04("Personal Growth");
        layoutDataItems.setHcard_tag_05("Personal Growth");

        // Slot 03, the Overview-tagged happiness article, gets 0, while the four Personal Growth
        // slots get 1.
        layoutDataItems.setHcard_no_01(1);
        layoutDataItems.setHcard_no_02(1);
        layoutDataItems.setHcard_no_03(0);
        layoutDataItems.setHcard_no_04(1);
        layoutDataItems.setHcard_no_05(1);

        //Card Navigation
        layoutDataItems.setHcard_navigate_03("/desc/overview_02");                  //What makes them happy?
        layoutDataItems.setHcard_navigate_02("/desc/personal_growth_02");           //Procrastination
        layoutDataItems.setHcard_navigate_01("/desc/personal_growth_03");           //Stress manage
        layoutDataItems.setHcard_navigate_04("/desc/personal_growth_01");           //Personal Growth
        layoutDataItems.setHcard_navigate_05("/desc/personal_growth_04");           //Time Management

        //Card Image
        layoutDataItems.setHcard_bgimg_03("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/res_image_overview_02.jpg");
        layoutDataItems.setHcard_bgimg_02("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/res_image_growth_02.jpg");
        layoutDataItems.setHcard_bgimg_01("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/res_image_growth_03.jpg");
        layoutDataItems.setHcard_bgimg_04("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/launch_career_01.jpg");
        layoutDataItems.setHcard_bgimg_05("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/res_image_growth_04.png");

        layoutDataItems.setButton_title("View All");
        layoutDataItems.setTitle("Key to Personal Growth");

        layoutDataItems.setTrait(trait);
        layoutDataItems.setLayoutDesign(11);
        // The caller passes in the premium flag, and it applies to the whole card rather than to
        // single slots.
        layoutDataItems.setPremium(premium);
        layoutDataItems.setNavigate("traits_desc");

        return layoutDataItems;
    }

    /**
     * Builds a five-slot career card. Slot 01 is the workplace article and slot 02 the student
     * article, matching the numbering of the title strings. The image, target and subtitle setters
     * are written out of order but keep those pairings, and the card also sets num to 3 and
     * display to true.
     */
    private static LayoutDataItems genHCareerCardDesign(boolean premium, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        String trait_name = Trait.GET_TRAIT[trait];

        String title1 = trait_name + " at offices or Work Environment";
        String title2 = "Student with "+trait_name+" Personality Type.";
        String title3 = "Best Career Options for " + trait_name + " to pursue.";
        String title4 = "Worst Career choices for " +trait_name + "s to avoid.";
        String title5 = trait_name + " competencies and challenges at work.";

        layoutDataItems.setHcard_title_01(title1);
        layoutDataItems.setHcard_title_02(title2);
        layoutDataItems.setHcard_title_03(title3);
        layoutDataItems.setHcard_title_04(title4);
        layoutDataItems.setHcard_title_05(title5);

        layoutDataItems.setHcard_bgimg_02("https://www.appsite.example/Android/Personality_trait_test/_images/_articles/res_img_launch_career_01.jpg");
        layoutDataItems.setHcard_bgimg_01("https://www.appsite.example/Android/Personality_trait_test/_images/_articles/res_img_launch_career_02.jpg");
        layoutDataItems.setHcard_bgimg_03("https://www.appsite.example/Android/Personality_trait_test/_images/_articles/res_img_launch_career_04.jpg");
        layoutDataItems.setHcard_bgimg_04("https://www.appsite.example/Android/Personality_trait_test/_images/_articles/res_img_launch_career_05.jpg");
        layoutDataItems.setHcard_bgimg_05("https://www.appsite.example/Android/Personality_trait_test/_images/_articles/res_img_launch_career_06.jpg");

        layoutDataItems.setHcard_tag_01("CAREER");
        layoutDataItems.setHcard_tag_02("CAREER");
        layoutDataItems.setHcard_tag_03("CAREER");
        layoutDataItems.setHcard_tag_04("CAREER");
        layoutDataItems.setHcard_tag_05("CAREER");

        layoutDataItems.setHcard_navigate_02("/desc/launch_career_01");     //Student life for
        layoutDataItems.setHcard_navigate_01("/desc/launch_career_02");     //Present work environment
        layoutDataItems.setHcard_navigate_03("/desc/launch_career_04");     //Best Career
        layoutDataItems.setHcard_navigate_04("/desc/launch_career_05");     //Worst Career
        layoutDataItems.setHcard_navigate_05("/desc/launch_career_06");     //Competencies and challenges

        layoutDataItems.setHcard_subtitle_02("Find out "+trait_name+"s student life and their learning style at school.");
        layoutDataItems.setHcard_subtitle_01("Find out what they often do and what they should be aware of at workplaces.");
        layoutDataItems.setHcard_subtitle_03("Some jobs and careers that they may enjoy.");
        layoutDataItems.setHcard_subtitle_04("Learn why some career options are not recommended to them.");
        layoutDataItems.setHcard_subtitle_05("Learn about their work-related strengths and weaknesses.");

        layoutDataItems.setButton_title("View All");
        layoutDataItems.setTitle("Launch your career");

        layoutDataItems.setTrait(trait);
        layoutDataItems.setLayoutDesign(11);
        layoutDataItems.setNum(3);
        layoutDataItems.setPremium(premium);
        layoutDataItems.setNavigate("traits_desc");
        layoutDataItems.setDisplay(true);

        return layoutDataItems;
    }

    /**
     * Builds a five-slot relationship card. The titles are swapped on assignment, so slot 01 is
     * love and romance and slot 02 is communication. The image, subtitle and target for each slot
     * follow that swap, and the card sets num to 4 and display to true.
     */
    private static LayoutDataItems genRelationshipCardDesign(boolean premium, int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        String trait_name = Trait.GET_TRAIT[trait];

        String title1 = "Communication Style of " + trait_name + " Personality type";
        String title2 = trait_name + " in Love and Romantic relationships";
        String title3 = "What attracts an " + trait_name + " & How can they like You.";
        String title4 = "The " + trait_name + " types Friendships Experience.";
        String title5 = "Parenting style of the "+trait_name+" Personality types.";

        layoutDataItems.setHcard_title_01(title2);
        layoutDataItems.setHcard_title_02(title1);
        layoutDataItems.setHcard_title_03(title3);
        layoutDataItems.setHcard_title_04(title4);
        layoutDataItems.setHcard_title_05(title5);

        layoutDataItems.setHcard_bgimg_02("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/res_image_relationships_01.jpg");
        layoutDataItems.setHcard_bgimg_01("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/build_relationships.png");
        layoutDataItems.setHcard_bgimg_03("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/res_image_relationships_03.png");
        layoutDataItems.setHcard_bgimg_04("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/relationship_friends_01.jpg");
        layoutDataItems.setHcard_bgimg_05("https://www.appsite.example/Android/Personality_trait_test/_images/_homepage/relationship_parenthood_01.jpg");

        layoutDataItems.setHcard_tag_01("Relationships");
        layoutDataItems.setHcard_tag_02("Relationships");
        layoutDataItems.setHcard_tag_03("Relationships");
        layoutDataItems.setHcard_tag_04("Relationships");
        layoutDataItems.setHcard_tag_05("Relationships");

        layoutDataItems.setTrait(trait);
        layoutDataItems.setHcard_subtitle_02("How they communicate and what they should be aware of.");
        layoutDataItems.setHcard_subtitle_01("Learn more about romantic relationships of this type.");
        layoutDataItems.setHcard_subtitle_03("Learn what and how to attract people with this personality type.");
        layoutDataItems.setHcard_subtitle_04("Here is everything you need to know about the "+trait_name+" friends.");
        layoutDataItems.setHcard_subtitle_05("Here is everything you need to know about "+trait_name+" parenting.");

        layoutDataItems.setHcard_navigate_02("/desc/relationships_01");     //Communication
        layoutDataItems.setHcard_navigate_01("/desc/relationships_02");     //Love and Romantic Relationship
        layoutDataItems.setHcard_navigate_03("/desc/relationships_03");     //Attract Them
        layoutDataItems.setHcard_navigate_04("/desc/relationships_05");     //Friendships
        layoutDataItems.setHcard_navigate_05("/desc/relationships_06");     //Parenthood

        layoutDataItems.setButton_title("View All");
        layoutDataItems.setTitle("Build strong relationships");

        layoutDataItems.setTrait(trait);
        layoutDataItems.setLayoutDesign(11);
        layoutDataItems.setNum(4);
        layoutDataItems.setNavigate("traits_desc");
        layoutDataItems.setPremium(premium);
        layoutDataItems.setDisplay(true);

        return layoutDataItems;
    }

    /**
     * The intro card's text comes from string resources, so it follows the device locale; the
     * image field holds the literal "default".
     */
    private static LayoutDataItems genIntroCardVideo(FragmentActivity mAct)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTitle(mAct.getString(R.string.intro_card_video_title));
        layoutDataItems.setSubtitle(mAct.getString(R.string.intro_card_video_subtitle));
        layoutDataItems.setTag(mAct.getString(R.string.msg_intro_video));
        layoutDataItems.setLayoutDesign(201);
        layoutDataItems.setImg("default");
        // The navigation field here holds a fixed identifier string instead of one of the route or
        // action names used by the other items.
        layoutDataItems.setNavigate("Kx8J-Phs6Pc");

        return layoutDataItems;
    }

    /**
     * Builds the two-test card. Test 1 uses the short-test, 10-minute and free strings, and test 2
     * the full-test, 35-minute and premium strings; both images are set to "default".
     */
    private static LayoutDataItems genCardTestData(FragmentActivity mAct)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTest1(mAct.getString(R.string.msg_short_test));
        layoutDataItems.setTest1_img("default");
        layoutDataItems.setTest1_time(mAct.getString(R.string.msg_10_mins));
        layoutDataItems.setTest1_tag(mAct.getString(R.string.msg_free));

        layoutDataItems.setLayoutDesign(501);

        layoutDataItems.setTest2(mAct.getString(R.string.msg_full_test));
        layoutDataItems.setTest2_img("default");
        layoutDataItems.setTest2_time(mAct.getString(R.string.msg_35_mins));
        layoutDataItems.setTest2_tag(mAct.getString(R.string.msg_premium));

        return layoutDataItems;
    }

    /**
     * Builds the home-page article card. Its premium flag comes from
     * BillingUtilities.hasPremiumAccess when the card is built, so a change in purchase state
     * shows only after the home list is rebuilt.
     */
    private static LayoutDataItems genHCardDesign1(FragmentActivity mAct)
    {
        boolean premium = BillingUtilities.hasPremiumAccess(mAct);
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setHcard_title_01("In-depth profile of all \n16 Personality types");
        layoutDataItems.setHcard_title_02("Launch your career with personality tests.");
        layoutDataItems.setHcard_title_03("How does personality affect our relationships?");
        layoutDataItems.setHcard_title_04("How to ace personality tests in Hiring process?");

        layoutDataItems.setHcard_bgimg_01("https://www.appsite.example//Android/Personality_trait_test/_images/_homepage/diversity.jpg");
        layoutDataItems.setHcard_bgimg_02("https://www.appsite.example//Android/Personality_trait_test/_images/_homepage/res_image_career_path.png");
        layoutDataItems.setHcard_bgimg_03("https://www.appsite.example//Android/Personality_trait_test/_images/_homepage/build_relationships.png");
        layoutDataItems.setHcard_bgimg_04("https://www.appsite.example/Android/Personality_trait_test/_images/_articles/res_img_launch_career_08.jpg");

        layoutDataItems.setHcard_tag_01("Personality");
        layoutDataItems.setHcard_tag_02("Perfect Career");
        layoutDataItems.setHcard_tag_03("Relationships");
        layoutDataItems.setHcard_tag_04("Career");

        layoutDataItems.setHcard_subtitle_01("Discover why people talk and behave the way they do.");
        layoutDataItems.setHcard_subtitle_02("How to find your dream job by learning your natural strengths.");
        layoutDataItems.setHcard_subtitle_03("Understand and Build stronger relationships with your loved ones.");
        layoutDataItems.setHcard_subtitle_04("Learn why Personality Tests have become a recruitment trend.");

        // The targets mix plain names such as "traits" and "fragment_career" with content paths,
        // so whatever handles navigation receives both forms.
        layoutDataItems.setHcard_navigate_01("traits");      //Personalities
        layoutDataItems.setHcard_navigate_02("fragment_career");     //Career
        layoutDataItems.setHcard_navigate_03("/content/strings/values/en/articles/relationships_articles");      //Relationship
        layoutDataItems.setHcard_navigate_04("/content/strings/values/en/articles/launch_career_08");

        // Display is false here, while the trait-specific career and relationship cards set it to
        // true.
        layoutDataItems.setDisplay(false);
        layoutDataItems.setPremium(premium);
        layoutDataItems.setLayoutDesign(11);

        return layoutDataItems;
    }

    /**
     * Builds a three-slot article card whose titles start with the trait name; it sets no premium
     * flag and no trait field.
     */
    private static LayoutDataItems genResultPageHcard(int trait)
    {
        String trait_name = Trait.GET_TRAIT[trait];

        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setHcard_title_01(trait_name+" Personal Growth");
        layoutDataItems.setHcard_title_02(trait_name+" Career Success");
        layoutDataItems.setHcard_title_03(trait_name+" Relationships");

        layoutDataItems.setHcard_bgimg_01("https://www.appsite.example//Android/Personality_trait_test/_images/_homepage/diversity.jpg");
        layoutDataItems.setHcard_bgimg_02("https://www.appsite.example//Android/Personality_trait_test/_images/_homepage/res_image_career_path.png");
        layoutDataItems.setHcard_bgimg_03("https://www.appsite.example//Android/Personality_trait_test/_images/_homepage/build_relationships.png");

        layoutDataItems.setHcard_tag_01("Personality");
        layoutDataItems.setHcard_tag_02("Perfect Career");
        layoutDataItems.setHcard_tag_03("Relationships");

        layoutDataItems.setHcard_subtitle_01("Personality development and tips for Personal growth and Success.");
        layoutDataItems.setHcard_subtitle_02("Discover your optimal career path and launch your career.");
        layoutDataItems.setHcard_subtitle_03("Unlocks important insights into developing stronger relationships.");

        layoutDataItems.setHcard_navigate_01("/desc/overview");      //Personal growth
        layoutDataItems.setHcard_navigate_02("/desc/career");     //Career
        layoutDataItems.setHcard_navigate_03("/desc/relationships");      //Relationship

        layoutDataItems.setDisplay(false);
        layoutDataItems.setTitle("More articles");
        layoutDataItems.setLayoutDesign(11);

        return layoutDataItems;
    }

    /**
     * Builds an item with design 15 and no other field set.
     */
    private static LayoutDataItems genTraitIconData()
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setLayoutDesign(15);

        return layoutDataItems;
    }

    /**
     * Builds the About App section with three rows. Here the Hcard_no fields hold drawable
     * resource ids for the row icons, not percentages as in the result cards.
     */
    private static LayoutDataItems getAboutPageAppData_01(Context mContext)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setSectionName("About App");

        // These fallback values remain in use when the package lookup fails.
        String app_version = "5.0.1";
        int app_code = 24;

        // If looking up the app's own package throws NameNotFoundException, the stack trace is
        // printed and the fallbacks are kept.
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            app_version = pInfo.versionName;
            // versionCode is the older int version field of PackageInfo.
            app_code = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        layoutDataItems.setHcard_title_01("Personality Trait Test");
        layoutDataItems.setHcard_subtitle_01("Version: "+ app_version + "." + app_code);
        // The first row gets a null navigation target, while the other two rows carry the action
        // names "open_rating_dialog" and "share_app".
        layoutDataItems.setHcard_navigate_01(null);
        layoutDataItems.setHcard_no_01(R.drawable.app_logo);

        layoutDataItems.setHcard_title_02("Rate and Review");
        layoutDataItems.setHcard_subtitle_02("If you are enjoying our app, kindly take a moment to rate it.");
        layoutDataItems.setHcard_navigate_02("open_rating_dialog");
        layoutDataItems.setHcard_no_02(R.drawable.res_icon_rating);

        layoutDataItems.setHcard_title_03("Share and Invite");
        layoutDataItems.setHcard_subtitle_03("Share app with your friends and family to find out their types.");
        layoutDataItems.setHcard_navigate_03("share_app");
        layoutDataItems.setHcard_no_03(R.drawable.res_icon_speaker);

        layoutDataItems.setLayoutDesign(4103);
        return layoutDataItems;
    }

    /**
     * Builds the legal section with four rows: contact, privacy policy, terms and licences. The
     * targets mix an action name, web addresses and "licence".
     */
    private static LayoutDataItems getAboutPageAppData_02()
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setSectionName("Legal Information");

        layoutDataItems.setHcard_title_01("Contact Person");
        layoutDataItems.setHcard_subtitle_01("Jordan Blake - Feel free to connect for any issues, request or opportunities.");
        layoutDataItems.setHcard_navigate_01("Dialog_developer");
        layoutDataItems.setHcard_no_01(R.drawable.res_icon_email);

        layoutDataItems.setHcard_title_02("Privacy policy");
        layoutDataItems.setHcard_subtitle_02("Explains what information we collect and why, and how to review and update it.");
        layoutDataItems.setHcard_navigate_02("https://www.appsite.example/private");
        layoutDataItems.setHcard_no_02(R.drawable.res_icon_privacy);

        layoutDataItems.setHcard_title_03("Terms of Service");
        layoutDataItems.setHcard_subtitle_03("Describes the rules you agree to when using our services.");
        layoutDataItems.setHcard_navigate_03("https://www.appsite.example/terms");
        layoutDataItems.setHcard_no_03(R.drawable.res_icon_terms_of_service);

        layoutDataItems.setHcard_title_04("Open-source Licenses");
        layoutDataItems.setHcard_subtitle_04("List of open source libraries that are compiled into the app.");
        layoutDataItems.setHcard_navigate_04("licence");
        layoutDataItems.setHcard_no_04(R.drawable.res_icon_licence);

        layoutDataItems.setLayoutDesign(4104);
        return layoutDataItems;
    }

    /**
     * Builds the two-row follow-us section, which the about, help and account pages all add
     * unchanged.
     */
    private static LayoutDataItems getAboutFollowUsData()
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setSectionName("Follow us on");

        layoutDataItems.setHcard_title_01("Instagram");
        layoutDataItems.setHcard_subtitle_01("Connect, follow and have a conversation with us.");
        layoutDataItems.setHcard_navigate_01("https://www.instagram.com/personalitytraittest");
        layoutDataItems.setHcard_no_01(R.drawable.res_icon_instagram);


        layoutDataItems.setHcard_title_02("Facebook");
        layoutDataItems.setHcard_subtitle_02("Like us now and join the conversation on facebook!");
        layoutDataItems.setHcard_navigate_02("https://www.facebook.com/personalitytraittest");
        layoutDataItems.setHcard_no_02(R.drawable.res_icon_facebook);

        layoutDataItems.setLayoutDesign(4102);      //Card with 2 entry
        return layoutDataItems;
    }

    /**
     * Builds the account settings section with five rows. Row 2 depends on the stored subscription
     * status and row 5 on the Firebase user who is signed in.
     */
    private static LayoutDataItems getAccountPageData_01(FragmentActivity mAct)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setSectionName("Account Settings");

        layoutDataItems.setHcard_title_01("Update profile");
        layoutDataItems.setHcard_subtitle_01("Tap to edit your display name and profile photo.");
        layoutDataItems.setHcard_navigate_01("update_profile");
        layoutDataItems.setHcard_no_01(R.drawable.res_icon_edit);

        // The status is read from local storage under "PREMIUM", and is "none" when nothing is
        // stored.
        String subscription_status = LocalDB.readData(mAct,"PREMIUM","none");
        String sub_msg ;

        // Matching ignores case. Any status other than the four listed, including "none", falls
        // through to the promotional message.
        if(subscription_status.equalsIgnoreCase("subs_basic"))
            sub_msg = "Basic Membership Plan";
        else if(subscription_status.equalsIgnoreCase("subs_premium"))
            sub_msg = "Premium Membership Plan";
        else if(subscription_status.equalsIgnoreCase("subs_unlimited"))
            sub_msg = "Unlimited Membership Plan";
        else if(subscription_status.equalsIgnoreCase("expired"))
            sub_msg = "Membership Plan Expired";
        else sub_msg = "Get access to premium contents and get rid of annoying ads.";

        // The title tests only for "none". An unrecognised status such as "trial" therefore shows
        // the promotional subtitle with the title "Manage subscription", while "subs_premium"
        // shows "Premium Membership Plan" with the same title.
        String title2 = (subscription_status.equalsIgnoreCase("none"))? "Unlock Membership" : "Manage subscription";
        layoutDataItems.setHcard_title_02(title2);
        layoutDataItems.setHcard_subtitle_02(sub_msg);
        layoutDataItems.setHcard_navigate_02("subscriptions");
        // The icon uses the same test as the title: the unlock icon appears only for "none", and
        // the premium icon for every other status.
        layoutDataItems.setHcard_no_02((subscription_status.equalsIgnoreCase("none"))? R.drawable.res_icon_unlock : R.drawable.res_icon_premium);

        layoutDataItems.setHcard_title_03("My Test records");
        layoutDataItems.setHcard_subtitle_03("Manage all your old personality test results.");
        layoutDataItems.setHcard_navigate_03("test_records");
        layoutDataItems.setHcard_no_03(R.drawable.res_icon_reports);

        layoutDataItems.setHcard_title_04("My Downloads");
        layoutDataItems.setHcard_subtitle_04("Manage all your test reports and pdf files");
        layoutDataItems.setHcard_navigate_04("fragment_my_reports");
        layoutDataItems.setHcard_no_04(R.drawable.res_icon_file_download);

        // With no signed-in user the logout subtitle is an empty string; otherwise it names the
        // user's email.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String logout_msg = (user != null)? "Currently logged in as "+ user.getEmail() : "";

        layoutDataItems.setHcard_title_05("Logout");
        layoutDataItems.setHcard_subtitle_05(logout_msg);
        layoutDataItems.setHcard_navigate_05("logout_user_account");
        layoutDataItems.setHcard_no_05(R.drawable.res_icon_logout);

        layoutDataItems.setLayoutDesign(4105);
        return layoutDataItems;
    }

    /**
     * Builds the four-row privacy section used when the user is not ads-free. It starts with the
     * ad personalisation row and uses design 4104.
     */
    private static LayoutDataItems getAccountPageData_02(FragmentActivity mAct)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();
        layoutDataItems.setSectionName("Privacy Settings");

        layoutDataItems.setHcard_title_01("Ad personalisation");
        layoutDataItems.setHcard_subtitle_01("Control the information that service providers uses to show you ads.");
        layoutDataItems.setHcard_navigate_01("open_ads_consent_form");
        layoutDataItems.setHcard_no_01(R.drawable.res_icon_speaker);

        layoutDataItems.setHcard_title_02("Privacy policy");
        layoutDataItems.setHcard_subtitle_02("Explains what information we collect and why, and how to review and update it.");
        layoutDataItems.setHcard_navigate_02("https://www.appsite.example/private");
        layoutDataItems.setHcard_no_02(R.drawable.res_icon_privacy);

        layoutDataItems.setHcard_title_03("Terms of service");
        layoutDataItems.setHcard_subtitle_03("Describes the rules you agree to when using our services.");
        layoutDataItems.setHcard_navigate_03("https://www.appsite.example/terms");
        layoutDataItems.setHcard_no_03(R.drawable.res_icon_terms_of_service);

        layoutDataItems.setHcard_title_04("Delete account");
        layoutDataItems.setHcard_subtitle_04("You will no longer be able to access any of your stored data and account forever.");
        layoutDataItems.setHcard_navigate_04("fragment_delete_user");
        layoutDataItems.setHcard_no_04(R.drawable.res_icon_delete);

        layoutDataItems.setLayoutDesign(4104);
        return layoutDataItems;
    }

    /**
     * Builds the three-row privacy section for ads-free users: the same privacy, terms and delete
     * rows without ad personalisation, moved up one slot each, with design 4103.
     */
    private static LayoutDataItems getAccountPageData_03(FragmentActivity mAct)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();
        layoutDataItems.setSectionName("Privacy Settings");

        layoutDataItems.setHcard_title_01("Privacy policy");
        layoutDataItems.setHcard_subtitle_01("Explains what information we collect and why, and how to review and update it.");
        layoutDataItems.setHcard_navigate_01("https://www.appsite.example/private");
        layoutDataItems.setHcard_no_01(R.drawable.res_icon_privacy);

        layoutDataItems.setHcard_title_02("Terms of service");
        layoutDataItems.setHcard_subtitle_02("Describes the rules you agree to when using our services.");
        layoutDataItems.setHcard_navigate_02("https://www.appsite.example/terms");
        layoutDataItems.setHcard_no_02(R.drawable.res_icon_terms_of_service);

        layoutDataItems.setHcard_title_03("Delete account");
        layoutDataItems.setHcard_subtitle_03("You will no longer be able to access any of your stored data and account forever.");
        layoutDataItems.setHcard_navigate_03("fragment_delete_user");
        layoutDataItems.setHcard_no_03(R.drawable.res_icon_delete);

        layoutDataItems.setLayoutDesign(4103);
        return layoutDataItems;
    }

    /**
     * Builds the two-row feedback section; its targets are the action names "email_issue" and
     * "email_bugs".
     */
    private static LayoutDataItems getShareFeedbackData()
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setSectionName("Share feedback");

        layoutDataItems.setHcard_title_01("Contact Us");
        layoutDataItems.setHcard_subtitle_01("Got a question, issue or comment. Feel free to write to us.");
        layoutDataItems.setHcard_navigate_01("email_issue");
        layoutDataItems.setHcard_no_01(R.drawable.res_icon_email);

        layoutDataItems.setHcard_title_02("Report a bug");
        layoutDataItems.setHcard_subtitle_02("Kindly let us know if something isn't working.");
        layoutDataItems.setHcard_navigate_02("email_bugs");
        layoutDataItems.setHcard_no_02(R.drawable.res_icon_report_bug);

        layoutDataItems.setLayoutDesign(4102);      //Card with 2 entry
        return layoutDataItems;
    }

    /**
     * Builds an item with only design 412 set.
     */
    private static LayoutDataItems getHelpCenterData()
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();
        layoutDataItems.setLayoutDesign(412);
        return  layoutDataItems;
    }

    /**
     * Builds a single call-to-action item with design 411 and the target "email_priority".
     */
    private static LayoutDataItems getPrioritySupportData()
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();
        layoutDataItems.setTitle("Priority Support");
        layoutDataItems.setSubtitle("We offer priority support to our paid members, so we can help more quickly and on priority.");
        layoutDataItems.setNavigate("email_priority");
        layoutDataItems.setButton_title("Contact priority support team");
        layoutDataItems.setLayoutDesign(411);
        return  layoutDataItems;
    }

    /**
     * Builds a call-to-action item in the same shape as getPrioritySupportData, with the target
     * "email_idea".
     */
    private static LayoutDataItems getSuggestFeatureData()
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();
        layoutDataItems.setTitle("Suggest a Feature");
        layoutDataItems.setSubtitle("We love hearing from our users and always look for ways to improve our product.");
        layoutDataItems.setNavigate("email_idea");
        layoutDataItems.setButton_title("Submit a new Idea or Feature");
        layoutDataItems.setLayoutDesign(411);
        return  layoutDataItems;
    }

    /**
     * Builds the trait overview link item with design 424. The "10 articles" tag is fixed text,
     * not a count computed from content, and no button title is set.
     */
    private static LayoutDataItems getPersonalGrowthData(int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTitle(Trait.GET_TRAIT[trait] + " Personal Growth");
        layoutDataItems.setSubtitle("Find the key to Personal Growth and Success based on your personality results");
        layoutDataItems.setDrawable_num(R.drawable.trait_istj_icon);
        layoutDataItems.setNavigate("/desc/overview");
        layoutDataItems.setTag("10 articles");
        layoutDataItems.setLayoutDesign(424);
        layoutDataItems.setTrait(trait);
        layoutDataItems.setSectionName("Overview");

        return layoutDataItems;
    }

    /**
     * Builds the relationships link item with design 424, the fixed tag "6 articles" and a "Start
     * Reading" button.
     */
    private static LayoutDataItems getRelationshipLessonData(int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTitle(Trait.GET_TRAIT[trait] + " Relationships");
        layoutDataItems.setSubtitle("Unlocks important insights into developing more stronger relationships");
        layoutDataItems.setDrawable_num(R.drawable.res_icon_relationship_broken);
        layoutDataItems.setNavigate("/desc/relationships");
        layoutDataItems.setTag("6 articles");
        layoutDataItems.setLayoutDesign(424);
        layoutDataItems.setTrait(trait);
        layoutDataItems.setButton_title("Start Reading");
        layoutDataItems.setSectionName("Relationships");

        return layoutDataItems;
    }

    /**
     * Builds the career path link item with design 424, the fixed tag "8 articles" and a "Start
     * Reading" button.
     */
    private static LayoutDataItems getCareerLessonData(int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTitle(Trait.GET_TRAIT[trait] + " Career Path");
        layoutDataItems.setSubtitle("Discover your optimal career path based on your personality type and launch your career.");
        layoutDataItems.setDrawable_num(R.drawable.res_icon_career_path);
        layoutDataItems.setNavigate("/desc/career");
        layoutDataItems.setTag("8 articles");
        layoutDataItems.setLayoutDesign(424);
        layoutDataItems.setButton_title("Start Reading");
        layoutDataItems.setSectionName("Career");
        layoutDataItems.setTrait(trait);

        return layoutDataItems;
    }

    /**
     * Builds the PDF report item. The trait is stored, but none of its text uses it, so the title,
     * subtitle and the fixed "16 pages" tag are the same for every trait.
     */
    private static LayoutDataItems getTestReport(int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTitle("Get Personality Test Report in PDF");
        layoutDataItems.setSubtitle("Download a copy of your personality test results in PDF.");
        layoutDataItems.setDrawable_num(R.drawable.res_icon_result);
        layoutDataItems.setNavigate("bottom_frag_profile_reports");
        layoutDataItems.setTag("16 pages");
        layoutDataItems.setLayoutDesign(424);
        layoutDataItems.setTrait(trait);
        layoutDataItems.setButton_title("Download");
        layoutDataItems.setSectionName("Personality");

        return layoutDataItems;
    }

    /**
     * Builds the career report item, whose title starts with the trait name; its target is
     * "bottom_frag_career_reports" and its tag the fixed "21 pages".
     */
    private static LayoutDataItems getCareerReport(int trait)
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setTitle(Trait.GET_TRAIT[trait] + " Career Report");
        layoutDataItems.setSubtitle("Get your career report and find the careers choices that are tailored to your unique talent.");
        layoutDataItems.setDrawable_num(R.drawable.res_icon_launch);
        layoutDataItems.setNavigate("bottom_frag_career_reports");
        layoutDataItems.setTag("21 pages");
        layoutDataItems.setLayoutDesign(424);
        layoutDataItems.setButton_title("Download");
        layoutDataItems.setSectionName("Career");
        layoutDataItems.setTrait(trait);

        return layoutDataItems;
    }

    /**
     * Builds an item with design 0 and num 32 through setters, instead of using the int
     * constructor that the page methods use for their spacers.
     */
    private static LayoutDataItems getSpace()
    {
        LayoutDataItems layoutDataItems = new LayoutDataItems();

        layoutDataItems.setNum(32);
        layoutDataItems.setLayoutDesign(0);

        return  layoutDataItems;
    }
}
