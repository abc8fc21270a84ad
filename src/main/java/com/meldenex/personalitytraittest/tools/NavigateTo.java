/*
 * Holds two lookups for the app's screens: string constants that name destinations, actions,
 * dialogs and slash-separated content paths, and a factory that turns an integer view type into an
 * inflated row view wrapped in a BaseRecyclerViewHolder subclass. Every member is static and
 * nothing is stored between calls, so callers read the constants directly and call
 * getLayoutViewType with a parent ViewGroup and a type code. Many type codes share one holder
 * class and differ only in the layout file they inflate. Any code without a case gets the same
 * spacer row as code 0. Video opening is handed straight to CustomIntent.
 */
package com.meldenex.personalitytraittest.tools;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.layouts.ButtonDesignLayout_81;
import com.meldenex.personalitytraittest.layouts.CardDesignArticle_10;
import com.meldenex.personalitytraittest.layouts.CardDesignCol2_TestLayout_501;
import com.meldenex.personalitytraittest.layouts.CardDesignCol4_FamousPeople_505;
import com.meldenex.personalitytraittest.layouts.CardDesignCol4_IndTrait_503;
import com.meldenex.personalitytraittest.layouts.CardDesignCol4_TraitPercent_502;
import com.meldenex.personalitytraittest.layouts.CardDesignFeedback_510;
import com.meldenex.personalitytraittest.layouts.CardDesignImageCircle;
import com.meldenex.personalitytraittest.layouts.CardDesignResultPage_426;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_401;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_402;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_403;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_404;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_4040;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_405;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_407;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_408;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_409;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_410;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_410_2;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_410_3;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_410_4;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_410_5;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_411;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_412;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_413;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_414;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_415;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_416;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_419;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_424;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_425;
import com.meldenex.personalitytraittest.layouts.CardDesignTraitIcon;
import com.meldenex.personalitytraittest.layouts.CardDesignTraitReports;
import com.meldenex.personalitytraittest.layouts.CardDesignTraits;
import com.meldenex.personalitytraittest.layouts.EmptyLayout;
import com.meldenex.personalitytraittest.layouts.FullPageLayout_21;
import com.meldenex.personalitytraittest.layouts.HeaderTitle;
import com.meldenex.personalitytraittest.layouts.HorizontalCircleImageView;
import com.meldenex.personalitytraittest.layouts.HorizontalRecyclerView_01;
import com.meldenex.personalitytraittest.layouts.HorizontalRecyclerView_02;
import com.meldenex.personalitytraittest.layouts.HorizontalTraitIconView;
import com.meldenex.personalitytraittest.layouts.InstructionPageLayout_420;
import com.meldenex.personalitytraittest.layouts.IntroVideoCardDesign;
import com.meldenex.personalitytraittest.layouts.ItemRowDropDownDesign_311;
import com.meldenex.personalitytraittest.layouts.ItemRowListDesign_02;
import com.meldenex.personalitytraittest.layouts.ItemRowListDesign_06;
import com.meldenex.personalitytraittest.layouts.ItemRowListDesign_301;
import com.meldenex.personalitytraittest.layouts.ItemRowListDesign_307;
import com.meldenex.personalitytraittest.layouts.ItemRowTestRecords_310;
import com.meldenex.personalitytraittest.layouts.ItemRow_02_SectionDesign_351;
import com.meldenex.personalitytraittest.layouts.ItemRow_03_SectionDesign_352;
import com.meldenex.personalitytraittest.layouts.ShareButtonLayout_508;
import com.meldenex.personalitytraittest.layouts.TextBlockSectionDesign_171;
import com.meldenex.personalitytraittest.layouts.TextBody1_Design_161;
import com.meldenex.personalitytraittest.layouts.TextBody1_Design_164;
import com.meldenex.personalitytraittest.layouts.TextBody2_Design_162;
import com.meldenex.personalitytraittest.layouts.TextHeaderDesign_151;
import com.meldenex.personalitytraittest.layouts.TextImageDesign_150;
import com.meldenex.personalitytraittest.layouts.TextLayout;
import com.meldenex.personalitytraittest.layouts.TextTag_Design_163;
import com.meldenex.personalitytraittest.layouts.TextTitleDesign_155;
import com.meldenex.personalitytraittest.layouts.VerticalRecyclerView;
import com.meldenex.personalitytraittest.layouts.VerticalRecyclerView_01;
import com.meldenex.personalitytraittest.layouts.YoutubeVideoCard;
import com.meldenex.personalitytraittest.layouts.YoutubeVideoCard_199;
import com.meldenex.personalitytraittest.tools.ui.CustomIntent;

/**
 * Used only through static members: the class has no instance fields and no setup, so nothing has
 * to be created or called before its constants or methods are used.
 */
public class NavigateTo {


    /**
     * These are public static final String literals, so Java treats them as compile-time constants
     * and copies the values into every class that reads them; a changed value reaches those
     * classes only when they are recompiled as well.
     */
    public static final String OPEN_NOTIFICATION = "notification";
    public static final String OPEN_PERMISSION_SETTINGS = "permission_settings";
    public static final String REWARD_ADS_FRAGMENT = "reward_ads_fragment";
    /**
     * The five email_ values are all distinct, so an exact string comparison tells them apart;
     * they share only the email_ prefix.
     */
    public static final String EMAIL_IDEA = "email_idea";
    public static final String EMAIL_BUGS = "email_bugs";
    public static final String EMAIL_ISSUE = "email_issue";
    public static final String EMAIL_AADITYA = "email_developer";
    public static final String OPEN_ADS_CONSENT_FORM = "open_ads_consent_form";
    public static final String ARTICLE_ADS_FRAGMENT = "article_ads_fragment";
    public static final String EMAIL_PRIORITY = "email_priority";
    public static final String FRAGMENT_PROMO_BILLING = "fragment_promo_billing";
    public static final String FRAGMENT_CAREER = "fragment_career";
    public static final String FRAGMENT_DELETE_USER = "fragment_delete_user";
    public static final String BOTTOM_LOGIN_DIALOG = "bottom_login_dialog";
    public static final String FRAGMENT_MY_REPORTS = "fragment_my_reports";
    public static final String OPEN_RATING_DIALOG = "open_rating_dialog";
    public static final String BOTTOM_FAQS_DESC = "bottom_faqs_desc";
    public static final String BOTTOM_FRAG_TERMS = "bottom_frag_terms";
    /**
     * Unlike the path-style values further down, this value has no leading slash, and unlike the
     * snake-case keys around it, it contains a slash in the middle.
     */
    public static final String NEWS_FEEDS = "content/feed";
    public static final String INSTRUCTIONS = "instructions_fragment";

    /**
     * TRAITS and TRAITS_PROFILE differ only by a suffix, so a prefix test on "traits" would match
     * both values; an exact comparison separates them.
     */
    public static final String UPDATE_PROFILE = "update_profile";
    public static final String TEST_RECORDS = "test_records";
    public static final String TRAITS = "traits";
    public static final String TRAITS_PROFILE = "traits_profile";
    public static final String OLD_TEST_RECORDS = "old_test_records";

    public static final String GENERAL_SETTINGS = "general_settings";
    public static final String SUBSCRIPTIONS = "subscriptions";
    public static final String SHARE_APP = "share_app";
    public static final String LOGOUT_USER_ACCOUNT = "logout_user_account";
    /**
     * The four SHARE_ON_ values and SHARE_RESULT are camelCase rather than snake case like the
     * keys around them; String.equals is case-sensitive, so they match only as spelled here.
     */
    public static final String SHARE_ON_FB = "shareOnFacebook";
    public static final String SHARE_ON_WA = "shareOnWhatsapp";
    public static final String SHARE_ON_TWITTER = "shareOnTwitter";
    public static final String SHARE_ON_INSTA = "shareOnInstagram";
    public static final String SHARE_RESULT = "shareResult";
    /**
     * The value reads "billing_activity" rather than echoing the constant name; code that matches
     * on the string sees only the value.
     */
    public static final String BILLING_PAGE = "billing_activity";


    /**
     * Five of these six action values start with action_, but ACTION_CLOSE_ACTIVITY's value starts
     * with close_, so a prefix check on action_ would miss it.
     */
    public static final String ACTION_CLOSE_ACTIVITY = "close_activity";
    public static final String ACTION_ADS_SETTINGS = "action_ads_settings";
    public static final String ACTION_DOWNLOAD_PDF = "action_download_pdf";
    public static final String ACTION_DOWNLOAD_CAREER_PDF = "action_download_career_pdf";
    public static final String ACTION_LOGOUT = "action_logout";
    public static final String ACTION_DELETE_USER = "action_delete_user";

    public static final String HELP = "help";
    public static final String RESULT_PROFILE = "result_profile";
    public static final String ACCOUNT = "account";
    public static final String ABOUT = "about";
    public static final String LICENCE = "licence";
    /**
     * This is the only value in the class that begins with a capital letter; because equals is
     * case-sensitive, "dialog_developer" would not match it.
     */
    public static final String DIALOG_DEVELOPER = "Dialog_developer";

    /*
    Bottom sheet menus
     */
    public static final String BOTTOM_SINGLE_MENU = "bottom_single_menu";
    /**
     * Each bottom-sheet value starts with bottom_, like BOTTOM_FAQS_DESC and BOTTOM_FRAG_TERMS
     * above. BOTTOM_TRAIT_DESC and BOTTOM_TRAIT_PERCENT have "traits" in the plural in their
     * values but not in their names.
     */
    public static final String BOTTOM_FRAG_CAREER_REPORTS = "bottom_frag_career_reports";
    public static final String BOTTOM_FRAG_PROFILE_REPORTS = "bottom_frag_profile_reports";
    public static final String BOTTOM_CHOOSE_TESTS = "bottom_choose_tests";
    public static final String BOTTOM_CHOOSE_REPORTS = "bottom_choose_reports";
    public static final String BOTTOM_TRAIT_DESC = "bottom_traits_desc";
    public static final String BOTTOM_TRAIT_PERCENT = "bottom_traits_percent";
    /**
     * From here on most values are slash-separated paths rather than bare keys; the /desc/ ones
     * share one prefix and differ only in the last segment.
     */
    public static final String FULL_DESC_TRAIT = "/desc/fulldesc_trait";
    public static final String DESC_FULL_COGNITIVE_FUNC = "/desc/fulldesc_cognitive_func";

    /**
     * Not a path: it shares words with BOTTOM_TRAIT_DESC but has no bottom_ prefix, so
     * "traits_desc" and "bottom_traits_desc" are separate keys.
     */
    public static final String TRAIT_DESC = "traits_desc";

    /**
     * A full path that begins with FIREBASE_FRAGMENT's value "/content/". The relationship and
     * career article paths below, and LAUNCH_CAREER_08, share the longer
     * /content/strings/values/en/ stem.
     */
    public static final String FIREBASE_FAQS = "/content/strings/values/en/faqs";
    public static final String VIDEO_FRAG = "video_frag";

    /**
     * Ends with a slash, so appending a bare name such as "feed" gives a path without adding a
     * separator. It is a prefix of every value here that starts with /content/.
     */
    public static final String FIREBASE_FRAGMENT = "/content/";
    public static final String FIREBASE_FRAGMENT_RELATIONSHIP = "/content/strings/values/en/articles/relationships_articles";
    public static final String FIREBASE_CAREER_ARTICLES = "/content/strings/values/en/articles/career_articles";


    //career/choose career at launch
    public static final String LAUNCH_CAREER_01 = "/desc/launch_career_01";
    /**
     * LAUNCH_CAREER_01 to _07 live under /desc/ with two-digit numbers, so they sort in numeric
     * order as text up to 99.
     */
    public static final String LAUNCH_CAREER_02 = "/desc/launch_career_02";
    public static final String LAUNCH_CAREER_03 = "/desc/launch_career_03";
    public static final String LAUNCH_CAREER_04 = "/desc/launch_career_04";
    public static final String LAUNCH_CAREER_05 = "/desc/launch_career_05";
    public static final String LAUNCH_CAREER_06 = "/desc/launch_career_06";
    public static final String LAUNCH_CAREER_07 = "/desc/launch_career_07";
    /**
     * The only member of the launch-career group that is not under /desc/: it sits under
     * /content/strings/values/en/articles, the same tree as the relationship and career article
     * paths above.
     */
    public static final String LAUNCH_CAREER_08 = "/content/strings/values/en/articles/launch_career_08";

    //Overview
    public static final String OVERVIEW_01 = "/desc/overview_01";
    /**
     * OVERVIEW_02 to _04 follow the same /desc/overview_0n pattern as OVERVIEW_01, differing only
     * in the final digit.
     */
    public static final String OVERVIEW_02 = "/desc/overview_02";
    public static final String OVERVIEW_03 = "/desc/overview_03";
    public static final String OVERVIEW_04 = "/desc/overview_04";

    //Relationships
    public static final String BUILD_RELATIONSHIP_01 = "/desc/relationships_01";
    /**
     * The BUILD_RELATIONSHIP_ values use only "relationships" in their path; the word "build"
     * appears only in the constant names.
     */
    public static final String BUILD_RELATIONSHIP_02 = "/desc/relationships_02";
    public static final String BUILD_RELATIONSHIP_03 = "/desc/relationships_03";
    public static final String BUILD_RELATIONSHIP_04 = "/desc/relationships_04";
    public static final String BUILD_RELATIONSHIP_05 = "/desc/relationships_05";
    public static final String BUILD_RELATIONSHIP_06 = "/desc/relationships_06";

    //Personal growth
    public static final String GROWTH_01 = "/desc/personal_growth_01";
    /**
     * The GROWTH_ values carry a personal_growth_ segment that the constant names shorten to
     * GROWTH_.
     */
    public static final String GROWTH_02 = "/desc/personal_growth_02";
    public static final String GROWTH_03 = "/desc/personal_growth_03";
    public static final String GROWTH_04 = "/desc/personal_growth_04";


    //Trait description sections
    public static final String TRAIT_DESC_OVERVIEW = "/desc/overview";
    /**
     * TRAIT_DESC_OVERVIEW's value "/desc/overview" is a prefix of every OVERVIEW_0n value, and
     * TRAIT_DESC_RELATIONSHIPS's "/desc/relationships" is a prefix of every BUILD_RELATIONSHIP_0n
     * value, so these sections and those numbered entries are told apart only by exact comparison.
     */
    public static final String TRAIT_DESC_STRENGTH = "/desc/strength";
    public static final String TRAIT_DESC_WEAKNESS = "/desc/weakness";
    public static final String TRAIT_DESC_RELATIONSHIPS = "/desc/relationships";
    public static final String TRAIT_DESC_CAREER = "/desc/career";


    /**
     * Hands the context and id to CustomIntent.openYoutubeActivity unchanged; no check is made
     * here on either, so any handling of a null or empty id is left to that helper.
     */
    public static void openVideoActivity(Context context, String video_id) {
        CustomIntent.openYoutubeActivity(context, video_id);
    }


    //This function will create a new XML view layout and return the ViewHolder
    public static BaseRecyclerViewHolder getLayoutViewType(ViewGroup parent, int viewType) {

        // The inflater is taken from the parent's context, so inflated views use that context's
        // theme and resources. Every branch then inflates with attachToRoot false: the parent
        // supplies layout parameters for the root view, but the view is not added to it. A
        // RecyclerView adds holder views itself, and adding a view that already has a parent
        // throws.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each case returns, so none needs a break and none falls through. Java rejects duplicate
        // case labels at compile time, so reusing a listed code fails the build. Case order has no
        // effect; 419, 199 and 307 sit out of numeric order but match the same way. Of the
        // fourteen four-digit codes, nine reuse the holder class of the three-digit code they
        // start with; for example, 4021 uses CardDesignSection_402 with layout 402_1.
        switch (viewType) {
            // Codes 0 and 1 both return EmptyLayout but inflate different layouts, item_space and
            // item_empty_vertical. The default branch also inflates item_space, so an unlisted
            // code looks the same as code 0.
            case 0:
                // Each case declares its own local name because all cases of a switch share one
                // block scope, and a second declaration of view would not compile.
                View view = inflater.inflate(R.layout.item_space, parent, false);
                return new EmptyLayout(view);

            case 1:
                View view1 = inflater.inflate(R.layout.item_empty_vertical, parent, false);
                return new EmptyLayout(view1);

            case 10:
                View view_10 = inflater.inflate(R.layout.item_card_section_design_article, parent, false);
                return new CardDesignArticle_10(view_10);

            // Codes 11, 12, 13 and 15 all inflate item_recyclerview_horizontal and differ only in
            // the holder class that binds it, so the type code alone decides which holder class is
            // used for that nested list.
            case 11:
                View view_11 = inflater.inflate(R.layout.item_recyclerview_horizontal, parent, false);
                return new HorizontalRecyclerView_01(view_11);

            case 12:
                View view_12 = inflater.inflate(R.layout.item_recyclerview_horizontal, parent, false);
                return new HorizontalRecyclerView_02(view_12);

            case 13:
                View view_13 = inflater.inflate(R.layout.item_recyclerview_horizontal, parent, false);
                return new HorizontalCircleImageView(view_13);

            // 14 and 16 likewise share item_recyclerview_vertical, with VerticalRecyclerView_01
            // and VerticalRecyclerView as their holders.
            case 14:
                View view_14 = inflater.inflate(R.layout.item_recyclerview_vertical, parent, false);
                return new VerticalRecyclerView_01(view_14);

            case 15:
                View view_15 = inflater.inflate(R.layout.item_recyclerview_horizontal, parent, false);
                return new HorizontalTraitIconView(view_15);

            case 16:
                View view_16 = inflater.inflate(R.layout.item_recyclerview_vertical, parent, false);
                return new VerticalRecyclerView(view_16);

            case 21:
                View view_21 = inflater.inflate(R.layout.item_page_full_design_21, parent, false);
                return new FullPageLayout_21(view_21);

            case 81:
                View view_81 = inflater.inflate(R.layout.item_button_design_01, parent, false);
                return new ButtonDesignLayout_81(view_81);

            // 100, 101 and 102 all return HeaderTitle. The first two use small and medium header
            // layouts, while 102 pairs the same holder with a list-row layout,
            // item_card_row_listitem_view_03.
            case 100:
                View view_100 = inflater.inflate(R.layout.item_header_title_small, parent, false);
                return new HeaderTitle(view_100);

            case 101:
                View view_101 = inflater.inflate(R.layout.item_header_title_medium, parent, false);
                return new HeaderTitle(view_101);

            case 102:
                View view_102 = inflater.inflate(R.layout.item_card_row_listitem_view_03, parent, false);
                return new HeaderTitle(view_102);

            case 150:
                View view_150 = inflater.inflate(R.layout.item_text_image_full_page_150, parent, false);
                return new TextImageDesign_150(view_150);

            case 151:
                View view_151 = inflater.inflate(R.layout.item_text_header_full_page_151, parent, false);
                return new TextHeaderDesign_151(view_151);

            // 152 inflates its own header layout but keeps the 151 holder class.
            case 152:
                View view_152 = inflater.inflate(R.layout.item_text_header_full_page_152, parent, false);
                return new TextHeaderDesign_151(view_152);

            // 153 and 155 both use TextTitleDesign_155, each with its own full-page title layout;
            // the holder class carries 155 in its name even for code 153.
            case 153:
                View view_153 = inflater.inflate(R.layout.item_text_title_full_page_153, parent, false);
                return new TextTitleDesign_155(view_153);

            // TextLayout binds three different text layouts: 154, 156 and 165.
            case 154:
                View view_154 = inflater.inflate(R.layout.item_text_title_154, parent, false);
                return new TextLayout(view_154);

            case 155:
                View view_155 = inflater.inflate(R.layout.item_text_title_full_page_155, parent, false);
                return new TextTitleDesign_155(view_155);

            case 156:
                View view_156_medium = inflater.inflate(R.layout.item_text_header_like_medium_156, parent, false);
                return new TextLayout(view_156_medium);

            case 161:
                View view_161 = inflater.inflate(R.layout.item_text_body1_full_page_161, parent, false);
                return new TextBody1_Design_161(view_161);

            case 162:
                View view_162 = inflater.inflate(R.layout.item_text_body2_full_page_162, parent, false);
                return new TextBody2_Design_162(view_162);

            case 163:
                View view_163 = inflater.inflate(R.layout.item_text_tag_full_page_163, parent, false);
                return new TextTag_Design_163(view_163);

            case 164:
                View view_164 = inflater.inflate(R.layout.item_text_body1_bullet_full_page_164, parent, false);
                return new TextBody1_Design_164(view_164);

            case 165:
                View view_165 = inflater.inflate(R.layout.item_text_body1_regular_165, parent, false);
                return new TextLayout(view_165);

            case 171:
                View view_171 = inflater.inflate(R.layout.item_text_section1_full_page_171, parent, false);
                return new TextBlockSectionDesign_171(view_171);

            // Codes 400 and 4001 are bound by CardDesignSection_403, the same class used for 403
            // and 4031, so four type codes and four layouts share that one holder.
            case 400:
                View view_card_section_design_400 = inflater.inflate(R.layout.item_card_section_design_400, parent, false);
                return new CardDesignSection_403(view_card_section_design_400);

            case 4001:
                View view_card_section_design_400_1 = inflater.inflate(R.layout.item_card_section_design_400_1, parent, false);
                return new CardDesignSection_403(view_card_section_design_400_1);

            case 401:
                View view_card_section_design_401 = inflater.inflate(R.layout.item_card_section_design_401, parent, false);
                return new CardDesignSection_401(view_card_section_design_401);

            case 402:
                View view_card_section_design_402 = inflater.inflate(R.layout.item_card_section_design_402, parent, false);
                return new CardDesignSection_402(view_card_section_design_402);

            // 4021 keeps the 402 holder and changes only the layout, to
            // item_card_section_design_402_1.
            case 4021:
                View view_card_section_design_402_1 = inflater.inflate(R.layout.item_card_section_design_402_1, parent, false);
                return new CardDesignSection_402(view_card_section_design_402_1);

            case 403:
                View view_card_section_design_403 = inflater.inflate(R.layout.item_card_section_design_403, parent, false);
                return new CardDesignSection_403(view_card_section_design_403);

            // 4031 follows the same pattern as 4001: the 403 holder with a _1 layout.
            case 4031:
                View view_card_section_design_403_1 = inflater.inflate(R.layout.item_card_section_design_403_1, parent, false);
                return new CardDesignSection_403(view_card_section_design_403_1);

            case 404:
                View view_card_section_design_404 = inflater.inflate(R.layout.item_card_section_design_404, parent, false);
                return new CardDesignSection_404(view_card_section_design_404);

            case 405:
                View view_card_section_design_405 = inflater.inflate(R.layout.item_card_section_design_405, parent, false);
                return new CardDesignSection_405(view_card_section_design_405);

            // 4040 breaks the reuse pattern: it has its own holder class, CardDesignSection_4040,
            // and inflates a layout named 404_0 rather than 4040.
            case 4040:
                View view_card_section_design_4040 = inflater.inflate(R.layout.item_card_section_design_404_0, parent, false);
                return new CardDesignSection_4040(view_card_section_design_4040);
            // There is no case for 406, so that code goes to the default branch and produces an
            // empty spacer row.
            case 407:
                View view_card_section_design_407 = inflater.inflate(R.layout.item_card_section_design_407, parent, false);
                return new CardDesignSection_407(view_card_section_design_407);

            case 408:
                View view_card_section_design_408 = inflater.inflate(R.layout.item_card_section_design_408, parent, false);
                return new CardDesignSection_408(view_card_section_design_408);

            // 4081 and 4082 reuse the 408 holder with layouts 408_1 and 408_btn2. The 2 in 4082
            // matches the btn2 suffix of its layout name.
            case 4081:
                View view_card_section_design_4081 = inflater.inflate(R.layout.item_card_section_design_408_1, parent, false);
                return new CardDesignSection_408(view_card_section_design_4081);

            case 4082:
                View view_card_section_design_4082 = inflater.inflate(R.layout.item_card_section_design_408_btn2, parent, false);
                return new CardDesignSection_408(view_card_section_design_4082);

            case 409:
                View view_card_section_design_409 = inflater.inflate(R.layout.item_card_section_design_409, parent, false);
                return new CardDesignSection_409(view_card_section_design_409);

            case 410:
                View view_card_section_design_410 = inflater.inflate(R.layout.item_card_section_design_410, parent, false);
                return new CardDesignSection_410(view_card_section_design_410);

            // Unlike most variant codes, 4102 to 4105 each map to a separate holder class whose
            // name matches its layout suffix, such as 410_2.
            case 4102:
                View view_card_section_design_410_2 = inflater.inflate(R.layout.item_card_section_design_410_2, parent, false);
                return new CardDesignSection_410_2(view_card_section_design_410_2);

            case 4103:
                View view_card_section_design_410_3 = inflater.inflate(R.layout.item_card_section_design_410_3, parent, false);
                return new CardDesignSection_410_3(view_card_section_design_410_3);

            case 4104:
                View view_card_section_design_4104 = inflater.inflate(R.layout.item_card_section_design_410_4, parent, false);
                return new CardDesignSection_410_4(view_card_section_design_4104);

            case 4105:
                View view_card_section_design_4105 = inflater.inflate(R.layout.item_card_section_design_410_5, parent, false);
                return new CardDesignSection_410_5(view_card_section_design_4105);

            case 411:
                View view_card_section_design_411 = inflater.inflate(R.layout.item_card_section_design_411, parent, false);
                return new CardDesignSection_411(view_card_section_design_411);

            case 412:
                View view_card_section_design_412 = inflater.inflate(R.layout.item_card_section_design_412, parent, false);
                return new CardDesignSection_412(view_card_section_design_412);

            case 413:
                View view_card_section_design_413 = inflater.inflate(R.layout.item_card_section_design_413, parent, false);
                return new CardDesignSection_413(view_card_section_design_413);

            case 414:
                View view_card_section_design_414 = inflater.inflate(R.layout.item_card_section_design_414, parent, false);
                return new CardDesignSection_414(view_card_section_design_414);

            case 415:
                View view_card_section_design_415 = inflater.inflate(R.layout.item_card_section_design_415, parent, false);
                return new CardDesignSection_415(view_card_section_design_415);

            // 4151 reuses the 415 holder with the 415_1 layout.
            case 4151:
                View view_card_section_design_415_1 = inflater.inflate(R.layout.item_card_section_design_415_1, parent, false);
                return new CardDesignSection_415(view_card_section_design_415_1);

            case 416:
                View view_card_section_design_416 = inflater.inflate(R.layout.item_card_section_design_416, parent, false);
                return new CardDesignSection_416(view_card_section_design_416);

            // 420 is the only code that inflates an instructions-page layout.
            case 420:
                View view_instructions_page_420 = inflater.inflate(R.layout.item_layout_instructions_page_420, parent, false);
                return new InstructionPageLayout_420(view_instructions_page_420);

            // 424 and 425 use holders and layouts named after their codes. Although their local
            // names mention the trait result page, their layout files are named
            // item_card_section_design_424 and _425.
            case 424:
                View view_trait_result_page_424 = inflater.inflate(R.layout.item_card_section_design_424, parent, false);
                return new CardDesignSection_424(view_trait_result_page_424);

            case 425:
                View view_trait_result_page_list_425 = inflater.inflate(R.layout.item_card_section_design_425, parent, false);
                return new CardDesignSection_425(view_trait_result_page_list_425);

            // 426 breaks the CardDesignSection_ naming: its holder is CardDesignResultPage_426 and
            // its layout is item_card_trait_result_page_426.
            case 426:
                View view_trait_result_page_list_426 = inflater.inflate(R.layout.item_card_trait_result_page_426, parent, false);
                return new CardDesignResultPage_426(view_trait_result_page_list_426);

            case 419:
                View view_card_section_design_419 = inflater.inflate(R.layout.item_card_section_design_419, parent, false);
                return new CardDesignSection_419(view_card_section_design_419);

            // 4192 reuses the 419 holder with the 419_2 layout. Both cases come after 426 in the
            // source, which does not affect matching.
            case 4192:
                View view_card_section_design_419_2 = inflater.inflate(R.layout.item_card_section_design_419_2, parent, false);
                return new CardDesignSection_419(view_card_section_design_419_2);

            // 200 and 199 are separate video card types with their own holder classes and layouts.
            // Only 199 carries its number in its class and layout names.
            case 200:
                View view_200 = inflater.inflate(R.layout.item_youtube_video_card, parent, false);
                return new YoutubeVideoCard(view_200);

            case 199:
                View view_199 = inflater.inflate(R.layout.item_youtube_video_card_199, parent, false);
                return new YoutubeVideoCard_199(view_199);

            case 201:
                View view_201 = inflater.inflate(R.layout.item_video_card_intro, parent, false);
                return new IntroVideoCardDesign(view_201);

            // Codes 202 to 205 each map to one layout and one holder class, with no shared holders
            // among them.
            case 202:
                View view_202 = inflater.inflate(R.layout.item_card_basic_trait, parent, false);
                return new CardDesignTraits(view_202);

            case 203:
                View view_203 = inflater.inflate(R.layout.item_card_image_circle_title_design_203, parent, false);
                return new CardDesignImageCircle(view_203);

            case 204:
                View view_204 = inflater.inflate(R.layout.item_card_trait_icon_design_204, parent, false);
                return new CardDesignTraitIcon(view_204);

            case 205:
                View view_205 = inflater.inflate(R.layout.item_card_trait_report, parent, false);
                return new CardDesignTraitReports(view_205);

            // ID = 3xx, Row View Templates
            case 301:
                // 301 and 307 carry their code in both the layout and the holder name.
                View view_301 = inflater.inflate(R.layout.item_card_row_listitem_view_301, parent, false);
                return new ItemRowListDesign_301(view_301);

            case 307:
                View view_307 = inflater.inflate(R.layout.item_card_row_listitem_view_307, parent, false);
                return new ItemRowListDesign_307(view_307);

            // For 302 and 306 the holder and layout names end in _02 and _06, so the number in the
            // type code is not the number in the class name.
            case 302:
                View view_302 = inflater.inflate(R.layout.item_card_row_listitem_view_02, parent, false);
                return new ItemRowListDesign_02(view_302);

            case 306:
                View view_306 = inflater.inflate(R.layout.item_card_row_listitem_view_06, parent, false);
                return new ItemRowListDesign_06(view_306);

            // 311 is the only dropdown row type in this switch.
            case 311:
                View view_311 = inflater.inflate(R.layout.item_card_row_dropdown_view_311, parent, false);
                return new ItemRowDropDownDesign_311(view_311);

            // 351 and 352 use the row-section holders whose names carry _02 and _03 alongside the
            // code.
            case 351:
                View view_351 = inflater.inflate(R.layout.item_card_row_02_section_design_351, parent, false);
                return new ItemRow_02_SectionDesign_351(view_351);

            case 352:
                View view_352 = inflater.inflate(R.layout.item_card_row_03_section_design_352, parent, false);
                return new ItemRow_03_SectionDesign_352(view_352);

            // 310 sits after 352 in the source, but since case order does not matter it is matched
            // the same as the other 3xx codes.
            case 310:
                View view_310 = inflater.inflate(R.layout.item_card_row_test_records_310, parent, false);
                return new ItemRowTestRecords_310(view_310);

            // ID = 5xx, Personality Trait Design
            case 501:
                View view_501 = inflater.inflate(R.layout.item_card_tests_layout_501, parent, false);
                return new CardDesignCol2_TestLayout_501(view_501);

            // 502 and 5021 share CardDesignCol4_TraitPercent_502 and differ only in layout, with
            // 5021 using the 502_1 file.
            case 502:
                View view_502 = inflater.inflate(R.layout.item_card_trait_percent_502, parent, false);
                return new CardDesignCol4_TraitPercent_502(view_502);

            case 5021:
                View view_5021 = inflater.inflate(R.layout.item_card_trait_percent_502_1, parent, false);
                return new CardDesignCol4_TraitPercent_502(view_5021);

            // 503 and 504 share CardDesignCol4_IndTrait_503. The layout file name for 503 includes
            // with_title, while 504's does not.
            case 503:
                View view_503 = inflater.inflate(R.layout.item_card_trait_standfor_with_title_503, parent, false);
                return new CardDesignCol4_IndTrait_503(view_503);

            case 504:
                View view_504 = inflater.inflate(R.layout.item_card_trait_standfor, parent, false);
                return new CardDesignCol4_IndTrait_503(view_504);

            // 505 and 5051 share CardDesignCol4_FamousPeople_505, and 5051 uses the 505_1 layout.
            case 505:
                View view_505 = inflater.inflate(R.layout.item_card_image_circle_famous_peope_505, parent, false);
                return new CardDesignCol4_FamousPeople_505(view_505);

            case 5051:
                View view_5051 = inflater.inflate(R.layout.item_card_image_circle_famous_peope_505_1, parent, false);
                return new CardDesignCol4_FamousPeople_505(view_5051);

            // 508 inflates the share-button layout. It is the only 5xx code whose layout name
            // starts with item_button rather than item_card.
            case 508:
                View view_508 = inflater.inflate(R.layout.item_button_share_layout_508, parent, false);
                return new ShareButtonLayout_508(view_508);

            case 510:
                View view_510 = inflater.inflate(R.layout.item_card_feedback_with_title_510, parent, false);
                return new CardDesignFeedback_510(view_510);

            default:
                //Unknown view type: fall back to an empty layout instead of crashing
                Log.d("FirebaseAdaptor", "Error: Layout " + viewType + " not found in Firebase Adaptor!");
                // Inflates the same item_space layout as code 0, so the resulting row cannot be
                // told apart on screen from a deliberate code-0 spacer. Because this branch also
                // returns a holder, the method never returns null.
                View view_empty = inflater.inflate(R.layout.item_space, parent, false);
                return new EmptyLayout(view_empty);
        }
    }
}
