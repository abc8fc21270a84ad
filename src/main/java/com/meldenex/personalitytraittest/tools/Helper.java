/*
 * A static toolkit for the app's screens that covers unit conversion, permission prompts,
 * connectivity checks, cached user profile values, sharing, email, review prompts and account
 * logout or deletion. Most user actions arrive as strings at navigateToPage, which maps a known
 * string to a handler and sends any other string to the generic fragment host activity along with
 * the trait, data and spacing extras. User name, full name, image URL and the ads-free flag are
 * cached in static fields backed by LocalDB and Firebase, and resetUser clears them. The account
 * deletion flow relies on showLoadingDialog running first, because its callbacks drive the dialog,
 * animation and text stored in static fields.
 */
package com.meldenex.personalitytraittest.tools;

import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.BillingActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.fragments.bottomfrags.CareerReportsBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.ChooseReportBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.ChooseTestBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.FAQsBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.LoginDialogBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.ProfileReportsBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.SingleMenuBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.TermsConditionBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.TraitDescBottomFrag;
import com.meldenex.personalitytraittest.fragments.bottomfrags.TraitPercentDescBottomFrag;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.services.FirebaseDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class Helper {

    /**
     * Process-wide caches filled lazily by the getters below; null means "not resolved yet", so
     * the next getter call looks up LocalDB or Firebase again.
     */
    public static String user_name = null, full_name = null, user_img_url = null;
    /**
     * Share title and body text kept as constants; shareApp builds the same body text inline
     * instead of reading this field.
     */
    public static final String shareMailTitle = "Recommended for you";
    public static final String shareMailBody = "https://www.youtube.com/watch?v=Kx8J-Phs6Pc \n\n" +
            "\"In 10 minutes you will learn more about yourself then in last 10 years.\" \n\n" +
            "Give it a shot, take this test, it may changes the way you look at yourself forever! \n\n" +
            "https://play.google.com/store/apps/details?id=com.meldenex.personalitytraittest&hl=en";
    private static final String TAG = "Helper";
    /**
     * Becomes true once billing reports ads-free, after which isAdsFree stops asking
     * BillingUtilities; only resetUser sets it back to false.
     */
    public static boolean adsfree = false;
    /**
     * One loading dialog shared by the whole process; showLoadingDialog replaces all three fields
     * on each call, so a later call redirects any pending deletion callbacks to the newer dialog.
     */
    private static Dialog dialog;
    private static LottieAnimationView animationView;
    private static AppCompatTextView progress_text;


    /**
     * Divides by the display density and adds 0.5 before truncating, so the result is rounded to
     * the nearest dp: 45 px at density 2.0 gives 22.5 + 0.5 = 23.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses the platform's dip conversion and rounds it; for example 10 dp at density 3.0 becomes
     * 30 px.
     */
    public static int dpToPx(Context c, int dp) {
        DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    /**
     * Reads the system Resources rather than a Context's, so no Context is needed, but the figure
     * is the raw display size in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The trait value is used directly as an index into Trait.GET_TRAIT_AND_TAG, so a value
     * outside that array's range throws an index exception.
     */
    public static String shareTraitResultTitle(final int trait) {
        return "My Result says, I am an " + Trait.GET_TRAIT_AND_TAG[trait];
    }

    /**
     * Body text shared by shareResult and the app-specific share methods; it indexes both
     * GET_TRAIT_AND_TAG and GET_TRAIT_SUBTITLE with the same trait.
     */
    public static String shareTraitResultBody(final int trait) {
        return "Hey, I gave the personality test & its results are surprisingly accurate. \n\n" +
                "It says I am an " + Trait.GET_TRAIT_AND_TAG[trait] + "\n\n" +
                "Check out my description \n\n" +
                "" + Trait.GET_TRAIT_SUBTITLE[trait] + "\n\n" +
                "https://www.youtube.com/watch?v=Kx8J-Phs6Pc \n\n" +
                "\"In 10 minutes you will learn more about yourself then in last 10 years.\" \n\n" +
                "Give it a shot, take this test, it may changes the way you look at yourself forever! \n\n" +
                "https://play.google.com/store/apps/details?id=com.meldenex.personalitytraittest&hl=en";
    }

    /**
     * Returns true at once if write-storage access is already granted; otherwise it shows a
     * rationale dialog and returns false, so the caller has to retry after the user grants access.
     */
    public static boolean hasPermissionToDownload(final Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.download_permission_explaination);
            builder.setPositiveButton(R.string.download_permission_grant, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Activity.requestPermissions exists only from API 23, so on older versions
                    // the button just closes the dialog; the result arrives in the activity's
                    // permission callback with request code 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }
            });
            builder.create().show();
        }
        return false;
    }

    /**
     * Unlike the other prompts, this one requests nothing itself and sends the user to a settings
     * page instead.
     */
    public static void showPermissionDialog(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_permission_dialog_title);
        builder.setMessage(R.string.app_permission_dialog_subtitle);
        builder.setPositiveButton(R.string.app_permission_dialog_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // "general_settings" matches no case in navigateToPage, so it reaches the default
                // branch and opens the fragment host with that value.
                Helper.navigateToPage(context, "general_settings");
            }
        });
        builder.create().show();
    }

    /**
     * Either read or write storage access is enough to return true; when both are missing, the
     * button requests write, read and camera together with request code 1.
     */
    public static boolean hasAppPermission(final Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.app_permission_dialog_title);
            builder.setMessage(R.string.app_permission_dialog_subtitle);
            builder.setPositiveButton(R.string.app_permission_dialog_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                }
            });
            builder.create().show();
        }
        return false;
    }

    /**
     * A null context or a missing ConnectivityManager gives false rather than throwing.
     */
    public static Boolean hasInternet(Context mContext) {
        Boolean hasConnection = false;

        if (mContext == null) {
            return hasConnection;
        }

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // From API 29 the active network's capabilities are checked, and only a cellular or
            // Wi-Fi transport counts, so a network using only another transport such as Ethernet
            // returns false; older versions use the NetworkInfo connected-or-connecting state.
            if (Build.VERSION.SDK_INT > 28) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    hasConnection = networkCapabilities.hasTransport(TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(TRANSPORT_WIFI);
                }
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                hasConnection = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            }
        }

        return hasConnection;
    }

    /**
     * Resolution order is the static cache, then the LocalDB value, then the first word of the
     * Firebase display name, which is also written to LocalDB for later launches.
     */
    public static String getUserName(Context mContext) {
        if (user_name != null)
            return user_name;

        // "username" is the default passed to LocalDB and serves as the marker for "nothing
        // stored", which the next check relies on.
        user_name = LocalDB.readData(mContext, "USER_FIRST_NAME", "username");

        if (!user_name.equals("username"))
            return user_name;

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // getFirstName returns "username" for a null display name, and that value is then
            // stored like any other name.
            user_name = getFirstName(user.getDisplayName());
            LocalDB.saveData(mContext, "USER_FIRST_NAME", user_name);
        } else {
            // With no stored name and no signed-in user, callers get "user", and user_name is
            // cleared so the next call looks again.
            user_name = null;
            return "user";
        }

        return user_name;
    }

    /**
     * Follows the same lookup order as getUserName but keeps the whole display name; when no name
     * is available it returns the anonymous_user string resource and leaves the cache null.
     */
    public static String getFullName(Context mContext) {
        if (full_name != null)
            return full_name;

        full_name = LocalDB.readData(mContext, "USER_NAME", "username");

        if (!full_name.equals("username"))
            return full_name;

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && user.getDisplayName() != null) {
            full_name = user.getDisplayName();
            LocalDB.saveData(mContext, "USER_NAME", full_name);
        } else {
            full_name = null;
            return mContext.getString(R.string.anonymous_user);
        }

        return full_name;
    }

    /**
     * Unlike the name getters, the Firebase photo URL is checked before LocalDB, so a signed-in
     * user's current photo replaces any stored value.
     */
    public static String getUserImgUrl(Context mContext) {

        if (user_img_url != null) {
            // "username_img_url" is the LocalDB default used as the "no image" marker; whenever it
            // is seen, a fixed default profile picture address is returned instead.
            if (user_img_url.equals("username_img_url"))
                return "https://www.quizsite.example//Android/_images/_homepage/res_icon_empty_profile.png";
            return user_img_url;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && user.getPhotoUrl() != null) {
            user_img_url = user.getPhotoUrl().toString();
            LocalDB.saveData(mContext, "USER_IMG_URL", user_img_url);
        } else {
            user_img_url = LocalDB.readData(mContext, "USER_IMG_URL", "username_img_url");
            if (user_img_url.equals("username_img_url"))
                return "https://www.quizsite.example//Android/_images/_homepage/res_icon_empty_profile.png";
        }

        return user_img_url;
    }

    /**
     * Only a true result is cached; a false result is looked up again through BillingUtilities on
     * every call.
     */
    public static boolean isAdsFree(Context mContext) {
        if (adsfree)
            return adsfree;
        adsfree = BillingUtilities.isAdsFree(mContext);
        return adsfree;
    }

    /**
     * Splits at the first space only, so "Ann Lee Smith" gives "Ann"; a name with no space is
     * returned whole, and null gives "username".
     */
    public static String getFirstName(String fullname) {
        if (fullname != null) {
            String[] user_name = fullname.split(" ", 2);
            return user_name[0];
        }
        return "username";
    }

    public static String getFormattedMail(String mail) {
        if (mail.contains(".")) {
            mail = mail.replace(".", "_");
        }
        if (mail.contains("#")) {
            mail = mail.replace("#", "_");
        }
        if (mail.contains("$")) {
            mail = mail.replace("$", "_");
        }
        if (mail.contains("[")) {
            mail = mail.replace("[", "_");
        }
        if (mail.contains("]")) {
            mail = mail.replace("]", "_");
        }
        return mail;
    }

    /**
     * Parses an RFC-822 style date such as "Mon, 05 Jun 2023 10:00:00 +0000" in English and
     * describes how long ago it was; a parse failure is logged and null is returned.
     */
    public static String convertTimeToText(String dataDate) {
        Log.d(TAG, dataDate);
        String convTime = null;

        String suffix = "ago";
        String[] pattern = {"EEE, dd MMM yyyy HH:mm:ss Z"};

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern[0], Locale.ENGLISH);
            Date pastDate = sdf.parse(dataDate);
            Date nowDate = new Date();


            long dateDiff = nowDate.getTime() - pastDate.getTime();

            // The same difference is converted to every unit, and the checks below pick the first
            // unit whose count is still small enough.
            long second = TimeUnit.MILLISECONDS.toSeconds(dateDiff);
            long minute = TimeUnit.MILLISECONDS.toMinutes(dateDiff);
            long hour = TimeUnit.MILLISECONDS.toHours(dateDiff);
            long day = TimeUnit.MILLISECONDS.toDays(dateDiff);

            // For example, a 90-second difference fails the seconds check and gives "1 Minutes
            // ago", while a 26-hour difference has day 1 and gives "1 Days ago".
            if (second < 60) {
                convTime = second + " Seconds " + suffix;
            } else if (minute < 60) {
                convTime = minute + " Minutes " + suffix;
            } else if (hour < 24) {
                convTime = hour + " Hours " + suffix;
            } else if (day >= 7) {
                if (day > 360) {
                    convTime = (day / 360) + " Years " + suffix;
                } else if (day > 30) {
                    convTime = (day / 30) + " Months " + suffix;
                } else {
                    convTime = (day / 7) + " Week " + suffix;
                }
            } else if (day < 7) {
                convTime = day + " Days " + suffix;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("ConvTimeE", e.getMessage());
        }
        return convTime;
    }

    /**
     * If the review request fails, nothing else happens; there is no fallback to the store page
     * here.
     */
    public static void showGoogleAppReview(final AppCompatActivity mAct) {
        ReviewManager manager = ReviewManagerFactory.create(mAct);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(mAct, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            }
        });
    }

    /**
     * Converts the HTML to spans and then replaces each URL span so that link taps go through
     * navigateToPage instead of a browser; the LinkMovementMethod is what makes the clickable
     * spans respond to touches.
     */
    public static void setTextViewHTML(TextView textView, final String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        textView.setText(strBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The new ClickableSpan is given the same start, end and flags as the URL span before the URL
     * span is removed, so the link text keeps its place and only its click behaviour changes.
     */
    public static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(@NonNull View view) {
                // Route the link target through the in-app navigation
                if (span.getURL() != null) {
                    // The link target is used as a navigation key, so a target equal to a known
                    // key, such as the social page addresses, runs that handler, and any other
                    // target opens the fragment host with the target as its key.
                    Helper.navigateToPage(view.getContext(), span.getURL());
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * @param mNavigate -> Value to be Navigated on end page
     * @param mContext  -> Calling Activity (Context)
     * @param trait     -> Holds Trait Value for Reports
     * @param Data      -> Holds Bundle Data for Other Page
     */
    public static void navigateToPage(Context mContext, String mNavigate, int trait, String[] Data, int mSpacing) {
        // choice stays -1 when the string matches no key, which routes the call to the default
        // branch; this is how page keys and download addresses from FetchUrl reach the fragment
        // host.
        int choice = -1;
        try {
            // A null mNavigate makes the string switch throw a NullPointerException, which the
            // outer catch turns into the error toast.
            switch (mNavigate) {
                case "subscriptions":
                    choice = 0;
                    break;
                case "billing_activity":
                    choice = 1;
                    break;
                case "email_idea":
                    choice = 2;
                    break;
                case "email_bugs":
                    choice = 3;
                    break;
                case "email_issue":
                    choice = 4;
                    break;
                case "email_developer":
                    choice = 5;
                    break;
                case "email_priority":
                    choice = 6;
                    break;
                case "share_app":
                    choice = 7;
                    break;
                case "shareResult":
                    choice = 8;
                    break;
                case "shareOnFacebook":
                    choice = 9;
                    break;
                case "shareOnInstagram":
                    choice = 10;
                    break;
                case "shareOnTwitter":
                    choice = 11;
                    break;
                case "shareOnWhatsapp":
                    choice = 12;
                    break;
                case "notification":
                    choice = 13;
                    break;
                case "permission_settings":
                    choice = 14;
                    break;
                case "open_rating_dialog":
                    choice = 15;
                    break;
                case "open_ads_consent_form":
                    choice = 16;
                    break;
                case "logout_user_account":
                    choice = 17;
                    break;
                case "action_logout":
                    choice = 18;
                    break;
                case "action_delete_user":
                    choice = 19;
                    break;
                case "action_download_pdf":
                    choice = 20;
                    break;
                case "action_download_career_pdf":
                    choice = 21;
                    break;
                case "close_activity":
                    choice = 22;
                    break;
                case "licence":
                    choice = 23;
                    break;
                case "https://www.facebook.com/personalitytraittest":
                    choice = 24;
                    break;
                case "https://www.instagram.com/personalitytraittest":
                    choice = 25;
                    break;
                case "Dialog_developer":
                    choice = 26;
                    break;
                case "bottom_single_menu":
                    choice = 27;
                    break;
                case "bottom_login_dialog":
                    choice = 28;
                    break;
                case "bottom_traits_desc":
                    choice = 29;
                    break;
                case "bottom_traits_percent":
                    choice = 30;
                    break;
                case "bottom_choose_tests":
                    choice = 31;
                    break;
                case "bottom_faqs_desc":
                    choice = 32;
                    break;
                case "bottom_choose_reports":
                    choice = 33;
                    break;
                case "bottom_frag_terms":
                    choice = 34;
                    break;
                case "bottom_frag_career_reports":
                    choice = 35;
                    break;
                case "bottom_frag_profile_reports":
                    choice = 36;
                    break;
            }


            // Cases are matched by value, so their order in this switch does not matter, as case
            // 19 placed before 16 shows.
            switch (choice) {
                case 0:
                case 1:
                    openBillingPage(mContext, trait);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    openEmailPage(mContext, mNavigate);
                    break;
                case 7:
                    shareApp(mContext);
                    break;
                case 8:
                    shareResult(mContext, trait);
                    break;
                case 9:
                    shareOnFacebook(mContext, trait);
                    break;
                case 10:
                    shareOnInstagram(mContext, trait);
                    break;
                case 11:
                    shareOnTwitter(mContext, trait);
                    break;
                case 12:
                    shareOnWhatsapp(mContext, trait);
                    break;
                case 13:
                    openNotification(mContext);
                    break;
                case 14:
                    openPermissionSettings(mContext);
                    break;
                case 15:
                    openRatingDialog(mContext);
                    break;
                case 19:
                    action_delete_user(mContext);
                    break;
                case 16:
                    AdsUtils.showConsentForm(mContext);
                    break;
                case 17:
                    UiKit.showLogoutUserDialog(mContext);
                    break;
                case 18:
                    action_logout(mContext);
                    break;
                case 20:
                    downloadPDF(mContext, trait);
                    break;
                case 21:
                    downloadCareerPDF(mContext, trait);
                    break;
                // This branch and the later ones cast the context to an activity type; a
                // non-activity context throws ClassCastException, which is caught below.
                case 22:
                    ((AppCompatActivity) mContext).finish();
                    break;
                case 23:
                    // The title is set right after startActivity and before the license screen's
                    // activity instance exists, since setActivityTitle is a static call.
                    mContext.startActivity(new Intent(mContext, OssLicensesMenuActivity.class));
                    OssLicensesMenuActivity.setActivityTitle(mContext.getString(R.string.custom_license_title));
                    break;
                case 24:
                    openFacebookApp((FragmentActivity) mContext);
                    break;
                case 25:
                    openInstagram((FragmentActivity) mContext);
                    break;
                case 26:
                    UiKit.showAboutDeveloperDialog(mContext);
                    break;
                case 27:
                    // Each bottom sheet gets the activity's support FragmentManager and this
                    // class's TAG; most receive Data, while the report sheets below receive the
                    // trait as well.
                    SingleMenuBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, Data);
                    break;
                case 28:
                    LoginDialogBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, Data);
                    break;
                case 29:
                    TraitDescBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, Data);
                    break;
                case 30:
                    TraitPercentDescBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, Data);
                    break;
                case 31:
                    ChooseTestBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, Data);
                    break;
                case 32:
                    FAQsBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, Data);
                    break;
                case 33:
                    ChooseReportBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, trait);
                    break;
                case 34:
                    TermsConditionBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, Data);
                    break;
                case 35:
                    CareerReportsBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, trait, Data);
                    break;
                case 36:
                    ProfileReportsBottomFrag.newInstance(((AppCompatActivity) mContext).getSupportFragmentManager(), TAG, trait, Data);
                    break;
                default:
                    // The fully qualified name points to the app's own FragmentActivity, not
                    // androidx's FragmentActivity imported above; the key, trait, data and spacing
                    // all travel as extras.
                    Intent intent = new Intent(mContext, com.meldenex.personalitytraittest.activities.FragmentActivity.class);
                    intent.putExtra(HomeActivity.FRAGMENT_NAVIGATE, mNavigate);
                    intent.putExtra(Trait.PERSONALITY_TRAIT, trait);
                    intent.putExtra(HomeActivity.FRAGMENT_DATA, Data);
                    intent.putExtra(HomeActivity.FRAGMENT_SPACING, mSpacing);
                    mContext.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            // Any failure in dispatch or in a handler shows an interstitial ad and a generic
            // toast, and is logged instead of crashing.
            AdsUtils.showInterstitialAds();
            Toast.makeText(mContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Error in NavigatePage: " + e);
        }
    }

    /**
     * The overloads below fill in defaults: trait 0, Data null, spacing 0, and a single String
     * Data is wrapped in a one-element array.
     */
    public static void navigateToPage(Context mContext, String mNavigate, int trait, String[] Data) {
        navigateToPage(mContext, mNavigate, trait, Data, 0);
    }

    public static void navigateToPage(Context mContext, String mNavigate, int trait, int mSpacing) {
        navigateToPage(mContext, mNavigate, trait, null, mSpacing);
    }

    public static void navigateToPage(Context mContext, String mNavigate, String Data) {
        navigateToPage(mContext, mNavigate, 0, new String[]{Data}, 0);
    }

    public static void navigateToPage(Context mContext, String mNavigate) {
        navigateToPage(mContext, mNavigate, 0, null, 0);
    }

    public static void navigateToPage(Context mContext, String mNavigate, int trait) {
        navigateToPage(mContext, mNavigate, trait, null, 0);
    }

    /**
     * The trait is passed to the billing screen as an extra; a launch failure shows the went-wrong
     * toast.
     */
    private static void openBillingPage(Context mContext, int trait) {
        try {
            Intent intent = new Intent(mContext, BillingActivity.class);
            intent.putExtra(Trait.PERSONALITY_TRAIT, trait);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.msg_went_wrong, Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Error: " + e);
        }
    }

    /**
     * Builds a mailto URI string of the form "mailto:?subject=<label> |
     * &body=<text>&to=<address>", where the label depends on the choice; an unrecognised choice
     * keeps the empty subject prefix and the default body.
     */
    private static void openEmailPage(Context mContext, String Choice) {
        try {
            String body = "&body=" + "Describe your issue with screenshots (if needed).", subject = "mailto:?subject=";
            String to = "support@quizsite.example";

            if (Choice.equalsIgnoreCase("email_priority")) {
                subject = subject + "Priority Support | ";
                body = "&body=" + "Describe your issue with screenshots (if needed).";
            } else if (Choice.equalsIgnoreCase("email_issue")) {
                subject = subject + "Issue | ";
                body = "&body=" + "Describe your issue with screenshots (if needed).";
            } else if (Choice.equalsIgnoreCase("email_bugs")) {
                subject = subject + "Bug Report | ";
                body = "&body=" + "Describe your issue with screenshots (if needed).";
            } else if (Choice.equalsIgnoreCase("email_idea")) {
                subject = subject + "Idea Suggestion | ";
                body = "&body=" + "Describe your suggestion or ideas with screenshots or images (if needed).";
            } else if (Choice.equalsIgnoreCase("email_developer")) {
                // The developer choice uses a different recipient, a blank subject and a body of
                // one space with no "&body=" prefix, so the URI carries only the subject and the
                // recipient.
                subject = "mailto:?subject= ";
                to = "developer@quizsite.example";
                body = " ";
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(subject + body + "&to=" + to));
            // The URI is sent as ACTION_VIEW through a chooser, so the user picks the mail app; a
            // failure shows the went-wrong toast.
            mContext.startActivity(Intent.createChooser(intent, "Compose mail..."));
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.msg_went_wrong, Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Error: " + e);
        }
    }

    private static void openPlayStore(Context context) {
        // The market scheme URI is built from the running package's name, so it always targets
        // this app's listing.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same in-app review flow as showGoogleAppReview, except that a failed request opens the store
     * page through openPlayStore; the context must be an AppCompatActivity for the launch cast to
     * succeed.
     */
    private static void openPlayStoreRating(Context mContext) {
        ReviewManager manager = ReviewManagerFactory.create(mContext);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow((AppCompatActivity) mContext, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    });
                } else {
                    // In-app review unavailable, fall back to the Play Store page.
                    openPlayStore(mContext);
                }
            }
        });
    }

    /**
     * Both getPackageInfo calls throw when the Facebook app is not installed, which jumps to the
     * catch and opens the page address in a browser instead.
     */
    private static void openFacebookApp(final FragmentActivity mAct) {
        final PackageManager packageManager = mAct.getPackageManager();
        final String FACEBOOK_URL = "https://www.facebook.com/personalitytraittest";
        String FACEBOOK_PAGE_ID = "281157232057002";

        try {
            Toast.makeText(mAct, "Loading Facebook", Toast.LENGTH_LONG).show();
            // get the Facebook app if possible
            mAct.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            // App builds at or above the version code limit get the facewebmodal link to the page
            // address, and older ones get the page-ID link.
            Intent fbIntent = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850 ?
                    new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_URL)) :
                    new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + FACEBOOK_PAGE_ID));
            mAct.startActivity(fbIntent);
        } catch (Exception e) {
            // no Facebook app, revert to browser
            mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));
        }
    }

    /**
     * The view intent is pinned to the app's package; if that app is missing, startActivity throws
     * ActivityNotFoundException and the same address is opened without a package restriction.
     */
    private static void openInstagram(FragmentActivity mAct) {
        Uri instagramUri = Uri.parse("https://www.instagram.com/personalitytraittest"); //Instagram Link
        Intent instagram = new Intent(Intent.ACTION_VIEW, instagramUri);
        instagram.setPackage("com.instagram.android");
        try {
            Toast.makeText(mAct, "Loading Instagram", Toast.LENGTH_LONG).show();
            mAct.startActivity(instagram);
        } catch (ActivityNotFoundException e) {
            mAct.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/personalitytraittest"))); // Instagram Link
        }
    }

    /**
     * The intent carries both extra-key styles, the older "app_package"/"app_uid" pair and the
     * newer APP_PACKAGE key, so one intent serves both kinds of settings screens.
     */
    private static void openNotification(Context mContext) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        //for Android 5-7
        intent.putExtra("app_package", mContext.getPackageName());
        intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
        // for Android O
        intent.putExtra("android.provider.extra.APP_PACKAGE", mContext.getPackageName());
        mContext.startActivity(intent);
    }

    /**
     * Opens this app's system details page using a "package:" URI built from its own package name.
     */
    private static void openPermissionSettings(Context mContext) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * Builds the rating dialog with a threshold of 4 and a feedback form; text submitted through
     * the form is sent to FirebaseDB.submitFeedback with the same context.
     */
    private static void openRatingDialog(final Context mContext) {
        new RatingDialog.Builder(mContext)
                .threshold(4)
                .formSubmitText("SUBMIT")
                .formHint("Tell us what went wrong!")
                .icon(ContextCompat.getDrawable(mContext, R.drawable.res_icon_rating))
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String suggestions) {
                        FirebaseDB.submitFeedback(mContext, suggestions);
                    }
                }).build().show();
    }

    /**
     * Sends plain text through a chooser; failures are only logged, with no toast.
     */
    public static void shareApp(Context mContext) {
        try {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TITLE, "Recommended for you");
            share.putExtra(android.content.Intent.EXTRA_TEXT,
                    "https://www.youtube.com/watch?v=Kx8J-Phs6Pc \n\n" +
                            "\"In 10 minutes you will learn more about yourself then in last 10 years.\" \n\n" +
                            "Give it a shot, take this test, it may changes the way you look at yourself forever! \n\n" +
                            "https://play.google.com/store/apps/details?id=com.meldenex.personalitytraittest&hl=en"
            );
            mContext.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }
    }

    /**
     * Generic plain-text share of the trait result; the app-specific share methods below fall back
     * to it when their target cannot be reached.
     */
    public static void shareResult(Context mContext, int trait) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TITLE, shareTraitResultTitle(trait));
            share.putExtra(Intent.EXTRA_TEXT, shareTraitResultBody(trait));
            mContext.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }
    }

    /**
     * Shares a link with the result body as its quote through the SDK's ShareDialog, which needs
     * the context to be an AppCompatActivity; any exception falls back to shareResult.
     */
    public static void shareOnFacebook(Context mContext, int trait) {
        try {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://goo.gl/mF6cNa"))
                    .setQuote(shareTraitResultBody(trait))
                    .build();
            ShareDialog.show(((AppCompatActivity) mContext), content);
        } catch (Exception e) {
            shareResult(mContext, trait);
            Log.d(TAG, "Exception: " + e);
        }
    }

    /**
     * Targets the app's posting activity by explicit class name; if it cannot be started, the
     * catch opens the web compose page with the same text extra.
     */
    public static void shareOnTwitter(Context mContext, int trait) {
        try {
            Intent twitterIntent;
            twitterIntent = new Intent(Intent.ACTION_SEND);
            twitterIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
            twitterIntent.putExtra(Intent.EXTRA_TEXT, shareTraitResultBody(trait));
            mContext.startActivity(twitterIntent);
        } catch (Exception e) {
            Log.e("In Exception", "Comes here");

            Intent tweetIntent = new Intent();
            tweetIntent.putExtra(Intent.EXTRA_TEXT, shareTraitResultBody(trait));
            tweetIntent.setAction(Intent.ACTION_VIEW);
            tweetIntent.setData(Uri.parse("https://mobile.twitter.com/compose/tweet"));
            // This fallback launch sits inside the catch block, so an exception thrown here is not
            // caught by this method.
            mContext.startActivity(tweetIntent);
            Log.d(TAG, "Exception: " + e);
        }
    }

    /**
     * Restricting the send intent to one package makes startActivity throw when that app is
     * absent, and the catch then falls back to the generic chooser share.
     */
    public static void shareOnWhatsapp(Context mContext, int trait) {
        try {
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareTraitResultBody(trait));
            mContext.startActivity(whatsappIntent);
        } catch (Exception e) {
            shareResult(mContext, trait);
            Log.d(TAG, "Exception: " + e);
        }
    }

    /**
     * Same pattern as shareOnWhatsapp: a send intent pinned to one app's package, with shareResult
     * as the fallback.
     */
    public static void shareOnInstagram(Context mContext, int trait) {
        try {
            Intent instagramIntent = new Intent(Intent.ACTION_SEND);
            instagramIntent.setType("text/plain");
            instagramIntent.setPackage("com.instagram.android");
            instagramIntent.putExtra(Intent.EXTRA_TEXT, shareTraitResultBody(trait));
            mContext.startActivity(instagramIntent);
        } catch (Exception e) {
            shareResult(mContext, trait);
            Log.d(TAG, "Exception: " + e);
        }
    }

    /**
     * Clears every cached profile value and the ads-free flag so that the next getter calls read
     * LocalDB, Firebase and billing again.
     */
    public static void resetUser() {
        user_name = null;
        full_name = null;
        user_img_url = null;
        adsfree = false;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity to the front and finishes the
     * activities above it in the task.
     */
    public static void restartApp(Context mContext) {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        return;
    }

    /**
     * Shows only a toast.
     */
    private static void action_ads(Context mContext) {
        Toast.makeText(mContext, "Show ads personalisation!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Local data is cleared before signing out of both Firebase and the Facebook login, and the
     * home screen is reopened last so that it starts from a signed-out state.
     */
    private static void action_logout(Context mContext) {
        LocalDB.deleteCompleteUserData(mContext);
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();
        UiKit.toastIconSuccess(mContext, "Successfully Logged out");
        restartApp(mContext);
    }

    /**
     * showLoadingDialog must run first because the callbacks below update the static dialog,
     * animationView and progress_text it sets; the work starts after a 1500 ms delay on the main
     * thread.
     */
    private static void action_delete_user(Context mContext) {
        showLoadingDialog(mContext, "Deleting...");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    FirebaseFirestore db = FirebaseFirestore.getInstance();
                    // The Firestore document at users/<uid> is deleted first;
                    // FirebaseDB.deleteUserAccount runs only after that deletion succeeds.
                    DocumentReference docRef = db.collection("users").document(user.getUid());
                    docRef.delete()
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    FirebaseDB.deleteUserAccount();
                                    // Frames 57 to 90 with a repeat count of 0 play the closing
                                    // part of the animation once, in place of the looping range 0
                                    // to 54 set by showLoadingDialog.
                                    animationView.setMinAndMaxFrame(57, 90);
                                    animationView.setRepeatCount(0);
                                    progress_text.setText("Account Deleted!");
                                    Log.d(TAG, "DocumentSnapshot successfully deleted!");

                                    LocalDB.deleteCompleteUserData(mContext);
                                    // The 2500 ms delay leaves the closing animation visible
                                    // before signing out, dismissing the dialog, finishing the
                                    // activity and restarting at HomeActivity; the context must be
                                    // an AppCompatActivity for the finish cast.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            FirebaseAuth.getInstance().signOut();
                                            LoginManager.getInstance().logOut();
                                            dialog.dismiss();
                                            ((AppCompatActivity) mContext).finish();
                                            restartApp(mContext);
                                        }
                                    }, 2500);

                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // Swaps in the failure animation, played twice because of the
                                    // repeat count of 1, and dismisses the dialog after 4000 ms;
                                    // the account and local data stay as they were.
                                    animationView.setAnimation("failure.json");
                                    animationView.setRepeatCount(1);
                                    progress_text.setText("Failed!");

                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 4000);
                                    Toast.makeText(mContext, "Failed to delete user. Try Again!", Toast.LENGTH_SHORT).show();
                                    Log.w(TAG, "Error deleting document", e);
                                }
                            });
                } else {
                    // With no signed-in user there is nothing remote to delete, so local data is
                    // cleared and the dialog is dismissed at once before the restart.
                    LocalDB.deleteCompleteUserData(mContext);
                    animationView.setMinAndMaxFrame(57, 90);
                    animationView.setRepeatCount(0);
                    progress_text.setText("Data Deleted!");

                    dialog.dismiss();
                    ((AppCompatActivity) mContext).finish();
                    restartApp(mContext);
                }
            }
        }, 1500);
    }

    /**
     * Stores the dialog and its two views in static fields so that later callbacks can change the
     * animation and text.
     */
    public static void showLoadingDialog(final Context mContext, String loading_text) {
        dialog = new Dialog(mContext);
        // The window feature has to be requested before setContentView adds content, otherwise the
        // platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own shape show around the
        // animation.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        animationView = dialog.findViewById(R.id.animation_view);
        progress_text = dialog.findViewById(R.id.progress_text);
        progress_text.setText(loading_text);

        animationView.setMinAndMaxFrame(0, 54);
        animationView.setRepeatCount(LottieDrawable.INFINITE);

        // The window's attributes are copied, their width and height are set to WRAP_CONTENT, and
        // they are applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();

        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Splits on "\n" and gives each line a BulletSpan with a 10 dp gap, adding newlines back only
     * between lines; "a\nb" becomes two bulleted lines, while trailing empty lines are dropped by
     * split.
     */
    public static SpannableStringBuilder addBulletPoints(Context mContext, String textDescription) {

        final String[] lines = textDescription.split("\n");
        final int bulletGapWidth = (int) dp(mContext, 10);
        SpannableStringBuilder str = new SpannableStringBuilder();

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            SpannableString ss = new SpannableString(line);
            ss.setSpan(new BulletSpan(bulletGapWidth), 0, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(ss);
            if (i + 1 < lines.length)
                str.append("\n");
        }
        return str;
    }

    /**
     * Resolves the string resource and delegates to the String version.
     */
    public static SpannableStringBuilder addBulletPoints(Context mContext, int textDescription) {
        String textString = mContext.getResources().getString(textDescription);
        return addBulletPoints(mContext, textString);
    }


    /**
     * Unrounded dp-to-pixel value; the bullet code truncates it to an int.
     */
    private static float dp(Context mContext, int dp) {
        return dp * mContext.getResources().getDisplayMetrics().density;
    }

    /**
     * If LocalDB reports the trait as premium, the trait's profile PDF address is used as the
     * navigation key, which matches no case and so opens the fragment host with a title in Data;
     * otherwise the billing screen opens.
     */
    public static void downloadPDF(Context mContext, int trait) {
        if (LocalDB.check_Premium_Trait(mContext, trait)) {
            Helper.navigateToPage(mContext, FetchUrl.DOWNLOAD_TRAIT_PROFILE_PDF[trait], trait, new String[]{Trait.GET_TRAIT[trait] + " Personality Profile"});
        } else {
            navigateToPage(mContext, "billing_activity");
        }
    }

    /**
     * Same gate as downloadPDF, but it uses the trait's career PDF address and a "Career Report"
     * title.
     */
    public static void downloadCareerPDF(Context mContext, int trait) {
        if (LocalDB.check_Premium_Trait(mContext, trait)) {
            Helper.navigateToPage(mContext, FetchUrl.GET_TRAIT_CAREER_PDF[trait], trait, new String[]{Trait.GET_TRAIT[trait] + " Career Report"});
        } else {
            navigateToPage(mContext, "billing_activity");
        }
    }
}
