/*
 * Shows a bottom sheet that asks the user to accept the terms before going on. Tapping the
 * checkbox row flips flag, and updateUI then redraws the checkbox icon and enables or dims the
 * continue button to match. Accepting stores NEW_USER as "false" through LocalDB, closes the sheet
 * and restarts at the login screen in a fresh task.
 */
package com.meldenex.personalitytraittest.fragments.bottomfrags;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class TermsConditionBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "TermsConditionBottomFrag";
    /**
     * Whether the terms are ticked. It starts false on every new instance, so the sheet opens
     * unticked with the button disabled.
     */
    private boolean flag = false;
    private MaterialButton btn_positive;
    private ImageView agree_checkbox;

    public TermsConditionBottomFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_fragment_terms_conditions, container, false);

        AppCompatTextView terms_of_service = v.findViewById(R.id.terms_of_service);
        // Lets the links inside the terms text respond to taps; without a movement method, link
        // spans in a TextView are not clickable.
        terms_of_service.setMovementMethod(LinkMovementMethod.getInstance());

        btn_positive = v.findViewById(R.id.btn_positive);
        agree_checkbox = v.findViewById(R.id.agree_checkbox);
        v.findViewById(R.id.agree_checkbox_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = !flag;
                updateUI(flag);
            }
        });

        // Draws the starting state before the view is returned, so the button begins at 30%
        // opacity and cannot be clicked.
        updateUI(flag);

        return v;
    }

    public static void newInstance(FragmentManager fragmentManager, String tag, String[] data) {
        TermsConditionBottomFrag bottomFragment = new TermsConditionBottomFrag();
        // showNow commits the transaction immediately, so the sheet is attached by the time
        // newInstance returns.
        bottomFragment.showNow(fragmentManager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * Sets the checkbox icon and the button state from the given flag. Each ticked call attaches a
     * fresh click listener, which replaces any earlier one, so repeated toggles never stack
     * handlers.
     */
    private void updateUI(boolean flag) {
        if (flag) {
            btn_positive.setAlpha(1f);
            btn_positive.setClickable(true);

            agree_checkbox.setImageResource(R.drawable.ic_check_box);

            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalDB.saveData(v.getContext(),
                            "shared_pref_user_file",
                            "NEW_USER",
                            "false");

                    dismiss();

                    Intent intent = new Intent(v.getContext(), LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the current task before the login screen
                    // starts, so Back cannot return to the activities that were under it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra(HomeActivity.FRAGMENT_NAVIGATE, "fragment_promo_billing");
                    startActivity(intent);
                }
            });
        } else {
            agree_checkbox.setImageResource(R.drawable.ic_check_box_outline_blank);
            btn_positive.setAlpha(0.3f);
            btn_positive.setClickable(false);
        }
    }
}
