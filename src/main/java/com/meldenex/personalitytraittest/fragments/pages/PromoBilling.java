/*
 * Shows the billing promotion page and sends every exit back to HomeActivity. Ads-free users see
 * the premium panel and everyone else sees the payment options. The continue, keep-ads and close
 * buttons and the Back key all go home through goToHome, while the plans button opens the
 * subscriptions page.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.UiKit;

public class PromoBilling extends Fragment implements BackPressFragment {

    private ConstraintLayout cl;
    private FragmentActivity mAct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (ConstraintLayout) inflater.inflate(R.layout.fragment_onboarding_billing_promo, container, false);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct=getActivity();
        // Status Bar
        UiKit.setStatusBarColor(mAct);
        // UI
        if (Helper.isAdsFree(mAct)) {
            cl.findViewById(R.id.premium_dialog).setVisibility(View.VISIBLE);
            cl.findViewById(R.id.payment_options).setVisibility(View.GONE);
        }
        else {
            cl.findViewById(R.id.premium_dialog).setVisibility(View.GONE);
            cl.findViewById(R.id.payment_options).setVisibility(View.VISIBLE);
        }

        // Go to Home Activity
        cl.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });
        cl.findViewById(R.id.btn_choose_plans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, this one does not call goToHome, so the host activity
                // is not finished here.
                Helper.navigateToPage(mAct, "subscriptions", 100);
            }
        });
        cl.findViewById(R.id.btn_keep_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });
        cl.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });

    }

    private void goToHome() {
        Intent intent = new Intent(mAct, HomeActivity.class);
        // If a HomeActivity is already in the task, CLEAR_TOP closes every activity above it, so
        // Home is not stacked twice.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The promo is the task's root after sign-in, so Back from Home must not return to it.
        mAct.finish();
    }

    @Override
    public boolean handleBackPress() {
        // Back takes the same route as the close buttons and reports the press as handled by
        // returning true.
        goToHome();
        return true;
    }
}
