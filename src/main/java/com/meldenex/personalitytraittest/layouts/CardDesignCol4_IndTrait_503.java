/*
 * Binds one list row that shows a heading and four tappable cards, one for each letter position of
 * a four-letter trait code chosen by an integer index. The constructor looks up every child view
 * once. bindViewHolder then reads the index and a navigation target from a LayoutDataItems and
 * builds the heading from Trait.GET_TRAIT. It fills each card's title from string resources and
 * its icon through Glide, and takes a one-letter initial from each title. Each card gets a click
 * listener that, when a target is present, passes the context, target, index and that card's
 * initial to Helper.navigateToPage. Every path through a bind rewrites all four titles, icons and
 * listeners, so a recycled row shows only the latest item.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

/**
 * Holder for the four-card row layout. The inflated view must contain every id looked up in the
 * constructor: findViewById returns null for a missing id, and the later setText, Glide and
 * setOnClickListener calls on that field would then throw.
 */
public class CardDesignCol4_IndTrait_503 extends BaseRecyclerViewHolder {

    /**
     * Root view of the row, kept exactly as it was passed to the constructor.
     */
    private final View mView;

    /**
     * Context of the row view. It is used for string lookups, as the scope of each Glide request
     * and as the first argument of Helper.navigateToPage, and this holder keeps it for its whole
     * lifetime.
     */
    private final Context mContext;

    /**
     * Heading whose text is rebuilt from Trait.GET_TRAIT on every bind.
     */
    private final AppCompatTextView title;

    /**
     * Cards 01 to 04 are the click targets. Each card's listener sends the initial taken from the
     * title in the slot with the same number.
     */
    private final MaterialCardView card_01;
    /**
     * This text is read back right after it is set, so the initial sent on click comes from the
     * exact string shown on screen.
     */
    private final AppCompatTextView trait_01_title;
    /**
     * Icon slot filled by Glide. When a load fails, R.drawable.placeholder is shown instead.
     */
    private final AppCompatImageView trait_01_img;

    /**
     * Second slot. Its initial comes from index 1 of the title when it shows the intuitive string,
     * and from index 0 when it shows the sensing string.
     */
    private final MaterialCardView card_02;
    private final AppCompatTextView trait_02_title;
    private final AppCompatImageView trait_02_img;

    /**
     * Third slot, showing either the feeling or the thinking title and icon.
     */
    private final MaterialCardView card_03;
    private final AppCompatTextView trait_03_title;
    private final AppCompatImageView trait_03_img;

    /**
     * Fourth slot, showing either the judging or the perceiving title and icon.
     */
    private final MaterialCardView card_04;
    private final AppCompatTextView trait_04_title;
    private final AppCompatImageView trait_04_img;

    /**
     * Caches every child view once per holder, so binding, which runs each time the row is reused,
     * does no view lookups.
     */
    public CardDesignCol4_IndTrait_503(View itemView) {

        // The base class receives the view before any field below is set.
        super(itemView);

        this.mView = itemView;

        // Taken from the row view rather than passed in, so resources resolve against the
        // configuration of the row's own context.
        this.mContext = itemView.getContext();

        // Lookups search only below itemView, so the same ids in other rows on screen do not
        // collide.
        this.title = itemView.findViewById(R.id.item_card_ind_trait_title);

        // Each card, text and icon triple shares a two-digit suffix. Keeping the suffixes matched
        // is what ties a card's click to the title and icon shown inside that card.
        this.card_01 = itemView.findViewById(R.id.item_card_ind_traits_layout_01);
        this.trait_01_title = itemView.findViewById(R.id.item_card_ind_traits_text_01);
        this.trait_01_img = itemView.findViewById(R.id.item_card_ind_traits_icon_01);

        this.card_02 = itemView.findViewById(R.id.item_card_ind_traits_layout_02);
        this.trait_02_title = itemView.findViewById(R.id.item_card_ind_traits_text_02);
        this.trait_02_img = itemView.findViewById(R.id.item_card_ind_traits_icon_02);

        this.card_03 = itemView.findViewById(R.id.item_card_ind_traits_layout_03);
        this.trait_03_title = itemView.findViewById(R.id.item_card_ind_traits_text_03);
        this.trait_03_img = itemView.findViewById(R.id.item_card_ind_traits_icon_03);

        this.card_04 = itemView.findViewById(R.id.item_card_ind_traits_layout_04);
        this.trait_04_title = itemView.findViewById(R.id.item_card_ind_traits_text_04);
        this.trait_04_img = itemView.findViewById(R.id.item_card_ind_traits_icon_04);

    }

    /**
     * Fills the row for one item. The base call runs first, then trait selects one of sixteen
     * fixed title and icon sets. Any value the switch does not list falls to default, which
     * repeats case 11. In the shown code, mViewHolder, position and view are only passed on to the
     * base method.
     */
    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        // Base binding runs first. If it writes to any of these views, the values set below
        // replace what it wrote.
        super.bindViewHolder(items, mViewHolder, position, view);

        // The index is used three ways: as an array index for the heading, as the switch selector,
        // and as the value forwarded on click. The array lookup runs before the switch, so a value
        // that reaches default must still be a valid index into GET_TRAIT, or the bind throws
        // ArrayIndexOutOfBoundsException.
        final int trait = items.getTrait();
        // May be null. In that case the cards still render, but tapping them does nothing.
        final String mNavigate = items.getNavigate();

        // The format text is fixed English, while the card titles come from resources. For
        // example, an entry "ABCD" gives the heading "ABCD stands for".
        this.title.setText(String.format("%s stands for", Trait.GET_TRAIT[trait]));

        // Drawable ids are boxed as Integer so Glide's load(Integer) overload treats them as
        // resource ids. Each bind uses four of these eight: one from each pair.
        final Integer intuitionIcon = R.drawable.ic_intuition;
        final Integer sensingIcon = R.drawable.ic_sensing;
        final Integer perceivingIcon = R.drawable.ic_perceive;
        final Integer judgingIcon = R.drawable.ic_judging;
        final Integer feelingIcon = R.drawable.ic_feeling;
        final Integer thinkingIcon = R.drawable.ic_thinking;
        final Integer introvertIcon = R.drawable.ic_introvert;
        final Integer extravertIcon = R.drawable.ic_extravert;

        // trait_01 -> Position_1
        // trait_02 -> Position_2
        // trait_03 -> Position_3
        // trait_04 -> Position_4
        // The intuitive initial is taken from the second letter, the others from the first.

        String trait1Initial, trait2Initial, trait3Initial, trait4Initial;

        // The index works like four flags, as the case labels show: 8 means introvert instead of
        // extravert, 4 sensing instead of intuitive, 2 thinking instead of feeling, 1 perceiving
        // instead of judging. For example, 13 = 8 + 4 + 1 gives introvert, sensing, feeling and
        // perceiving. Each case sets the titles, then reads the initials from them, then starts
        // the icon loads. The reads must come after setText, or they would pick up the previous
        // item's text. Glide.with(context).into(view) also replaces any load still pending on that
        // view from an earlier bind.
        switch(trait) {

            // Case 0 pairs the extravert, intuitive, feeling and judging titles with the matching
            // icons.
            case 0: { // ENFJ

                // Titles come from resources, so they follow the device locale when translated
                // strings exist. The initials, and so the letter sent on click, then come from the
                // translated text.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_extravert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_feeling));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_judging));

                // Each initial is a one-character String. charAt throws IndexOutOfBoundsException
                // if the title is shorter than the index read, so an empty title breaks any slot,
                // and a one-character intuitive title breaks slot 2.
                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Index 1 keeps the intuitive initial apart from the introvert initial, which is
                // index 0 of its title. With a title such as "Intuitive", charAt(1) gives "n",
                // whereas charAt(0) would give "I".
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(extravertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(feelingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(judgingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                // Ends case 0. Without it, control would fall through into case 1, and its titles,
                // initials and icons would replace these.
                break;

            } case 1: { // ENFP

                // Case 1 differs from case 0 only in slot 4, which shows the perceiving title and
                // icon instead of judging.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_extravert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_feeling));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                // Same index pattern as case 0: slot 2 holds the intuitive title, so its initial
                // is read at index 1.
                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(extravertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(feelingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 2: { // ENTJ

                // Case 2 differs from case 0 only in slot 3, which shows thinking instead of
                // feeling.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_extravert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_judging));

                // Slot 2 is still intuitive here, so index 1 is used for it.
                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(extravertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(judgingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 3: { // ENTP

                // Case 3 combines thinking in slot 3 with perceiving in slot 4. It is the last of
                // the extravert cases that use the intuitive title.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_extravert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                // Intuitive again in slot 2, read at index 1.
                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(extravertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 4: { // ESFJ

                // Case 4 starts the extravert cases that use sensing: slot 2 now shows the sensing
                // title and icon.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_extravert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_sensing));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_feeling));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_judging));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // The sensing initial is read at index 0, unlike the index 1 used for intuitive in
                // cases 0 to 3. Changing a case's slot 2 title therefore also means choosing the
                // index that matches it.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(0)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(extravertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(sensingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(feelingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(judgingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 5: { // ESFP

                // Case 5 uses sensing with feeling and perceiving: case 4 with slot 4 switched.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_extravert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_sensing));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_feeling));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Sensing title in slot 2, so index 0.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(0)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(extravertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(sensingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(feelingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 6: { // ESTJ

                // Case 6 uses sensing with thinking and judging: case 4 with slot 3 switched.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_extravert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_sensing));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_judging));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Sensing title in slot 2, so index 0.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(0)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(extravertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(sensingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(judgingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 7: { // ESTP

                // Case 7 sets all three lower flags: sensing, thinking and perceiving, still with
                // the extravert title in slot 1.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_extravert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_sensing));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Sensing title in slot 2, so index 0.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(0)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(extravertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(sensingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 8: { // INFJ

                // From case 8 on, slot 1 shows the introvert title and icon. Slots 2 to 4 repeat
                // the order of cases 0 to 7, so case n and case n + 8 differ only in slot 1.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_feeling));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_judging));

                // The introvert initial is read at index 0. Slot 2 below reads index 1 of the
                // intuitive title, so the two slots yield different letters even when both titles
                // begin with the same one.
                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(feelingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(judgingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 9: { // INFP

                // Case 9 mirrors case 1 with the introvert title in slot 1.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_feeling));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Intuitive title in slot 2, so index 1.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(feelingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 10: { // INTJ

                // Case 10 mirrors case 2 with the introvert title in slot 1.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_judging));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Intuitive title in slot 2, so index 1.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(judgingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 11: { // INTP

                // Case 11 mirrors case 3 with the introvert title in slot 1. Default below repeats
                // this case exactly.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Intuitive title in slot 2, so index 1.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 12: { // ISFJ

                // Case 12 mirrors case 4 and starts the introvert cases that use sensing.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_sensing));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_feeling));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_judging));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Sensing title in slot 2, so index 0.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(0)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(sensingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(feelingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(judgingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 13: { // ISFP

                // Case 13 mirrors case 5: introvert, sensing, feeling and perceiving.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_sensing));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_feeling));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Sensing title in slot 2, so index 0.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(0)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(sensingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(feelingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 14: { // ISTJ

                // Case 14 mirrors case 6: introvert, sensing, thinking and judging.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_sensing));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_judging));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Sensing title in slot 2, so index 0.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(0)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(sensingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(judgingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } case 15: { // ISTP

                // Case 15 mirrors case 7. With all four flags set, it is the highest index listed.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_sensing));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                // Sensing title in slot 2, so index 0.
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(0)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(sensingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

                break;

            } default: { // INTP

                // Default uses the same titles, icons and initial indices as case 11. An unlisted
                // index therefore renders like case 11 but still forwards its own trait value on
                // click. This branch also makes each initial definitely assigned after the switch,
                // which the code below needs in order to compile.
                trait_01_title.setText(mContext.getResources().getString(R.string.title_introvert));
                trait_02_title.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait_03_title.setText(mContext.getResources().getString(R.string.title_thinking));
                trait_04_title.setText(mContext.getResources().getString(R.string.title_perceiving));

                trait1Initial = String.valueOf(this.trait_01_title.getText().charAt(0)); // Position_1
                trait2Initial = String.valueOf(this.trait_02_title.getText().charAt(1)); // Position_2
                trait3Initial = String.valueOf(this.trait_03_title.getText().charAt(0)); // Position_3
                trait4Initial = String.valueOf(this.trait_04_title.getText().charAt(0)); // Position_4

                // Position_1
                Glide.with(this.mContext)
                    .load(introvertIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_01_img);

                // Position_2
                Glide.with(this.mContext)
                    .load(intuitionIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_02_img);

                // Position_3
                Glide.with(this.mContext)
                    .load(thinkingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_03_img);

                // Position_4
                Glide.with(this.mContext)
                    .load(perceivingIcon)
                    .error(R.drawable.placeholder)
                    .into(this.trait_04_img);

            }
        }

        // Final copies of the initials, taken once the switch has assigned each one on every path.
        // Each listener captures the copy for its own slot.
        final String trait1_data = trait1Initial;
        // setOnClickListener replaces the listener left by the previous bind, so a recycled row
        // never keeps an earlier item's initial or target.
        this.card_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Checks the target captured at bind time. The call passes the context, the
                // target, this row's trait index and a one-element array holding the slot 1
                // initial.
                if(mNavigate != null)
                    Helper.navigateToPage(mContext, mNavigate, trait, new String[] {trait1_data});

            }
        });

        // Copy of the slot 2 initial, which is index 1 of the intuitive title or index 0 of the
        // sensing title.
        final String trait2_data = trait2Initial;
        // Same listener shape as card 01. Only the captured initial differs.
        this.card_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The same null check, so none of the four cards navigates for an item without a
                // target.
                if(mNavigate != null)
                    Helper.navigateToPage(mContext, mNavigate, trait, new String[] {trait2_data});

            }
        });

        // Copy of the slot 3 initial, taken from index 0 of the feeling or thinking title.
        final String trait3_data = trait3Initial;
        // Third card's listener, which sends the slot 3 initial.
        this.card_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The trait index is captured unchanged, so all four cards forward the same index
                // and differ only in the letter.
                if(mNavigate != null)
                    Helper.navigateToPage(mContext, mNavigate, trait, new String[] {trait3_data});

            }
        });

        // Copy of the slot 4 initial, taken from index 0 of the judging or perceiving title.
        final String trait4_data = trait4Initial;
        // Last listener set in a bind. After it, every card on the row points at the current item.
        this.card_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // A new one-element array is built on each click, so the receiving code gets its
                // own array every time.
                if(mNavigate != null)
                    Helper.navigateToPage(mContext, mNavigate, trait, new String[] {trait4_data});

            }
        });

    }

}
