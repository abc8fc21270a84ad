/*
 * Central store of constant locations and drawable ids for a personality-trait app: a remote image
 * server base, database and storage URLs, icon ids, per-trait report links, video ids and social
 * links. Sixteen personality types share one index order, alphabetical from enfj to istp, across
 * the trait icon, background, report and video arrays, so one trait index picks matching entries
 * from each. Homepage images are built by appending relative paths to SERVER_LOCATION. Report
 * viewer links join GOOGLE_DRIVE_URL, a file id and "/view". GET_NAVIGATION_PATH is the only
 * method, and it joins a caller's navigation suffix with a trait name taken from Trait.GET_TRAIT.
 */
package com.meldenex.personalitytraittest.tools;

import com.meldenex.personalitytraittest.R;

/**
 * Holds only static members. Each String here set from literals and other String constants is a
 * compile-time constant, so Java copies its value into every class that reads it, and changing one
 * needs those readers recompiled. The arrays are built once, when the class is first initialised.
 */
public class FetchUrl {

    /**
     * This class acts as a variable holder (or value controller) used
     * throughout the entire application.
     */

    //The Url Path to the Hosting Server
    public static final String SERVER_LOCATION = "https://www.quiz-host.example//Android/Personality_trait_test/_images/";

    //Firebase Data url path for the old database
    public static final String FIREBASE_OLD_DATABASE = "https://YOUR_OLD_DATABASE_ID.firebaseio.com/";

    //Firebase Database url path for the new database
    public static final String FIREBASE_NEW_DB = "https://YOUR_NEW_DATABASE_ID.firebaseio.com/";

    /**
     * Complete storage download link for the pricing-page toolbar image. The %2F and %2B sequences
     * are percent-encoded "/" and "+", so the object path is
     * images_resources/toolbar/pricing+pg.png, and alt=media requests the file content.
     */
    public static final String TOOLBAR_PRICING_PAGE = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/images_resources%2Ftoolbar%2Fpricing%2Bpg.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    //Resource icons used by the application
    public static final int[] GET_RES_ICONS = {
            //0 - app logo
            R.drawable.app_logo,
            //1 - email
            R.drawable.res_icon_email,
            //2- follow on instagram
            R.drawable.res_icon_instagram,
            //3 - follow on facebook
            R.drawable.res_icon_facebook,
            //4 - privacy policy
            R.drawable.res_icon_security,
            //5 - terms of use
            R.drawable.res_icon_terms_of_service,
            //6 - query
            R.drawable.res_icon_query,
            //7 - send
            R.drawable.res_icon_send,
            //8 - empty profile
            R.drawable.res_icon_empty_profile,
            //9 - edit profile
            R.drawable.res_icon_edit,
            //10 - logout of the app
            R.drawable.res_icon_logout,
            //11 - Premium Icon
            R.drawable.res_icon_premium,
            //12 - files and folders icon
            R.drawable.res_icon_files,
            //13 - Speaker
            R.drawable.res_icon_speaker,
            //14 - delete
            R.drawable.res_icon_delete,
            //15 - licence
            R.drawable.res_icon_licence,
            //16 - Report Bug Icon
            R.drawable.res_icon_report_bug,
            //17 - rating
            R.drawable.res_icon_rating
    };


    //Trait Type Accessories
// The Trait Icons used to distinguish the various personality type
    public static final int[] GET_TRAIT_ICONS = {
            //enfj
            R.drawable.trait_enfj_icon,
            //enfp
            R.drawable.trait_enfp_icon,
            //entj
            R.drawable.trait_entj_icon,
            //entp
            R.drawable.trait_entp_icon,
            //esfj
            R.drawable.trait_esfj_icon,
            //esfp
            R.drawable.trait_esfp_icon,
            //estj
            R.drawable.trait_estj_icon,
            //estp
            R.drawable.trait_estp_icon,
            //infj
            R.drawable.trait_infj_icon,
            //infp
            R.drawable.trait_infp_icon,
            //intj
            R.drawable.trait_intj_icon,
            //intp
            R.drawable.trait_intp_icon,
            //isfj
            R.drawable.trait_isfj_icon,
            //isfp
            R.drawable.trait_isfp_icon,
            //istj
            R.drawable.trait_istj_icon,
            //istp
            R.drawable.trait_istp_icon
    };

// The Trait background resources used to distinguish the various personality type
// these resources are images are uploaded online and accessed from there
    public static final String TRAIT_ENFJ_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_enfj_bg.png";
    /**
     * Index 1 in GET_TRAIT_BACKGROUND, matching trait_enfp_icon in GET_TRAIT_ICONS and
     * GET_TRAIT_VIDEO[1]. Like every background link in this group, it spells out the server
     * prefix in full instead of appending to SERVER_LOCATION, so a change to SERVER_LOCATION
     * leaves these sixteen links unchanged.
     */
    public static final String TRAIT_ENFP_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_enfp_bg.png";
    /**
     * Index 2 in GET_TRAIT_BACKGROUND, paired with trait_entj_icon and GET_TRAIT_VIDEO[2].
     */
    public static final String TRAIT_ENTJ_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_entj_bg.png";
    /**
     * Index 3 in GET_TRAIT_BACKGROUND, paired with trait_entp_icon and GET_TRAIT_VIDEO[3].
     */
    public static final String TRAIT_ENTP_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_entp_bg.png";
    /**
     * Index 4 in GET_TRAIT_BACKGROUND, paired with trait_esfj_icon and the esfj report entries at
     * index 4.
     */
    public static final String TRAIT_ESFJ_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_esfj_bg.png";
    /**
     * Index 5 in GET_TRAIT_BACKGROUND, paired with trait_esfp_icon and GET_TRAIT_VIDEO[5].
     */
    public static final String TRAIT_ESFP_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_esfp_bg.png";
    /**
     * Index 6 in GET_TRAIT_BACKGROUND, paired with trait_estj_icon and GET_TRAIT_VIDEO[6].
     */
    public static final String TRAIT_ESTJ_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_estj_bg.png";
    /**
     * Index 7, the last extravert entry, paired with trait_estp_icon.
     */
    public static final String TRAIT_ESTP_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_estp_bg.png";
    /**
     * Index 8, the first introvert entry, paired with trait_infj_icon and GET_TRAIT_VIDEO[8].
     */
    public static final String TRAIT_INFJ_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_infj_bg.png";
    /**
     * Index 9 in GET_TRAIT_BACKGROUND, paired with trait_infp_icon and the infp reports at index
     * 9.
     */
    public static final String TRAIT_INFP_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_infp_bg.png";
    /**
     * Index 10 in GET_TRAIT_BACKGROUND, paired with trait_intj_icon and GET_TRAIT_VIDEO[10].
     */
    public static final String TRAIT_INTJ_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_intj_bg.png";
    /**
     * Index 11 in GET_TRAIT_BACKGROUND, paired with trait_intp_icon and GET_TRAIT_VIDEO[11].
     */
    public static final String TRAIT_INTP_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_intp_bg.png";
    /**
     * Index 12 in GET_TRAIT_BACKGROUND, paired with trait_isfj_icon and GET_TRAIT_VIDEO[12].
     */
    public static final String TRAIT_ISFJ_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_isfj_bg.png";
    /**
     * Index 13 in GET_TRAIT_BACKGROUND, paired with trait_isfp_icon and GET_TRAIT_VIDEO[13].
     */
    public static final String TRAIT_ISFP_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_isfp_bg.png";
    /**
     * Index 14 in GET_TRAIT_BACKGROUND, paired with trait_istj_icon and GET_TRAIT_VIDEO[14].
     */
    public static final String TRAIT_ISTJ_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_istj_bg.png";
    /**
     * Index 15, the last valid trait index, paired with trait_istp_icon. Any new type must be
     * added at the same position in every per-trait array.
     */
    public static final String TRAIT_ISTP_BACKGROUND = "https://www.quiz-host.example//Android/Personality_trait_test/_images/_homepage/_trait_desc/trait_istp_bg.png";

    //Homepage images
    public static final String IMAGE_RELATIONSHIPS_BACKGROUND = SERVER_LOCATION + "_homepage/build_relationships.png";
    /**
     * Resolves to the SERVER_LOCATION text followed by _homepage/res_image_career_path.png.
     * SERVER_LOCATION already ends in a slash, so each relative path here starts without one.
     */
    public static final String IMAGE_CAREER_BACKGROUND = SERVER_LOCATION + "_homepage/res_image_career_path.png";
    /**
     * Concatenating two constants gives a constant expression, so the full URL is fixed when the
     * code is compiled.
     */
    public static final String IMAGE_INSTRUCTIONS = SERVER_LOCATION + "_homepage/res_image_instructions.png";
    /**
     * Same _homepage folder under SERVER_LOCATION. Moving that folder means editing every path in
     * this group.
     */
    public static final String IMAGE_EXPLORE = SERVER_LOCATION + "_homepage/res_image_explore.png";
    /**
     * Follows the same res_image_ naming pattern as the career, instructions and explore images.
     */
    public static final String IMAGE_RECORDS = SERVER_LOCATION + "_homepage/res_image_records.png";
    /**
     * Last of the res_image_ homepage tiles under SERVER_LOCATION.
     */
    public static final String IMAGE_HELP_CENTER = SERVER_LOCATION + "_homepage/res_image_help_center.png";
    /**
     * Unlike the PNG tiles above, this points to a .jpg file, so loaders must not assume a PNG
     * here.
     */
    public static final String IMAGE_TRAITS_BACKGROUND = SERVER_LOCATION + "_homepage/diversity.jpg";

    //Icon used as the empty personality profile
    public static final String ICON_EMPTY_PROFILE = SERVER_LOCATION + "_homepage/res_icon_empty_profile.png";

    /**
     * These links reference the images illustrating relationships and career launch
     */
    //Image Illustrating trait personality for romantic relationships
    public static final String IMAGE_BUILD_RELATIONSHIPS_01 = SERVER_LOCATION + "_homepage/relationship_romantic_01.jpg";
    //Image Illustrating trait personality for workplace relationships
    public static final String IMAGE_BUILD_RELATIONSHIPS_02 = SERVER_LOCATION + "_homepage/relationship_workplace_01.jpg";
    //Image Illustrating trait personality for friendship relationship
    public static final String IMAGE_BUILD_RELATIONSHIPS_03 = SERVER_LOCATION + "_homepage/relationship_friends_01.jpg";
    //Image Illustrating trait personality for parenthood in relationship
    public static final String IMAGE_BUILD_RELATIONSHIPS_04 = SERVER_LOCATION + "_homepage/relationship_parenthood_01.jpg";

    //Career launch images
    public static final String IMAGE_LAUNCH_CAREER_01 = SERVER_LOCATION + "_homepage/launch_career_01.jpg";
    /**
     * Second of three career-launch images. They are separate constants rather than an array, so
     * code that goes through them has to name each one.
     */
    public static final String IMAGE_LAUNCH_CAREER_02 = SERVER_LOCATION + "_homepage/launch_career_02.jpg";
    /**
     * Resolves to SERVER_LOCATION followed by _homepage/launch_career_03.jpg.
     */
    public static final String IMAGE_LAUNCH_CAREER_03 = SERVER_LOCATION + "_homepage/launch_career_03.jpg";


    //References used in the application
    //Get the google drive base url
    public static final String GOOGLE_DRIVE_URL = "https://www.drive.google.com/file/d/";
    // URL prefixes
    public static final String HTTP = "https://";
    public static final String WWW = "https://www.";

    //Builds the content path of the trait at index t for the given navigation
    public static String GET_NAVIGATION_PATH(String navigation, int t) {

        // Joins the fixed English path prefix, the trait name stored at Trait.GET_TRAIT[t], and
        // the navigation suffix, in that order. With navigation "/summary" and t = 3, the result
        // is "/content/strings/values/en/" + Trait.GET_TRAIT[3] + "/summary". If t falls outside
        // Trait.GET_TRAIT, Java throws ArrayIndexOutOfBoundsException. A null navigation is
        // appended as the text "null" rather than raising an error.
        return "/content/strings/values/en/" + Trait.GET_TRAIT[t] + navigation;
    }

    // The Various PREMIUM PDF reports of each personality
    // Trait Profile Reports
    public static final String[] GET_TRAIT_PROFILE_PDF = {
            //0 - enfj
            GOOGLE_DRIVE_URL + "YOUR_ENFJ_PROFILE_FILE_ID/view",
            //1 - enfp
            GOOGLE_DRIVE_URL + "YOUR_ENFP_PROFILE_FILE_ID/view",
            //2 - entj
            GOOGLE_DRIVE_URL + "YOUR_ENTJ_PROFILE_FILE_ID/view",
            //3 - entp
            GOOGLE_DRIVE_URL + "YOUR_ENTP_PROFILE_FILE_ID/view",
            //4 - esfj
            GOOGLE_DRIVE_URL + "YOUR_ESFJ_PROFILE_FILE_ID/view",
            //5 - esfp
            GOOGLE_DRIVE_URL + "YOUR_ESFP_PROFILE_FILE_ID/view",
            //6 - estj
            GOOGLE_DRIVE_URL + "YOUR_ESTJ_PROFILE_FILE_ID/view",
            //7 - estp
            GOOGLE_DRIVE_URL + "YOUR_ESTP_PROFILE_FILE_ID/view",
            //8 - infj
            GOOGLE_DRIVE_URL + "YOUR_INFJ_PROFILE_FILE_ID/view",
            //9 - infp
            GOOGLE_DRIVE_URL + "YOUR_INFP_PROFILE_FILE_ID/view",
            //10 - intj
            GOOGLE_DRIVE_URL + "YOUR_INTJ_PROFILE_FILE_ID/view",
            //11 - intp
            GOOGLE_DRIVE_URL + "YOUR_INTP_PROFILE_FILE_ID/view",
            //12 - isfj
            GOOGLE_DRIVE_URL + "YOUR_ISFJ_PROFILE_FILE_ID/view",
            //13 - isfp
            GOOGLE_DRIVE_URL + "YOUR_ISFP_PROFILE_FILE_ID/view",
            //14 - istj
            GOOGLE_DRIVE_URL + "YOUR_ISTJ_PROFILE_FILE_ID/view",
            //15 - istp
            GOOGLE_DRIVE_URL + "YOUR_ISTP_PROFILE_FILE_ID/view"
    };

    // Downloadable Trait Profile Reports
    public static final String[] DOWNLOAD_TRAIT_PROFILE_PDF = {
            //0 - enfj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ENFJ.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //1 - enfp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ENFP.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //2 - entj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ENTJ.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //3 - entp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ENTP.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //4 - esfj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ESFJ.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //5 - esfp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ESFP.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //6 - estj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ESTJ.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //7 - estp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ESTP.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //8 - infj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20INFJ.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //9 - infp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20INFP.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //10 - intj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20INTJ.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //11 - intp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20INTP.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //12 - isfj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ISFJ.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //13 - isfp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ISFP.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //14 - istj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ISTJ.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //15 - istp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FProfile%20of%20ISTP.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"
    };

    // The Various PREMIUM PDF CAREER reports of each personality

    // Trait PREMIUM Career Reports
    public static final String[] GET_TRAIT_CAREER_PDF = {
            //0 - enfj
            GOOGLE_DRIVE_URL + "YOUR_ENFJ_CAREER_FILE_ID/view",
            //1 - enfp
            GOOGLE_DRIVE_URL + "YOUR_ENFP_CAREER_FILE_ID/view",
            //2 - entj
            GOOGLE_DRIVE_URL + "YOUR_ENTJ_CAREER_FILE_ID/view",
            //3 - entp
            GOOGLE_DRIVE_URL + "YOUR_ENTP_CAREER_FILE_ID/view",
            //4 - esfj
            GOOGLE_DRIVE_URL + "YOUR_ESFJ_CAREER_FILE_ID/view",
            //5 - esfp
            GOOGLE_DRIVE_URL + "YOUR_ESFP_CAREER_FILE_ID/view",
            //6 - estj
            GOOGLE_DRIVE_URL + "YOUR_ESTJ_CAREER_FILE_ID/view",
            //7 - estp
            GOOGLE_DRIVE_URL + "YOUR_ESTP_CAREER_FILE_ID/view",
            //8 - infj
            GOOGLE_DRIVE_URL + "YOUR_INFJ_CAREER_FILE_ID/view",
            //9 - infp
            GOOGLE_DRIVE_URL + "YOUR_INFP_CAREER_FILE_ID/view",
            //10 - intj
            GOOGLE_DRIVE_URL + "YOUR_INTJ_CAREER_FILE_ID/view",
            //11 - intp
            GOOGLE_DRIVE_URL + "YOUR_INTP_CAREER_FILE_ID/view",
            //12 - isfj
            GOOGLE_DRIVE_URL + "YOUR_ISFJ_CAREER_FILE_ID/view",
            //13 - isfp
            GOOGLE_DRIVE_URL + "YOUR_ISFP_CAREER_FILE_ID/view",
            //14 - istj
            GOOGLE_DRIVE_URL + "YOUR_ISTJ_CAREER_FILE_ID/view",
            //15 - istp
            GOOGLE_DRIVE_URL + "YOUR_ISTP_CAREER_FILE_ID/view"
    };

    // Download Able PREMIUM Career Reports
    public static final String[] DOWNLOAD_TRAIT_CAREER_PDF = {
            //0 - enfj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FENFJ%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //1 - enfp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FENFP%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //2 - entj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FENTJ%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //3 - entp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FENTP%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //4 - esfj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FESFJ%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //5 - esfp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FESFP%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //6 - estj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FESTJ%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //7 - estp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FESTP%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //8 - infj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FINFJ%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //9 - infp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FINFP%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //10 - intj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FINTJ%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //11 - intp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FINTP%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //12 - isfj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FISFJ%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //13 - isfp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FISFP%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //14 - istj
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FISTJ%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            //15 - istp
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/reports%2FISTP%20Career%20Report.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN",
    };

    //Get Trait Background resources
    public static final String[] GET_TRAIT_BACKGROUND = {
            // arrays of string resources containing the backdrop image for each personality traits
            TRAIT_ENFJ_BACKGROUND,
            TRAIT_ENFP_BACKGROUND,
            TRAIT_ENTJ_BACKGROUND,
            TRAIT_ENTP_BACKGROUND,
            TRAIT_ESFJ_BACKGROUND,
            TRAIT_ESFP_BACKGROUND,
            TRAIT_ESTJ_BACKGROUND,
            TRAIT_ESTP_BACKGROUND,
            TRAIT_INFJ_BACKGROUND,
            TRAIT_INFP_BACKGROUND,
            TRAIT_INTJ_BACKGROUND,
            TRAIT_INTP_BACKGROUND,
            TRAIT_ISFJ_BACKGROUND,
            TRAIT_ISFP_BACKGROUND,
            TRAIT_ISTJ_BACKGROUND,
            TRAIT_ISTP_BACKGROUND
    };

    //The intro video id
    public static final String INTRO_VIDEO = "Kx8J-Phs6Pc";
    /**
     * Sixteen bare video ids in the shared trait order, so GET_TRAIT_VIDEO[t] matches
     * GET_TRAIT_ICONS[t] and GET_TRAIT_BACKGROUND[t]. They are ids, not URLs, so the code that
     * plays them must supply the rest of the address. INTRO_VIDEO stands outside this indexing.
     */
    public static final String[] GET_TRAIT_VIDEO = {
            // Arrays of string resources containing the video id for each personality traits
            //enfj - 0
            "XNKmaiQeQmU",
            //enfp - 1
            "sYvNA6DODBQ",
            //entj - 2
            "5M907pRG9S8",
            //entp - 3
            "X0xsGz7XQf0",
            //esfj - 4
            "XIDcfhXyHxM",
            //esfp - 5
            "rg4E63gmmgw",
            //estj - 6
            "Gm3iobC5prs",
            //estp - 7
            "We4o-2wvW0I",
            //infj - 8
            "KB0PkJvkk0k",
            //infp - 9
            "6ZRxp0Jpl3w",
            //intj - 10
            "svdg6hqJxHQ",
            //intp - 11
            "tfvrZ9Vy0sI",
            //isfj - 12
            "GQI-EMsh7C0",
            //isfp - 13
            "yjubsi_5kFY",
            //istj - 14
            "uA2VzBVAQA0",
            //istp - 15
            "iSHgDyI1nls"
    };

    public static final String PRIVATE_POLICY = WWW + "quiz-host.example/private";
    public static final String TERMS_OF_USE = WWW + "quiz-host.example/terms";
    /**
     * A fixed absolute link that is not built from WWW or HTTP, so it stays as written if those
     * prefixes change.
     */
    public static final String FACEBOOK_LINK = "https://www.facebook.com/example.page";
    /**
     * Also a literal absolute link, independent of the prefix constants above.
     */
    public static final String INSTAGRAM_LINK = "https://www.instagram.com/example.page";
    /**
     * An absolute image link on its own host, not built from SERVER_LOCATION, so moving the image
     * server does not affect it.
     */
    public static final String AADITYA_PIC = "https://avatars.example/profile-photo.png";


    /**
     * Storage download link whose encoded object path is feeds/logos/thought_catalog.jpeg. Its
     * bucket segment differs from the one in the report and toolbar links, so it must be kept up
     * to date on its own.
     */
    public static final String LOGO_thoughtCatalog = "https://firebasestorage.googleapis.com/v0/b/YOUR_OTHER_PROJECT_ID.appspot.com/o/feeds%2Flogos%2Fthought_catalog.jpeg?alt=media&token=YOUR_DOWNLOAD_TOKEN";

}
