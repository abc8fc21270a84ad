/*
 * Lets the user pick a display theme and manage storage, camera and intro-video settings through
 * six switches. The first three act as one radio group: checking one saves its mode under
 * display_mode_settings, and updateUI(int) applies the theme, checks only that switch and disables
 * it so it cannot be turned off directly. The storage and camera switches mirror current
 * permission grants. Switching one on asks for its permissions through Dexter, and once checked
 * its taps go to onClick, which opens the permission settings page. updateUI() rebuilds every
 * switch from stored values and permission checks, running on creation, after each permission
 * result and on every resume.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.tools.Constants;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class GeneralSettings extends Fragment implements View.OnClickListener{

    /**
     * switch_01 to switch_03 pick light, dark and system theme; switch_04 is storage, switch_05
     * camera, switch_06 the intro video.
     */
    private SwitchMaterial switch_01, switch_02, switch_03, switch_04, switch_05, switch_06;
    private CoordinatorLayout cl;
    private FragmentActivity mAct;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_general_settings, container, false);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();
        UiKit.setStatusBarColor(mAct);

        switch_01 = cl.findViewById(R.id.item_switch_01);
        switch_02 = cl.findViewById(R.id.item_switch_02);
        switch_03 = cl.findViewById(R.id.item_switch_03);
        switch_04 = cl.findViewById(R.id.item_switch_04);
        switch_05 = cl.findViewById(R.id.item_switch_05);
        switch_06 = cl.findViewById(R.id.item_switch_06);

        ToolKit.setUpToolbar(cl, mAct);
        // Listeners are attached before updateUI, so the first programmatic setChecked calls
        // already run them.
        setUpLayout();
        updateUI();

    }

    private void setUpLayout() {

        // Only a change to checked acts. When updateUI unchecks the other two theme switches,
        // their listeners get false and do nothing, and re-checking an already checked switch
        // fires no listener, which ends the nested updateUI calls.
        switch_01.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                LocalDB.saveData(mAct, "display_mode_settings", Constants.LIGHT_MODE);
                updateUI(Constants.LIGHT_MODE);
            }
        });

        switch_02.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                LocalDB.saveData(mAct, "display_mode_settings", Constants.DARK_MODE);
                updateUI(Constants.DARK_MODE);
            }
        });

        switch_03.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                LocalDB.saveData(mAct, "display_mode_settings", Constants.SYSTEMUI_MODE);
                updateUI(Constants.SYSTEMUI_MODE);
            }
        });

        switch_04.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                // A tap that turns the switch on only asks for the permission; it does not also
                // open the permission settings page.
                switch_04.setOnClickListener(null);
                // check for permission
                Dexter.withContext(buttonView.getContext()).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Refreshes from the actual grant state, so a denial leaves the switch
                        // off.
                        updateUI();
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system dialog without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
            } else {
                // Unchecking does not revoke anything. The tap that unchecks opens the permission
                // settings page, where access can be withdrawn.
                switch_04.setOnClickListener(this);
            }
        });

        switch_05.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                // Same flow as the storage switch, for the camera permission alone.
                switch_05.setOnClickListener(null);
                // check for permission
                Dexter.withContext(buttonView.getContext()).withPermissions(
                        Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        updateUI();
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
            } else {
                switch_05.setOnClickListener(this);
            }
        });

        switch_06.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as the string "true" or "false", which Boolean.parseBoolean in updateUI
                // reads back.
                LocalDB.savePrefData(mAct, "intro_video", String.valueOf(isChecked));
                Toast.makeText(mAct, "Homepage updated!", Toast.LENGTH_SHORT).show();
                updateUI();
            }
        });
    }

    /**
     * A display_mode_settings value that was never saved reads as -100 and reaches the default
     * case, which selects the system-theme switch.
     */
    final void updateUI() {

        // initialize switch where flag is turned on
        updateUI(LocalDB.readData(mAct, "display_mode_settings", -100));

        // check for other available permission
        boolean isStorage = ContextCompat.checkSelfPermission(mAct, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mAct, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean isCamera = ContextCompat.checkSelfPermission(mAct, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean IntroVideo = Boolean.parseBoolean(LocalDB.readPrefData(mAct, "intro_video", "true"));
        // Storage counts as granted when either read or write access is granted; for example, read
        // allowed and write denied still turns switch_04 on. An unsaved intro_video reads as
        // "true", so that switch defaults to on.
        switch_04.setChecked(isStorage);
        switch_05.setChecked(isCamera);
        switch_06.setChecked(IntroVideo);

        // Makes a checked permission switch open the settings page on its next tap, even when no
        // checked-change ran to install the listener.
        if(isStorage) switch_04.setOnClickListener(this);
        if(isCamera) switch_05.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again after returning from the permission settings page or a system dialog, so the
        // switches match any grants changed there.
        updateUI();
    }

    /**
     * Each case checks one theme switch and disables only that one, leaving the other two free to
     * pick; for example, DARK_MODE gives checked false, true, false and enabled true, false, true.
     */
    private void updateUI(int flag) {
        switch (flag) {
            case Constants.LIGHT_MODE:
                UiKit.setTheme(flag);
                setSwitchesChecked(true, false, false);
                setSwitchesEnabled(false, true, true);
                break;
            case Constants.DARK_MODE:
                UiKit.setTheme(flag);
                setSwitchesChecked(false, true, false);
                setSwitchesEnabled(true, false, true);
                break;
            case Constants.SYSTEMUI_MODE:
                UiKit.setTheme(flag);
                setSwitchesChecked(false, false, true);
                setSwitchesEnabled(true, true, false);
                // falls through
            default:
                // Reached for unknown values such as -100, and after the system case; it applies
                // the given flag as the theme and shows the system switch as selected.
                UiKit.setTheme(flag);
                setSwitchesChecked(false, false, true);
                setSwitchesEnabled(true, true, false);
                break;
        }
    }

    private void setSwitchesChecked(boolean sw01, boolean sw02, boolean sw03) {
        switch_01.setChecked(sw01);
        switch_02.setChecked(sw02);
        switch_03.setChecked(sw03);
    }

    private void setSwitchesEnabled(boolean sw01, boolean sw02, boolean sw03) {
        switch_01.setEnabled(sw01);
        switch_02.setEnabled(sw02);
        switch_03.setEnabled(sw03);
    }

    @Override
    public void onClick(View v) {
        // Installed only on checked permission switches, so a tap there leads to the settings
        // page, where access is withdrawn.
        Helper.navigateToPage(mAct, "permission_settings");
    }
}
