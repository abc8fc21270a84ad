/*
 * Expands or collapses a view by setting its layout height on each animation frame and requesting
 * a layout, so the parent reflows as the view grows or shrinks. expand measures the view's natural
 * height before setting it to 0, and collapse starts from the height of the last measure. Both
 * take their running time from that height through duration.
 */
package com.meldenex.personalitytraittest.tools.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens and closes a view by animating its height.
 */
public class ViewAnimation {

    /**
     * Shows the view and grows it from 0 to its full height.
     */
    public static void expand(final View v) {
        // The width spec uses the parent's current width exactly so that wrapping content measures
        // to the height it will really take; without a parent view the width is left
        // unconstrained.
        int widthSpec = v.getParent() instanceof View
                ? View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Height goes to 0 before the view becomes visible, so it never shows at full height for a
        // frame before growing.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the height returns to WRAP_CONTENT, so later content changes
                // resize the view instead of leaving it at the measured height.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration(v, targetHeight));
        v.startAnimation(animation);
    }

    /**
     * Shrinks the view to 0 and then hides it.
     */
    public static void collapse(final View v) {
        // A view that was never measured has height 0 and is hidden at once, with a duration of 0.
        final int initialHeight = v.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The view is hidden before its height is restored to WRAP_CONTENT, so the
                    // restored height never takes space, and a later expand starts from a clean
                    // height.
                    v.setVisibility(View.GONE);
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // For example, with initialHeight 300 at interpolatedTime 0.5 the height is
                    // 300 - 150 = 150.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration(v, initialHeight));
        v.startAnimation(animation);
    }

    /**
     * About 1 ms per dp of height, so short and tall views move at the same speed.
     */
    private static long duration(View v, int height) {
        // Pixels are divided by density and truncated: 300 px at density 2 gives 150 ms, and 0 px
        // gives 0 ms.
        return (long) (height / v.getContext().getResources().getDisplayMetrics().density);
    }
}
