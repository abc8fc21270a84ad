/*
 * Shows two feedback buttons for a piece of content. The positive one adds one to a likes counter
 * in Firebase Realtime Database through a transaction and then calls Helper to show a review
 * prompt; the negative one only shows a toast. The counter path is built at click time from the
 * item's trait index and navigate value. Each button disables itself after a tap.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

public class CardDesignFeedback_510 extends BaseRecyclerViewHolder {

    private final static String TAG = "CardDesign_510";
    private final AppCompatImageButton negavtive;
    private final AppCompatImageButton postive;
    private final Context mContext;
    private final View mView;

    public CardDesignFeedback_510(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        negavtive = itemView.findViewById(R.id.item_card_ind_traits_icon_01);
        postive = itemView.findViewById(R.id.item_card_ind_traits_icon_02);

    }

    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // Captured as finals so the positive listener can build the counter path when tapped. At
        // that point Trait.GET_TRAIT[trait] throws ArrayIndexOutOfBoundsException if the index is
        // outside the array.
        final int trait = items.getTrait();
        final String mNavigate = items.getNavigate();

        postive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseReference mPostReference = FirebaseDatabase
                        .getInstance("https://feedback-db.example/")
                        .getReferenceFromUrl("https://feedback-db.example/" + "content/strings/values/en/" + Trait.GET_TRAIT[trait] + "/desc/" + mNavigate + "/likes");

                onStarClicked(mPostReference);
                // Disabling blocks repeat likes while this binding lasts. setOnClickListener makes
                // a view clickable again, so the next bind re-enables both buttons.
                postive.setClickable(false);
               // The cast requires the item view's context to be an AppCompatActivity; any other
               // context throws ClassCastException.
               Helper.showGoogleAppReview((AppCompatActivity) mContext);
            }
        });

        negavtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "Thanks for the feedback.", Toast.LENGTH_SHORT).show();
                negavtive.setClickable(false);

            }
        });
    }

    private void onStarClicked(DatabaseReference postRef) {
        // Firebase may call doTransaction more than once, first with the cached value and again
        // with the server value. It therefore derives the new count only from the data it is
        // given.
        postRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Integer likes = mutableData.getValue(Integer.class);
                // Null when the node does not exist or is not yet in the local cache: this is the
                // first like, so it counts one.
                if (likes == null) {
                    mutableData.setValue(1);
                } else {
                    mutableData.setValue(likes + 1);
                }
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed,
                                   DataSnapshot dataSnapshot) {
                // databaseError is null on success. The toast appears whether or not the
                // transaction committed.
                Log.d(TAG, "postTransaction:onComplete:" + databaseError);
                Toast.makeText(mContext, "Thanks for the feedback.", Toast.LENGTH_SHORT).show();


            }
        });
    }
}
