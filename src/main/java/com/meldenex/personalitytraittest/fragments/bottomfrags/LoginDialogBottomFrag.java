/*
 * Builds the sheet from bottom_fragment_login_dialog and wires its three buttons, every one of
 * which ends by calling dismiss, so the sheet never stays open after a tap. Callers create and
 * show it in one step through newInstance rather than through the constructor.
 */
package com.meldenex.personalitytraittest.fragments.bottomfrags;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sheet asking the user to sign in. Both sign-in buttons open LoginActivity; close only closes
 * the sheet.
 */
public class LoginDialogBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "LoginDialogBottomFrag";

    /**
     * Fragments need a public no-argument constructor so the FragmentManager can recreate them,
     * for instance after a configuration change.
     */
    public LoginDialogBottomFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View v = inflater.inflate(R.layout.bottom_fragment_login_dialog, container, false);

        View.OnClickListener openLogin = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity goes through the fragment's host, so it is called before dismiss
                // removes the sheet.
                startActivity(new Intent(view.getContext(), LoginActivity.class));
                dismiss();
            }
        };
        v.findViewById(R.id.btn_positive).setOnClickListener(openLogin);
        v.findViewById(R.id.btn_negative).setOnClickListener(openLogin);
        v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return v;
    }

    /**
     * Shows the sheet with showNow, so it is committed synchronously. The data array is not used.
     */
    public static void newInstance(FragmentManager fragmentManager, String tag, String[] data) {
        LoginDialogBottomFrag bottomFragment = new LoginDialogBottomFrag();
        bottomFragment.showNow(fragmentManager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
