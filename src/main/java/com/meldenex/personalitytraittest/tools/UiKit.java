package com.meldenex.personalitytraittest.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.AboutDeveloper;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Small pieces of UI shared by many screens: status bar colour, display mode, toasts, dialogs and
 * sheets.
 */
public class UiKit {

    /**
     * Colours the status bar with the app's default colour.
     */
    public static void setStatusBarColor(Activity mAct) {
        setStatusBarColor(mAct, ContextCompat.getColor(mAct, R.color.statusBarColor));
    }

    /**
     * Colours the status bar, e.g. Color.TRANSPARENT over a header image.
     */
    public static void setStatusBarColor(Activity mAct, int color) {
        Window window = mAct.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Applies a display mode of General settings: Constants.LIGHT_MODE (1), DARK_MODE (2); any
     * other value, SYSTEMUI_MODE (-1) included, follows the system.
     */
    public static void setTheme(int mode) {
        switch (mode) {
            case Constants.LIGHT_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case Constants.DARK_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }

    /**
     * A short toast with a check icon in front of the message.
     */
    public static void toastIconSuccess(Context mContext, String message) {
        // The application context lets the toast outlive an activity that finishes right after.
        mContext = mContext.getApplicationContext();
        int padding = Helper.dpToPx(mContext, 12);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#2E7D32"));
        background.setCornerRadius(Helper.dpToPx(mContext, 24));

        TextView text = new TextView(mContext);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(padding, padding / 2, padding * 2, padding / 2);
        text.setCompoundDrawablePadding(padding / 2);
        text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_box, 0, 0, 0);
        text.setBackground(background);

        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(text);
        toast.show();
    }

    /**
     * Asks before logging out; confirming runs the "action_logout" action.
     */
    public static void showLogoutUserDialog(final Context mContext) {
        new MaterialAlertDialogBuilder(mContext)
                .setTitle("Log out?")
                .setMessage("Your test results stay saved in your account. You can log in again any time.")
                .setPositiveButton("Log out", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Helper.navigateToPage(mContext, "action_logout");
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Opens the page about the developer.
     */
    public static void showAboutDeveloperDialog(Context mContext) {
        mContext.startActivity(new Intent(mContext, AboutDeveloper.class));
    }

    /**
     * A sheet asking the user to sign in; both of its sign-in buttons open LoginActivity and the
     * close button only closes the sheet. It is a plain dialog, not a fragment, so it can be shown
     * from any fragment callback.
     */
    public static void showLoginDialog(final FragmentActivity mAct) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mAct);
        View view = mAct.getLayoutInflater().inflate(R.layout.bottom_fragment_login_dialog, null);
        View.OnClickListener openLogin = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                mAct.startActivity(new Intent(mAct, LoginActivity.class));
            }
        };
        view.findViewById(R.id.btn_positive).setOnClickListener(openLogin);
        view.findViewById(R.id.btn_negative).setOnClickListener(openLogin);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * A dialog whose only button finishes the activity, e.g. to leave the results page. Back or
     * a touch outside only closes the dialog.
     */
    public static void showTextDialog(final FragmentActivity mAct, String title, String subtitle, String button) {
        new MaterialAlertDialogBuilder(mAct)
                .setTitle(title)
                .setMessage(subtitle)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mAct.finish();
                    }
                })
                .show();
    }

    /**
     * A sheet for a premium article: watching ads opens the ad page with the same data, unlocking
     * opens the membership plans.
     *
     * @param data {title, image url, navigate, trait as a number}
     */
    public static void showBottomSheetLockedDialog(final Context mContext, final String[] data) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        View view = View.inflate(mContext, R.layout.bottom_sheet_locked_content, null);

        ((AppCompatTextView) view.findViewById(R.id.locked_content_title)).setText(data[0]);
        Glide.with(mContext)
                .load(data[1])
                .placeholder(R.color.image_placeholder_color)
                .error(R.color.image_placeholder_color)
                .into((AppCompatImageView) view.findViewById(R.id.locked_content_img));

        view.findViewById(R.id.locked_content_btn_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Helper.navigateToPage(mContext, "article_ads_fragment", Integer.parseInt(data[3]), data);
            }
        });
        view.findViewById(R.id.locked_content_btn_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Helper.navigateToPage(mContext, "billing_activity");
            }
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Tells the user that a test card is answered by swiping, not by tapping an option.
     */
    public static void showSwipeGestureInfo(Context mContext) {
        Toast.makeText(mContext, "Swipe the card left or right to choose an option", Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks before leaving a test; confirming finishes the activity and drops the answers.
     */
    public static void showQuitDialog(final Activity mAct) {
        new MaterialAlertDialogBuilder(mAct)
                .setTitle("Quit the test?")
                .setMessage("Your answers so far will be lost.")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mAct.finish();
                    }
                })
                .setNegativeButton("Continue test", null)
                .show();
    }

    /**
     * Gives the view a background that slowly fades through a few colour gradients.
     */
    public static void showGradientBackground(View view) {
        int[][] gradients = {
                {Color.parseColor("#283593"), Color.parseColor("#6A1B9A")},
                {Color.parseColor("#6A1B9A"), Color.parseColor("#AD1457")},
                {Color.parseColor("#00695C"), Color.parseColor("#283593")}
        };
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int[] colors : gradients) {
            animationDrawable.addFrame(new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors), 4000);
        }
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.setOneShot(false);
        view.setBackground(animationDrawable);
        animationDrawable.start();
    }

    /**
     * Tells the user that the payment is still being processed.
     */
    public static void showAwaitPaymentDialog(Activity mAct) {
        new MaterialAlertDialogBuilder(mAct)
                .setTitle("Payment pending")
                .setMessage("Your payment is still being processed. Your plan starts as soon as the payment is complete.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Tells a member of the old app that the membership is restored (Premium plan: 12 full tests,
     * one year); OK closes the plans page.
     */
    public static void showOldPremiumDialog(final Activity mAct) {
        new MaterialAlertDialogBuilder(mAct)
                .setTitle("Premium restored")
                .setMessage("Welcome back! Your premium membership from the earlier version of the app is restored: the Premium plan with 12 full tests, valid for one year.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mAct.finish();
                    }
                })
                .show();
    }
}
