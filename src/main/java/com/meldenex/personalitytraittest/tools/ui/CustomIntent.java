package com.meldenex.personalitytraittest.tools.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Pages that are not shown in the app but handed to another app through an intent. HolderActivity
 * takes this class as its page to fire performIntent instead of showing a fragment.
 */
public class CustomIntent extends Fragment {

    private static final String TAG = "CustomIntent";

    /**
     * Plays a YouTube video in the YouTube app, or on the web where the app is missing.
     */
    public static void openYoutubeActivity(Context context, String videoId) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
            context.startActivity(webIntent);
        }
    }

    /**
     * Opens data[0] (a link) in the app that handles it and closes the activity, which has nothing
     * of its own to show.
     */
    public static void performIntent(Activity activity, String[] data) {
        if (data != null && data.length > 0 && data[0] != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data[0])));
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "No app to open " + data[0], e);
            }
        }
        activity.finish();
    }
}
