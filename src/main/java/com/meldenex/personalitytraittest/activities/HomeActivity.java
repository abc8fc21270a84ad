/*
 * Hosts the app's main screen, where a bottom bar's four positions each swap a fragment into
 * R.id.container, and the home fragment opens on a fresh start. The selected bar index is saved
 * and restored across recreation. A static reference to the bar lets other code move its highlight
 * through setSmoothBottomBarPos. Back presses go first to the shown fragment when it is a
 * BackPressFragment, then to a press-twice-to-exit check. Unless the app is ad-free, ad setup
 * starts five seconds after creation.
 */
package com.meldenex.personalitytraittest.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.fragments.firebase.FireStoreFragment;
import com.meldenex.personalitytraittest.fragments.home.HomePageFragment;
import com.meldenex.personalitytraittest.fragments.home.MyTraitFragment;
import com.meldenex.personalitytraittest.fragments.home.SettingsFragment;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.google.android.gms.ads.MobileAds;

import me.ibrahimsn.lib.OnItemSelectedListener;
import me.ibrahimsn.lib.SmoothBottomBar;

public class HomeActivity extends AppCompatActivity implements OnItemSelectedListener {

    public static String FRAGMENT_NAVIGATE = "transaction_target", FRAGMENT_CLASS = "transaction_class";
    public static String FRAGMENT_DATA = "transaction_data", FRAGMENT_SPACING = "transaction_spacing";
    private static final String TAG = "HomeActivity";
    /**
     * Bundle key for the bar's active index, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_ACTIVE_INDEX = "active_index";

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    /**
     * Static so setSmoothBottomBarPos can reach the bar without an activity instance; it holds the
     * bar of the most recently created HomeActivity.
     */
    private static SmoothBottomBar smoothBottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        smoothBottomBar = findViewById(R.id.bottomBar);
        smoothBottomBar.setOnItemSelectedListener(this);
        if (savedInstanceState != null) {
            // On recreation only the bar index is restored; no fragment is opened here because the
            // fragment manager restores the container's fragment itself.
            smoothBottomBar.setItemActiveIndex(savedInstanceState.getInt(KEY_ACTIVE_INDEX, 0));
        } else {
            smoothBottomBar.setItemActiveIndex(0);

            openFragment(new HomePageFragment());
        }
        if (!Helper.isAdsFree(this)) {
            SyncAdmobAccount();
        }
    }

    private void SyncAdmobAccount() {
        // Runs on the main thread after 5000 ms and checks the ad-free flag again, so a change of
        // that flag during the delay stops the ad setup.
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!Helper.isAdsFree(HomeActivity.this)) {
                            MobileAds.initialize(HomeActivity.this);
                            AdsUtils.SyncAdsAccount(HomeActivity.this);
                        }
                    }
                }, 5000);
    }

    @Override
    public boolean onItemSelect(int pos) {
        // Positions 0 to 3 match the four bar items; any other position opens nothing and returns
        // false.
        switch (pos) {
            case 0:
                openFragment(HomePageFragment.newInstance());
                return true;
            case 1:
                openFragment(FireStoreFragment.newInstance("content/feed",
                        new String[]{"Explore Feeds",
                                "https://content.example/Android/_images/_homepage/res_image_explore.png",
                                "Explore",
                                "Latest articles and feeds"}, 12));
                return true;
            case 2:
                openFragment(MyTraitFragment.newInstance());
                return true;
            case 3:
                openFragment(SettingsFragment.newInstance());
                return true;
        }
        return false;
    }

    private void openFragment(final Fragment fragment) {
        // The replace runs 10 ms later on the main looper, not inside the selection callback.
        // Because replace is used without a back stack, the container holds only the newest
        // fragment and back presses reach onBackPressed.
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.container, fragment)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.commit();
                    }
                }, 10);
    }


    public void doExitApp() {
        // Two presses within 2000 ms exit. A press at 10000 ms shows the toast and stores 10000; a
        // press at 11500 ms (gap 1500) finishes, while one at 12500 ms (gap 2500) shows the toast
        // again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "Press again to exit app", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ACTIVE_INDEX, smoothBottomBar.getItemActiveIndex());
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points to this activity's bar, so destroying an older
        // instance does not drop the bar of a newer one.
        if (smoothBottomBar == findViewById(R.id.bottomBar)) {
            smoothBottomBar = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragmentById instanceof BackPressFragment) {
            // A false result means the fragment did not consume the press, so the exit check runs.
            boolean handleBackPress = ((BackPressFragment) fragmentById).handleBackPress();
            if (!handleBackPress) {
                doExitApp();
            }
        } else {
            doExitApp();
        }
    }

    /**
     * The field is assigned in onCreate and cleared in onDestroy; calls outside that span do
     * nothing.
     */
    public static void setSmoothBottomBarPos(int position) {
        if (smoothBottomBar != null) {
            smoothBottomBar.setItemActiveIndex(position);
        }
    }
}
