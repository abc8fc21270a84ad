/*
 * Shows an account-deletion confirmation page whose delete button stays dimmed and unclickable
 * until an agreement row is toggled on. The boolean flag holds that agreement; each tap on the row
 * flips it, and updateUI restyles the checkbox and button to match. Confirming sends any typed
 * feedback through FirebaseDB and then navigates to the delete-user action, while a separate row
 * links to the test records page.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.FirebaseDB;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class DeleteUserAccount extends Fragment implements BackPressFragment {

    /**
     * Agreement state; starts false, so the button is disabled when the page first opens.
     */
    private boolean flag;
    private FragmentActivity mAct;
    private ImageView agree_checkbox;
    private CoordinatorLayout cl;
    private MaterialButton btn_positive;
    private TextInputEditText edit_text;
    private TextInputLayout edit_text_lyt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_delete_user, container, false);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();
        UiKit.setStatusBarColor(mAct);
        // cl is already inflated by now, so setUpToolbar can look up its views.
        setUpToolbar(mAct);
    }

    /**
     * The parameter shadows the field of the same name; both hold the activity set in
     * onActivityCreated.
     */
    private void setUpToolbar(final FragmentActivity mAct) {
        Glide.with(mAct).load(R.drawable.res_icon_delete)
                .error(R.color.transparent)
                .into((AppCompatImageView) cl.findViewById(R.id.toolbar_user_img));
        ((AppCompatTextView) cl.findViewById(R.id.toolbar_user_name)).setText("You're about to delete your account.");
        ((AppCompatTextView) cl.findViewById(R.id.toolbar_user_info)).setText("Deleting your account is permanent!");

        ToolKit.setUpToolbar(cl, mAct);

        cl.findViewById(R.id.delete_test_records_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(mAct, "test_records");
            }
        });

        edit_text_lyt = cl.findViewById(R.id.edit_text_lyt);
        edit_text = cl.findViewById(R.id.edit_text);
        btn_positive = cl.findViewById(R.id.btn_positive);
        agree_checkbox = cl.findViewById(R.id.agree_checkbox);
        cl.findViewById(R.id.agree_checkbox_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = !flag;
                updateUI(flag);
            }
        });
        // Applies the initial disabled state before any tap.
        updateUI(flag);

    }

    /**
     * Enabled sets full opacity, the checked icon and a new click listener on each call. Disabled
     * sets 0.3 opacity and the empty box and turns clickable off, leaving the last listener in
     * place.
     */
    private void updateUI(boolean enable) {
        if(enable) {
            btn_positive.setAlpha(1f);
            btn_positive.setClickable(true);
            agree_checkbox.setImageResource(R.drawable.ic_check_box);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Editable text = edit_text.getText();
                    // Throws NullPointerException if the field returns no Editable, before
                    // anything is submitted or navigated.
                    Objects.requireNonNull(text);
                    // Empty text skips submission, but navigation to the delete action happens
                    // either way.
                    String feedback = text.toString();
                    // write back feedback
                    if(!TextUtils.isEmpty(feedback))
                        FirebaseDB.submitFeedback(mAct, feedback);
                    // navigate to page
                    Helper.navigateToPage(mAct, "action_delete_user");
                }
            });
        } else {
            agree_checkbox.setImageResource(R.drawable.ic_check_box_outline_blank);
            btn_positive.setAlpha(0.3f);
            btn_positive.setClickable(false);
        }
    }


    /**
     * Returns false on every back press without consulting any state.
     */
    @Override
    public boolean handleBackPress() {
        return false;
    }
}
