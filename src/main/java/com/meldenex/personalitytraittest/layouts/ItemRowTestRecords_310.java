/*
 * Binds one saved test record row: the person's name and photo, the trait label and icon, and a
 * caption with test type and date. The constructor caches the signed-in user's name and photo
 * once, and bindViewHolder swaps them in for records named "self". Tapping the card passes the
 * record's details to Helper.navigateToPage. The overflow button opens a menu whose delete entry
 * goes through showDeleteDialog before FireStoreDB.deleteTestRecord is called.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Date;

public class ItemRowTestRecords_310 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final MaterialCardView card_layout;
    private final AppCompatTextView title;
    private final AppCompatTextView subtitle;
    private final AppCompatTextView caption;
    private final CircleImageView icon;
    private final AppCompatImageButton more_btn;
    private final AppCompatImageView trait_icon;
    /**
     * username and userimg are read once when the holder is created, so a holder keeps the values
     * of the user signed in at that moment even when it is rebound later.
     */
    private final String username;
    private final String userimg;

    public ItemRowTestRecords_310(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = mView.getContext();
        card_layout = mView.findViewById(R.id.item_card_row_listitem_view_05_card_layout);
        title = mView.findViewById(R.id.item_card_row_listitem_view_05_title);
        subtitle = mView.findViewById(R.id.item_card_row_listitem_view_05_subtitle);
        caption = mView.findViewById(R.id.item_card_row_listitem_view_05_caption);
        icon = mView.findViewById(R.id.item_card_row_listitem_view_05_img);
        more_btn = mView.findViewById(R.id.item_card_row_listitem_view_05_btn);
        trait_icon = mView.findViewById(R.id.item_card_row_listitem_view_05_icon);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            username = firebaseUser.getDisplayName();
            // Accounts without a profile photo fall back to the empty profile icon
            userimg = firebaseUser.getPhotoUrl() != null ? firebaseUser.getPhotoUrl().toString() : null;
        } else {
            // With no signed-in user both fields take fixed literal strings, so userimg is
            // non-null here and bindViewHolder hands it to Glide as a URL, showing the empty
            // profile error drawable if the load fails.
            username = "username";
            userimg = "username_img_url";
        }

    }

    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(items, mViewHolder, position, mView);
        // trait indexes both Trait.GET_TRAIT_AND_TAG and FetchUrl.GET_TRAIT_ICONS below and is
        // also passed on to navigation, so it must be a valid index into both arrays; any other
        // value throws ArrayIndexOutOfBoundsException during bind.
        int trait = items.getT_no();
        // The four scores become strings here because they travel inside the String array handed
        // to the result page.
        final String t1p = String.valueOf(items.getT1p());
        final String t2p = String.valueOf(items.getT2p());
        final String t3p = String.valueOf(items.getT3p());
        final String t4p = String.valueOf(items.getT4p());
        final String test_type;
        // Only "F", in either case, selects the full test label; any other non-null value, even an
        // empty one, gives the short test label, and a missing type gives the fixed text
        // "Personality Test".
        if (items.getTest_type() != null) {
            test_type = items.getTest_type().equalsIgnoreCase("F") ? mContext.getString(R.string.full_test) : mContext.getString(R.string.short_test);
        } else {
            test_type = "Personality Test";
        }
        final Date timestamp;
        // The caption joins test type and date with a bullet padded by two spaces on each side,
        // the date in the default locale's medium style; without a timestamp the caption is the
        // test type alone. Setting text in both branches keeps a recycled row from showing an
        // earlier record's caption.
        if (items.getTimestamp() != null) {
            timestamp = items.getTimestamp().toDate();
            caption.setText(test_type + "  \u2022  " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(timestamp));
        } else {
            timestamp = null;
            caption.setText(test_type);
        }
        String uname = items.getName();
        String userimg = items.getImg();
        // Name and photo come from the record unless its name is "self" in any case, which swaps
        // in the cached signed-in user's values; a null name becomes the anonymous label while the
        // record's own image is kept.
        if (uname != null) {
            if (uname.equalsIgnoreCase("self")) {
                uname = username;
                userimg = this.userimg;
            }
        } else {
            uname = mContext.getString(R.string.anonymous_user);
        }
        final String finalName = uname;
        final String finalImgUrl = userimg;
        title.setText(finalName);
        subtitle.setText(Trait.GET_TRAIT_AND_TAG[trait]);
        // The transparent placeholder and error leave the trait icon blank while it loads or if it
        // fails.
        Glide.with(mContext)
                .load(FetchUrl.GET_TRAIT_ICONS[trait])
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .into(trait_icon);

        // A record URL that fails to load falls back to the empty profile icon.
        if (finalImgUrl != null) {
            Glide.with(mContext)
                    .load(finalImgUrl)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.res_icon_empty_profile)
                    .into(icon);
        } else {
            // Loading the empty profile drawable through Glide, rather than setting it on the view
            // directly, replaces any request still pending on this recycled view, so a late image
            // from an earlier row cannot land here.
            Glide.with(mContext)
                    .load(R.drawable.res_icon_empty_profile)
                    .placeholder(R.color.image_placeholder_color)
                    .into(icon);
        }

        // The result page gets eight strings in a fixed order: name, image URL (which may be
        // null), test type, the four scores, then the formatted date or a single space when there
        // is no timestamp. The trait number travels as the separate int argument.
        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timestamp != null) {
                    Helper.navigateToPage(mContext, "result_profile", trait, new String[]{finalName, finalImgUrl, test_type, t1p, t2p, t3p, t4p, DateFormat.getDateInstance(DateFormat.MEDIUM).format(timestamp)});
                } else {
                    Helper.navigateToPage(mContext, "result_profile", trait, new String[]{finalName, finalImgUrl, test_type, t1p, t2p, t3p, t4p, " "});
                }
            }
        });

        // The popup menu is built anew on each tap, and record_id is read at tap time from the
        // item captured in this bind.
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String record_id = String.valueOf(items.getUid());
                PopupMenu popupMenu = new PopupMenu(mContext,more_btn);
                popupMenu.getMenuInflater().inflate(R.menu.menu_test_records,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // View reuses the card's click handler, so both paths open the result page
                        // the same way; delete only opens the confirmation dialog. Returning true
                        // marks every menu click as handled, including ids not matched here.
                        if(item.getItemId()==R.id.action_view) {
                            card_layout.callOnClick();
                        } else if(item.getItemId()==R.id.action_download) {
                            Helper.navigateToPage(mContext, "bottom_frag_career_reports", trait);
                        } else if(item.getItemId()==R.id.action_share) {
                            Helper.navigateToPage(mContext, "shareResult", trait);
                        } else if(item.getItemId()==R.id.action_delete) {
                            showDeleteDialog(mContext,record_id);
                        }

                        // Return boolean of true
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }

    /**
     * Static, so it needs no holder instance. The context is cast to AppCompatActivity, so any
     * other kind of Context throws ClassCastException. The sheet is cancelable, so it can be
     * dismissed without deleting anything.
     */
    public static void showDeleteDialog(final Context mContext, final String record_id) {
        new BottomSheetMaterialDialog.Builder((AppCompatActivity) mContext)
                .setTitle("Delete Record?")
                .setMessage("Are you sure want to delete this test record?")
                .setCancelable(true)
                .setAnimation("delete_anim.json")
                .setPositiveButton("Delete", new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The sheet is dismissed before the delete starts, so it closes whatever
                        // the outcome of FireStoreDB.deleteTestRecord.
                        dialogInterface.dismiss();
                        FireStoreDB.deleteTestRecord(mContext,record_id);
                    }
                })
                .setNegativeButton("Cancel", new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .build()
                .show();
    }

}
