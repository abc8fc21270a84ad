/*
 * Shows the signed-in Firebase user's display name, email and profile photo on a profile card. The
 * LayoutDataItems record is handed only to the superclass and is not read here.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardDesignSection_409 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;
    private final AppCompatTextView name, first_name, email;
    private final MaterialButton btn;
    private final CircleImageView user_img;

    public CardDesignSection_409(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        btn = itemView.findViewById( R.id.item_card_section_design_409_btn_main );
        name = itemView.findViewById( R.id.item_card_sd_409_full_name );
        first_name = itemView.findViewById( R.id.item_card_sd_409_first_name );
        email = itemView.findViewById( R.id.item_card_sd_409_email );
        user_img = itemView.findViewById( R.id.item_card_sd_409_user_img );
    }

    @Override
    public void bindViewHolder(LayoutDataItems data, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(data, mViewHolder, position, view);

        // The current user is read on every bind, so the card reflects sign-in changes whenever
        // the list rebinds. With no user signed in, the views keep whatever they showed before,
        // and the first-name field is not written in this method.
        FirebaseUser mUser1 = FirebaseAuth.getInstance().getCurrentUser();
        if ( mUser1 != null ) {
            name.setText( mUser1.getDisplayName() );
            email.setText( mUser1.getEmail() );

            // getPhotoUrl can return null for accounts without a photo. Because no fallback
            // drawable is set, Glide then shows the error drawable, which here is the placeholder
            // colour.
            Glide.with( mContext   )
                    .load(  mUser1.getPhotoUrl()  )
                    .placeholder( R.color.image_placeholder_color )
                    .error( R.color.image_placeholder_color )
                    .into( user_img );
        }

        btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        } );


    }
}
