/*
 * Hosts a single fragment in R.id.container, chosen by a fragment class stored as a serializable
 * extra plus a string array of navigation data. The static start helpers build those intents.
 * onCreate tries four routes in order: a CustomIntent class hands the data to CustomIntent, the
 * web keys open WebViewFragment, a page title with the "2" extra opens the class with title and
 * colour arguments, and anything else opens the class with the data alone. Static openFragment and
 * openTabFragment let another AppCompatActivity put a fragment into its own R.id.container, some
 * of them adding to the back stack. Back presses go first to a BackPressFragment, as in the other
 * host activity.
 */
package com.meldenex.personalitytraittest.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.libraries.web.WebViewFragment;
import com.meldenex.personalitytraittest.tools.ui.CustomIntent;

public class HolderActivity extends AppCompatActivity {

    private static final String TAG = "Holder Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holder);
        // Clearing this window flag means the content is not laid out under a translucent status
        // bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View layout = findViewById(R.id.roolLayout);


        // getExtras must be non-null here; every start helper in this class that launches this
        // activity puts both FRAGMENT_CLASS and FRAGMENT_NAVIGATE.
        Class<? extends Fragment> fragment = (Class<? extends Fragment>) getIntent().getExtras().getSerializable(HomeActivity.FRAGMENT_CLASS);
        String root[] = getIntent().getExtras().getStringArray(HomeActivity.FRAGMENT_NAVIGATE);

        // Here the class only selects the route: no fragment is created, and the data array goes
        // to CustomIntent.performIntent.
        if (CustomIntent.class.isAssignableFrom(fragment)) {
            CustomIntent.performIntent(this, root);
        } else if (getIntent().hasExtra("hide_navigation") ||
                getIntent().hasExtra("loadwithdata")) {
            openWebFragment(root, getIntent().getExtras().getBoolean("hide_navigation"),
                    getIntent().getExtras().getString("loadwithdata"));
        } else if (getIntent().hasExtra("page_title") && (getIntent().hasExtra("2"))) {
            openFragment(fragment, root,
                    getIntent().getExtras().getString("page_title"),
                    getIntent().getExtras().getInt("2"),
                    getIntent().getExtras().getIntArray("ARG_REVEAL_SETTINGS"));
        } else {
            // This route stores the data under FRAGMENT_DATA, not FRAGMENT_NAVIGATE, so the
            // fragment must read that key.
            openFragment(fragment, root);
        }
    }


    /**
     * Intents built here carry no page title or web keys, so onCreate takes the CustomIntent route
     * or the plain route.
     */
    public static void startActivity(Context context, Class<? extends Fragment> fragment, String data[]) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, data);
        bundle.putSerializable(HomeActivity.FRAGMENT_CLASS, fragment);
        Intent intent = new Intent(context, HolderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * The single data string is wrapped in a one-element array because onCreate always reads
     * FRAGMENT_NAVIGATE as a string array.
     */
    public static void startFirebaseActivity(Context context, Class<? extends Fragment> fragment, String data, String page_title, int color_resource, int[] revealSettings) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, new String[]{data});
        bundle.putSerializable(HomeActivity.FRAGMENT_CLASS, fragment);
        bundle.putString("page_title", page_title);
        bundle.putInt("2", color_resource);
        bundle.putIntArray("ARG_REVEAL_SETTINGS", revealSettings);
        Intent intent = new Intent(context, HolderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Same as the variant above but without reveal settings; the opened fragment receives null
     * under ARG_REVEAL_SETTINGS.
     */
    public static void startFirebaseActivity(Context context, Class<? extends Fragment> fragment, String data, String page_title, int color_resource) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, new String[]{data});
        bundle.putSerializable(HomeActivity.FRAGMENT_CLASS, fragment);
        bundle.putString("page_title", page_title);
        bundle.putInt("2", color_resource);
        Intent intent = new Intent(context, HolderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The URL leaves the app only when openUsingChrome is true and loadWithData is null; for
     * example, true with loadWithData "<p>" still opens in-app. setFlags replaces any existing
     * intent flags with the given value.
     */
    public static void startWebViewActivity(Context ctx, String url, boolean openUsingChrome, boolean hideNavigation, String loadWithData, int flags) {
        if (openUsingChrome && loadWithData == null) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Bundle args = new Bundle();
            args.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, new String[]{url});
            args.putSerializable(HomeActivity.FRAGMENT_CLASS, WebViewFragment.class);
            args.putBoolean("hide_navigation", hideNavigation);
            args.putString("loadwithdata", loadWithData);
            Intent intent = new Intent(ctx, HolderActivity.class);
            intent.putExtras(args);
            intent.setFlags(flags);
            ctx.startActivity(intent);
        }
    }


    public static void startWebViewActivity(Context ctx, String url, boolean openUsingChrome, boolean hideNavigation, String loadWithData) {
        // Passing 0 as flags launches with no extra intent flags.
        startWebViewActivity(ctx, url, openUsingChrome, hideNavigation, loadWithData, 0);
    }


    public static void openVideoActivity(Activity activity, String link) {
        CustomIntent.openYoutubeActivity(activity, link);
    }

    public static void openVideoActivity(Context context, String link) {
        CustomIntent.openYoutubeActivity(context, link);
    }

    public static void startBottomSheetFragment(AppCompatActivity activity, String withData) {

    }


    /**
     * loadWithData is added to the arguments only when non-null; the fragment replaces the
     * container without a back-stack entry.
     */
    public void openWebFragment(String root[], boolean hideNavigation, String loadWithData) {
        Fragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, root);
        args.putBoolean("hide_navigation", hideNavigation);
        if (loadWithData != null) {
            args.putString("loadwithdata", loadWithData);
        }
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        if (loadWithData == null) {
            setTitle("");
        } else {
            setTitle("");
        }
    }

    /**
     * newInstance needs a public no-argument constructor; if creation fails, the stack trace is
     * printed and the container keeps its previous content.
     */
    public void openFragment(Class<? extends Fragment> navigate, String[] root, String data_size, int color_resource, int revealSettings[]) {
        try {
            Fragment fragment = navigate.newInstance();
            Bundle args = new Bundle();
            args.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, root);
            args.putString("page_title", data_size);
            args.putInt("2", color_resource);
            args.putIntArray("ARG_REVEAL_SETTINGS", revealSettings);
            fragment.setArguments(args);
            handleFragment(fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Identical to the variant above except that no reveal settings are put in the arguments.
     */
    public void openFragment(Class<? extends Fragment> navigate, String[] root, String data_size, int color_resource) {
        try {
            Fragment fragment = navigate.newInstance();
            Bundle args = new Bundle();
            args.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, root);
            args.putString("page_title", data_size);
            args.putInt("2", color_resource);
            fragment.setArguments(args);
            handleFragment(fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }


    /**
     * Works on the caller's activity, which must have R.id.container; the background colour is
     * stored under the key "#000000" and the replacement is added to the back stack, so back
     * restores the previous fragment.
     */
    public static void openFragment(AppCompatActivity ctx, Class<? extends Fragment> navigate, String root[], String title, int color_resource, String bg_color) {
        try {
            Fragment fragment = navigate.newInstance();
            Bundle args = new Bundle();
            args.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, root);
            args.putString("page_title", title);
            args.putInt("2", color_resource);
            args.putString("#000000", bg_color);
            fragment.setArguments(args);
            ctx.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.container, fragment).addToBackStack(null).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same keys as the single-page variant but holding arrays, so the fragment must read them with
     * the array getters.
     */
    public static void openTabFragment(AppCompatActivity ctx, Class<? extends Fragment> navigate, String root[], String[] title, int[] color_resource, String[] bg_color) {
        try {
            Fragment fragment = navigate.newInstance();
            Bundle args = new Bundle();
            args.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, root);
            args.putStringArray("page_title", title);
            args.putIntArray("2", color_resource);
            args.putStringArray("#000000", bg_color);
            fragment.setArguments(args);
            ctx.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.container, fragment).addToBackStack(null).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the Context overload below, this variant does not add to the back stack, so back does
     * not return to the replaced fragment.
     */
    public static void openFragment(AppCompatActivity ctx, Class<? extends Fragment> navigate, String root[], String title, int color_resource) {
        try {
            Fragment fragment = navigate.newInstance();
            Bundle args = new Bundle();
            args.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, root);
            args.putString("page_title", title);
            args.putInt("2", color_resource);
            fragment.setArguments(args);
            ctx.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.container, fragment).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public static void openFragment(Context ctx, Class<? extends Fragment> navigate, String root[], String title, int color_resource) {
        try {
            Fragment fragment = navigate.newInstance();
            Bundle args = new Bundle();
            args.putStringArray(HomeActivity.FRAGMENT_NAVIGATE, root);
            args.putString("page_title", title);
            args.putInt("2", color_resource);
            fragment.setArguments(args);
            ((AppCompatActivity) ctx).getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.container, fragment).addToBackStack(null).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public void openFragment(Class<? extends Fragment> navigate, String[] root) {
        try {
            Fragment fragment = navigate.newInstance();
            Bundle args = new Bundle();
            args.putStringArray(HomeActivity.FRAGMENT_DATA, root);
            fragment.setArguments(args);
            handleFragment(fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * No back-stack entry is added, so back after this finishes the activity rather than restoring
     * an earlier fragment.
     */
    private void handleFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BackPressFragment) {
            // The default back action runs only when the fragment does not consume the press, or
            // when the fragment is not a BackPressFragment.
            if (!((BackPressFragment) fragment).handleBackPress()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Themes without an action bar make getSupportActionBar return null, so the up-button
        // setup is skipped.
        if (getSupportActionBar() == null) {
            return;
        }
        // Shows the home icon as an up arrow on every resume.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


}
