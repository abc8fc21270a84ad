/*
 * Lets the signed-in user view and edit two name values, shown beside the account email from
 * FirebaseAuth. The screen switches between three cards: main_card shows the current values, and
 * tapping a name opens main_card_01 or main_card_02 with an input and cancel and save buttons.
 * Saving checks the input, writes it through FireStoreDB and LocalDB and to a static field on
 * Helper, then reruns initView so the main card comes back. Initial values are read from LocalDB,
 * and the literal "username" is treated as meaning no stored name. Without a current user, a login
 * dialog is shown and the save buttons get no listeners.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class UpdateProfileFrag extends Fragment {
    
    private CoordinatorLayout cl;
    private FragmentActivity mAct;
    private RecyclerView recyclerView;
    
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    
    private AppCompatTextView mFirst_name, mFull_name, mEmail;
    private CircleImageView mUserImg;
    private MaterialCardView main_card, main_card_01, main_card_02;
        private MaterialButton btn_negative_01, btn_negative_02, btn_positive_01, btn_positive_02;
        private TextInputEditText input_first_name, input_full_name;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_update_profile, container, false);
        
        return cl;
    }
    
  
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        mAct = getActivity();
        // The toolbar is set up before initView. Both read views from cl, which onCreateView must
        // already have inflated.
        ToolKit.setUpToolbar(cl, mAct);
        initView(mAct);
        
    }

    /**
     * This runs again after every successful save. setOnClickListener replaces an earlier listener
     * rather than adding one, so a rerun finds the views again, shows only main_card, rereads
     * LocalDB, reloads the photo and rebinds the handlers without stacking them.
     */
    private void initView(FragmentActivity mAct) {
        main_card = cl.findViewById(R.id.frag_update_profile_main_card);
        main_card_01 = cl.findViewById(R.id.frag_update_input_card_01);
        main_card_02 = cl.findViewById(R.id.frag_update_input_card_02);
        btn_negative_01 = cl.findViewById(R.id.btn_negative_01);
        btn_negative_02 = cl.findViewById(R.id.btn_negative_02);
        btn_positive_01 = cl.findViewById(R.id.btn_positive_01);
        btn_positive_02 = cl.findViewById(R.id.btn_positive_02);
        
        // Only one of the three cards is visible at a time, and each click handler below sets all
        // three to keep it that way.
        main_card.setVisibility(View.VISIBLE);
        main_card_01.setVisibility(View.GONE);
        main_card_02.setVisibility(View.GONE);
        
        mFirst_name = cl.findViewById(R.id.frag_up_first_name);
        mFull_name = cl.findViewById(R.id.frag_up_full_name);
        mEmail = cl.findViewById(R.id.frag_up_email);
        mUserImg = cl.findViewById(R.id.frag_update_profile_user_img);
    
        input_first_name = cl.findViewById(R.id.edit_text_first_name);
        input_full_name = cl.findViewById(R.id.edit_text_full_name);
        
        // The third argument, "username", is the value the checks below treat as no stored name.
        // Any value equal to it, ignoring case, shows anonymous_user instead.
        String LOCAL_FIRST_NAME = LocalDB.readData(mAct, "USER_FIRST_NAME", "username");
        String LOCAL_NAME = LocalDB.readData(mAct, "USER_NAME", "username");
    
        // This placeholder stays unless a signed-in user's email replaces it below.
        mEmail.setText(" - ");
        if(!LOCAL_FIRST_NAME.equalsIgnoreCase("username")){
            mFirst_name.setText(LOCAL_FIRST_NAME);
        }else {
            mFirst_name.setText(R.string.anonymous_user);
        }
        if(!LOCAL_NAME.equalsIgnoreCase("username")){
            mFull_name.setText(LOCAL_NAME);
        }else {
            mFull_name.setText(R.string.anonymous_user);
        }
        
        mFirst_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_card.setVisibility(View.GONE);
                main_card_01.setVisibility(View.VISIBLE);
                main_card_02.setVisibility(View.GONE);
            }
        });
        mFull_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_card.setVisibility(View.GONE);
                main_card_01.setVisibility(View.GONE);
                main_card_02.setVisibility(View.VISIBLE);
            }
        });
    
        btn_negative_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_card.setVisibility(View.VISIBLE);
                main_card_01.setVisibility(View.GONE);
                main_card_02.setVisibility(View.GONE);
            }
        });
        // Delegates to the first cancel button so both cancel paths return to main_card the same
        // way.
        btn_negative_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_negative_01.callOnClick();
            }
        });
        
        // user is effectively final, so the anonymous listeners below can capture it and read its
        // uid when clicked.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if(user != null){
            mEmail.setText(user.getEmail());
            
            btn_positive_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveFirstName(user.getUid());
                }
            });
            btn_positive_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveFullName(user.getUid());
                }
            });
        
            mUserImg.setClickable(false);
            // Glide shows the placeholder color while loading and the empty-profile icon if the
            // load fails, including when the user has no photo URL. Binding to mAct ties the
            // request to the activity's lifecycle.
            Glide.with(mAct)
                    .load(user.getPhotoUrl())
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.res_icon_empty_profile)
                    .into(mUserImg);
        
            mUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    user.getPhotoUrl();
                
                }
            });
        }else {
            // No save listeners are attached in this branch, so the save buttons do nothing until
            // initView runs again with a signed-in user.
            UiKit.showLoginDialog(mAct);
        }
    }
    
    /**
     * Empty input stops the save with a field error and a toast. Otherwise the value is stored
     * remotely and locally and the screen is rebuilt. For example, an empty field gives "", which
     * TextUtils.isEmpty rejects, while a single space is not empty and is saved as it is.
     */
    private void saveFullName(String uid) {
        // requireNonNull throws NullPointerException if the field returns no Editable, rather than
        // passing null on to toString.
        String full_name = Objects.requireNonNull(input_full_name.getText()).toString();
        if (TextUtils.isEmpty(full_name)) {
            input_full_name.setError("This field can not be blank");
            Toast.makeText(mAct, "Please enter a name!", Toast.LENGTH_SHORT).show();
        } else {
            FireStoreDB.saveFullName(uid, full_name);
            LocalDB.saveData(mAct, "USER_NAME", full_name);
            
            // Keeping the value in a static Helper field makes it available elsewhere without
            // another read from LocalDB.
            Helper.full_name = full_name;
            
            // Rebuilding after saveData hides the input card, shows main_card again and refreshes
            // both labels from LocalDB.
            initView(mAct);
            UiKit.toastIconSuccess(mAct, "Saved");
        }
    }
    
    /**
     * Follows the same flow as saveFullName, but uses the first-name input,
     * FireStoreDB.saveFirstName, the USER_FIRST_NAME key and Helper.user_name.
     */
    private void saveFirstName(String uid) {
        String full_name = Objects.requireNonNull(input_first_name.getText()).toString();
        if (TextUtils.isEmpty(full_name)) {
            input_first_name.setError("This field can not be blank");
            Toast.makeText(mAct, "Please enter a name!", Toast.LENGTH_SHORT).show();
        } else {
            FireStoreDB.saveFirstName(uid, full_name);
            LocalDB.saveData(mAct, "USER_FIRST_NAME", full_name);
            
            Helper.user_name = full_name;

            initView(mAct);
            UiKit.toastIconSuccess(mAct, "Saved");
        }
    }
}
