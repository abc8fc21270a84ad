/*
 * Lists saved test records from a FirebaseUI Realtime Database query, one card per
 * OldUserTestModel, inflated from item_card_row_listitem_view_05. Binding is delegated to the
 * OldTestRecordLayout holder. It fills in the name, the trait label chosen by the record's trait
 * index, a full or short test caption with the date, and the user picture loaded through Glide.
 * Tapping the card passes the record's values to Helper.navigateToPage. The overflow menu repeats
 * that action or offers download, share, or a confirmation dialog that calls
 * FirebaseDB.deleteTestRecord with the record's test id.
 */
package com.meldenex.personalitytraittest.adaptors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.OldTestRecordRViewHolder;
import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.meldenex.personalitytraittest.models.OldUserTestModel;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.FirebaseDB;
import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This class is for displaying the list of saved Old test result records
 */
public class OldTestRecordAdaptor extends FirebaseRecyclerAdapter<OldUserTestModel, OldTestRecordRViewHolder> {

    private final View mView;

    public OldTestRecordAdaptor(@NonNull FirebaseRecyclerOptions<OldUserTestModel> options, View ll) {
        super(options);
        this.mView = ll;
    }

    @NonNull
    @Override
    public OldTestRecordRViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only one layout is used, so viewType is ignored.
        return new OldTestRecordAdaptor.OldTestRecordLayout(inflater.inflate(R.layout.item_card_row_listitem_view_05, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull OldTestRecordRViewHolder holder, int position, @NonNull final OldUserTestModel model) {
        holder.bindViewHolder(model, holder, position, mView);
    }

    /**
     * Holds the views of one record card. The views are found once in the constructor, while the
     * data and listeners are replaced on every bind because holders are reused for different
     * records.
     */
    public static class OldTestRecordLayout extends OldTestRecordRViewHolder {

        private final Context mContext;

        private final MaterialCardView card_layout;
        private final AppCompatTextView title;
        private final AppCompatTextView subtitle;
        private final AppCompatTextView caption;
        private final CircleImageView icon;
        private final AppCompatImageButton more_btn;
        private final AppCompatImageView trait_icon;

        @SuppressLint("SetTextI18n")
        public OldTestRecordLayout(@NonNull View itemView) {
            super(itemView);

            //Init Views
            mContext = itemView.getContext();
            card_layout = itemView.findViewById(R.id.item_card_row_listitem_view_05_card_layout);
            title = itemView.findViewById(R.id.item_card_row_listitem_view_05_title);
            subtitle = itemView.findViewById(R.id.item_card_row_listitem_view_05_subtitle);
            caption = itemView.findViewById(R.id.item_card_row_listitem_view_05_caption);
            icon = itemView.findViewById(R.id.item_card_row_listitem_view_05_img);
            more_btn = itemView.findViewById(R.id.item_card_row_listitem_view_05_btn);
            trait_icon = itemView.findViewById(R.id.item_card_row_listitem_view_05_icon);
            // The trait icon is hidden at creation and nothing in this class shows it again.
            trait_icon.setVisibility(View.GONE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindViewHolder(final @NonNull OldUserTestModel items, OldTestRecordRViewHolder mViewHolder, int position, View view) {
            super.bindViewHolder(items, mViewHolder, position, view);

            //Initialize Data
            String test_taker_name = items.getTest_taker_name();
            // trait_pos is stored as a string, and Integer.parseInt throws NumberFormatException
            // if it is not a whole number. The result must be a valid index into
            // Trait.GET_TRAIT_AND_TAG; for example, "3" selects element 3.
            final int trait = Integer.parseInt(items.getTrait_pos());
            final String record_id = items.getTest_id();

            //Init Views
            title.setText(test_taker_name);
            subtitle.setText(Trait.GET_TRAIT_AND_TAG[trait]);

            // Any test type containing an uppercase F, such as "F" or "Full", gets the full-test
            // caption, and every other value gets the short-test caption. A bullet character
            // separates the label from the date.
            if(items.getTest_type().contains("F"))
                caption.setText(mContext.getString(R.string.full_test_with_date) + "  \u2022  " + items.getTest_date());
            else
                caption.setText(mContext.getString(R.string.short_test_with_date) + "  \u2022  " + items.getTest_date());

            //User picture
            Glide.with(mContext)
                    .load(items.getUser_pic())
                    .error(R.color.image_placeholder_color)
                    .placeholder(R.color.image_placeholder_color)
                    .into(icon);

            //Initializing data to listener;
            String extro_per = items.getExtro_per();
            String sensing_per = items.getSensing_per();
            String thinking_per = items.getThinking_per();
            String judging_per = items.getJudging_per();

            // The array keeps a fixed order: name, picture, test type, the four percentage
            // strings, then the date. Changing this order changes which value sits at each index
            // handed to navigateToPage.
            final String[] data = new String[]{test_taker_name, items.getUser_pic(), items.getTest_type(), extro_per, sensing_per, thinking_per, judging_per, items.getTest_date()};
            // Each bind replaces the previous listener, so a reused holder always acts on the
            // record it currently shows.
            card_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, "result_profile", trait, data);
                }
            });

            more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The popup is built again on every tap and anchored to the more button.
                    final PopupMenu menu = new PopupMenu(mContext, more_btn);
                    MenuInflater inflater = menu.getMenuInflater();
                    inflater.inflate(R.menu.menu_test_records, menu.getMenu());
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // View reuses the card's click, so both paths navigate in the same
                            // way. Download and share pass only the trait index, and delete opens
                            // the confirmation dialog.
                            if (menuItem.getItemId() == R.id.action_view)
                                card_layout.callOnClick();
                            else if (menuItem.getItemId() == R.id.action_download)
                                Helper.navigateToPage(mContext, "bottom_frag_career_reports", trait);
                            else if (menuItem.getItemId() == R.id.action_share)
                                Helper.navigateToPage(mContext, "shareResult", trait);
                            else if (menuItem.getItemId() == R.id.action_delete)
                                showDeleteDialog(v.getContext(), record_id);

                            // Returning true marks the click as handled for every menu item,
                            // whether it matched or not.
                            return true;
                        }
                    });

                    menu.show();
                }
            });
        }


        /**
         * This method show dialog box to delete the test record
         */
        public static void showDeleteDialog(final Context mContext, final String record_id) {
            // The context must be an AppCompatActivity because it is cast for the builder, and any
            // other context fails with ClassCastException.
            new BottomSheetMaterialDialog.Builder((AppCompatActivity) mContext)
                    .setTitle("Delete Record?")
                    .setMessage("Are you sure want to delete this test record?")
                    .setCancelable(true)
                    .setAnimation("delete_anim.json")
                    .setPositiveButton("Delete", new AbstractDialog.OnClickListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialogInterface, int which) {
                            // The dialog closes before the delete call, so it is gone whatever
                            // deleteTestRecord then does.
                            dialogInterface.dismiss();
                            FirebaseDB.deleteTestRecord(mContext, record_id);
                        }
                    })
                    .setNegativeButton("Cancel", new AbstractDialog.OnClickListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialogInterface, int which) {
                            // Cancel only closes the dialog and leaves the record untouched.
                            dialogInterface.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }
}
