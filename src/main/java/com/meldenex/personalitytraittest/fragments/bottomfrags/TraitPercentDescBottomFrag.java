/*
 * Shows a bottom sheet with the score for one trait letter and its opposite as two labelled,
 * animated progress bars. newInstance stores the letter and a whole-number percentage in static
 * fields before showing the sheet. onCreateView reads them back to choose the texts and the image.
 * The sheet is drawn only for percentages of 50 or more; lower values show an error toast over the
 * unfilled layout. Because the fields are static, every instance shows the values from the latest
 * newInstance call.
 */
package com.meldenex.personalitytraittest.fragments.bottomfrags;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TraitPercentDescBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "TraitDescBottomFrag";
    /**
     * Trait letter taken from data[0] and used as the switch key in onCreateView. It must be set
     * before the view is created, because a null key would throw.
     */
    private static String mTitle;
    /**
     * The letter's share as a percentage, parsed from data[1]; the opposite letter gets 100 minus
     * this value.
     */
    private static int mPers;

    public TraitPercentDescBottomFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_fragment_percent_desc, container, false);
        AppCompatTextView main_title = v.findViewById(R.id.bottom_frag_percent_main_title);
        AppCompatImageView main_img = v.findViewById(R.id.bottom_frag_percent_main_img);
        AppCompatTextView main_subtitle = v.findViewById(R.id.bottom_frag_percent_main_subtitle);

        AppCompatTextView progressbar_01_title = v.findViewById(R.id.bottom_frag_percent_progress_bar_01_title);
        AppCompatTextView progressbar_02_title = v.findViewById(R.id.bottom_frag_percent_progress_bar_02_title);

        AppCompatTextView subtitle_01 = v.findViewById(R.id.bottom_frag_percent_subtitle_01);
        AppCompatTextView subtitle_02 = v.findViewById(R.id.bottom_frag_percent_subtitle_02);

        ProgressBar progressBar_01 = v.findViewById(R.id.bottom_frag_percent_progressbar_01);
        ProgressBar progressBar_02 = v.findViewById(R.id.bottom_frag_percent_progressbar_02);

        // Both labels are prepared once for every case. For mPers 72, per is "72" and superPer is
        // "28", so the two shares always add up to 100.
        String per = String.valueOf(mPers);
        String superPer = String.valueOf(100-mPers);

        // Only the dominant letter is expected here, so 50 and above is the accepted range. 50
        // itself is accepted and gives two equal bars of 50.
        if (mPers >= 50) {

            // Each letter case sets the heading, a Glide image with a placeholder on failure, the
            // summary text and subtitle_01. Bar 01 is always labelled with the chosen letter's own
            // trait and bar 02 with its opposite, so case "I" puts introversion first while case
            // "E" puts extraversion first.
            switch (mTitle) {
                case "E":
                    main_title.setText(getResources().getText(R.string.title_extravert_score));
                    Glide.with(v.getContext())
                            .load(R.drawable.ic_extravert)
                            .error(R.drawable.placeholder)
                            .into(main_img);
                    main_subtitle.setText(getResources().getString(R.string.extravert_score_desc));

                    // The format gives the resource text, a colon and the number, with %%
                    // producing a literal percent sign. For E at 72, bar 01 reads as the
                    // extraversion label followed by ": 72%", and bar 02 as the introversion label
                    // followed by ": 28%".
                    progressbar_01_title.setText(String.format("%s: %s%%", getResources().getText(R.string.extraversion), per));
                    progressbar_02_title.setText(String.format("%s: %s%%", getResources().getText(R.string.introversion), superPer));

                    subtitle_01.setText(getResources().getString(R.string.extravert_score_subtitle_01));

                    break;
                case "I":
                    main_title.setText(getResources().getText(R.string.title_introvert_score));
                    Glide.with(v.getContext())
                            .load(R.drawable.ic_introvert)
                            .error(R.drawable.placeholder)
                            .into(main_img);
                    main_subtitle.setText(getResources().getString(R.string.introvert_score_desc));

                    progressbar_01_title.setText(String.format("%s: %s%%", getResources().getText(R.string.introversion), per));
                    progressbar_02_title.setText(String.format("%s: %s%%", getResources().getText(R.string.extraversion), superPer));

                    subtitle_01.setText(getResources().getString(R.string.introvert_score_subtitle_01));

                    break;
                case "N":
                    main_title.setText(getResources().getText(R.string.title_intuitive_score));
                    Glide.with(v.getContext())
                            .load(R.drawable.ic_intuition)
                            .error(R.drawable.placeholder)
                            .into(main_img);
                    main_subtitle.setText(getResources().getString(R.string.intuitive_score_desc));

                    progressbar_01_title.setText(String.format("%s: %s%%", getResources().getText(R.string.intuition), per));
                    progressbar_02_title.setText(String.format("%s: %s%%", getResources().getText(R.string.sensing), superPer));

                    subtitle_01.setText(getResources().getString(R.string.intuitive_score_subtitle_01));

                    break;
                case "S":
                    main_title.setText(getResources().getText(R.string.title_sensing_score));
                    Glide.with(v.getContext())
                            .load(R.drawable.ic_sensing)
                            .error(R.drawable.placeholder)
                            .into(main_img);
                    main_subtitle.setText(getResources().getString(R.string.sensing_score_desc));

                    progressbar_01_title.setText(String.format("%s: %s%%", getResources().getText(R.string.sensing), per));
                    progressbar_02_title.setText(String.format("%s: %s%%", getResources().getText(R.string.intuition), superPer));

                    subtitle_01.setText(getResources().getString(R.string.sensing_score_subtitle_01));

                    break;
                case "T":
                    main_title.setText(getResources().getText(R.string.title_thinking_score));
                    Glide.with(v.getContext())
                            .load(R.drawable.ic_thinking)
                            .error(R.drawable.placeholder)
                            .into(main_img);
                    main_subtitle.setText(getResources().getString(R.string.thinking_score_desc));

                    progressbar_01_title.setText(String.format("%s: %s%%", getResources().getText(R.string.thinking), per));
                    progressbar_02_title.setText(String.format("%s: %s%%", getResources().getText(R.string.feeling), superPer));

                    subtitle_01.setText(getResources().getString(R.string.thinking_score_subtitle_01));

                    break;
                case "F":
                    main_title.setText(getResources().getText(R.string.title_feeling_score));
                    Glide.with(v.getContext())
                            .load(R.drawable.ic_feeling)
                            .error(R.drawable.placeholder)
                            .into(main_img);
                    main_subtitle.setText(getResources().getString(R.string.feeling_score_desc));

                    progressbar_01_title.setText(String.format("%s: %s%%", getResources().getText(R.string.feeling), per));
                    progressbar_02_title.setText(String.format("%s: %s%%", getResources().getText(R.string.thinking), superPer));

                    subtitle_01.setText(getResources().getString(R.string.feeling_score_subtitle_01));

                    break;
                case "J":
                    main_title.setText(getResources().getText(R.string.title_judging_score));
                    Glide.with(v.getContext())
                            .load(R.drawable.ic_judging)
                            .error(R.drawable.placeholder)
                            .into(main_img);
                    main_subtitle.setText(getResources().getString(R.string.judging_score_desc));

                    progressbar_01_title.setText(String.format("%s: %s%%", getResources().getText(R.string.judging), per));
                    progressbar_02_title.setText(String.format("%s: %s%%", getResources().getText(R.string.perceiving), superPer));

                    subtitle_01.setText(getResources().getString(R.string.judging_score_subtitle_01));

                    break;
                case "P":
                    main_title.setText(getResources().getText(R.string.title_perceiving_score));
                    Glide.with(v.getContext())
                            .load(R.drawable.ic_perceive)
                            .error(R.drawable.placeholder)
                            .into(main_img);
                    main_subtitle.setText(getResources().getString(R.string.perceiving_score_desc));

                    progressbar_01_title.setText(String.format("%s: %s%%", getResources().getText(R.string.perceiving), per));
                    progressbar_02_title.setText(String.format("%s: %s%%", getResources().getText(R.string.judging), superPer));

                    subtitle_01.setText(getResources().getString(R.string.perceiving_score_subtitle_01));

                    break;
                // An unmatched letter only shows a toast. The shared subtitle and both bar
                // animations below still run, and the headings keep their layout defaults.
                default:
                    Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    break;
            }


            // Common to all letters, so it is set once after the switch rather than in each case.
            subtitle_02.setText(getResources().getText(R.string.score_subtitle_02));
            // Animates the progress property from the bar's current value to mPers over 700 ms
            // instead of jumping straight there. The second bar runs for the same 700 ms toward
            // 100 minus mPers, so both finish together.
            ObjectAnimator.ofInt(progressBar_01, "progress", mPers)
                    .setDuration(700)
                    .start();
            ObjectAnimator.ofInt(progressBar_02, "progress", 100-mPers)
                    .setDuration(700)
                    .start();
        }
        else {
            // Below 50 nothing is filled in: the toast uses the msg_went_wrong resource, and the
            // view is returned as inflated, with the bars at their layout defaults.
            Toast.makeText(getContext(), getString(R.string.msg_went_wrong), Toast.LENGTH_SHORT).show();
        }

        return v;
    }

    /**
     * Stores both values before creating the fragment, because onCreateView reads the static
     * fields and not fragment arguments. data needs at least two entries. Integer.parseInt throws
     * NumberFormatException if data[1] is null or not a whole number, and then no sheet is shown.
     */
    public static void newInstance(FragmentManager fragmentManager, String tag, String[] data) {
        mTitle = data[0];
        mPers = Integer.parseInt(data[1]);

        TraitPercentDescBottomFrag bottomFragment = new TraitPercentDescBottomFrag();
        // showNow commits the transaction immediately, so the sheet is attached when newInstance
        // returns. It throws if the manager has already saved its state.
        bottomFragment.showNow(fragmentManager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
