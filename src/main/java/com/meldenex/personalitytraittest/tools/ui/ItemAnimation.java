package com.meldenex.personalitytraittest.tools.ui;

import android.view.View;

/**
 * Entry animation of a list item as it is bound.
 */
public class ItemAnimation {

    /**
     * The item fades in.
     */
    public static final int FADE_IN = 0;

    private static final long DURATION = 500;

    /**
     * Animates the item in. Items after the first start a little later, so a list appears one item
     * after another.
     *
     * @param position adapter position, or -1 to start at once
     * @param type     FADE_IN
     */
    public static void animate(View view, int position, int type) {
        long delay = position < 0 ? 0 : Math.min(position, 10) * (DURATION / 4);
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setStartDelay(delay)
                .setDuration(DURATION)
                .start();
    }
}
