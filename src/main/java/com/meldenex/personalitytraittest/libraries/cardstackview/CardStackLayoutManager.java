package com.meldenex.personalitytraittest.libraries.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lays out the adapter's cards as a stack: the card at the top position lies on top at full size,
 * and up to visibleCount - 1 cards below it are scaled down (and, for StackFrom.Bottom, shifted
 * down). The top card leaves by a drag past the swipe threshold (see CardStackView) or by
 * CardStackView.swipe(), and comes back by CardStackView.rewind(). The top position moves only when
 * a swipe or rewind animation has finished; the listener is told then.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /** A card leaving the stack travels this many widths (or heights), enough to clear the screen. */
    private static final float OFF_SCREEN = 1.5f;

    private final Context context;
    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    boolean canScrollHorizontal = true;
    boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();

    /** Adapter position of the top card; it equals the item count once every card is swiped. */
    private int topPosition = 0;
    /** Offset of the top card from its place on the stack, in pixels. */
    private float dx = 0f, dy = 0f;
    /** The position last reported to onCardAppeared, so each new top card is reported once. */
    private int appearedPosition = RecyclerView.NO_POSITION;
    private boolean dragging = false;
    private ValueAnimator animator;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    /** How many cards show at once, the top one included. */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    /** The shift between two stacked cards, in dp (used with StackFrom.Bottom). */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    /** Each card below the top one is this much smaller than the one above it (0.9 = 10 %). */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** The share of the stack's width (or height) a drag must cross to swipe the card away. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /** The directions a drag may swipe a card in; swipe() uses the direction of its setting. */
    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    /** The tilt of the top card when it has been dragged a full width sideways. */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /**
     * Kept for cards that carry overlay views faded in by the drag ratio; the cards of this app
     * have none, so nothing reads it yet.
     */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int parentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int parentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int last = Math.min(topPosition + visibleCount, count) - 1;
        // The deepest card is added first, so the top card is drawn last, above the others.
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            int left = getPaddingLeft() + (parentWidth - width) / 2;
            int top = getPaddingTop() + (parentHeight - height) / 2;
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        }
        updateChildren();
        // While a card moves, the top card is reported at the end of its animation.
        if (animator == null) {
            reportAppeared();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        cancelAnimation();
        topPosition = position;
        dx = 0f;
        dy = 0f;
        requestLayout();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        cancelAnimation();
        removeAllViews();
        topPosition = 0;
        appearedPosition = RecyclerView.NO_POSITION;
        dx = 0f;
        dy = 0f;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        cancelAnimation();
    }

    // ---- called by CardStackView ----

    /** True when a drag may move the top card now. */
    boolean canDrag() {
        return swipeableMethod.canSwipeManually() && animator == null
                && topPosition < getItemCount() && (canScrollHorizontal || canScrollVertical);
    }

    /** Moves the top card to the given offset from its place, as a finger drags it. */
    void drag(float offsetX, float offsetY) {
        dragging = true;
        dx = canScrollHorizontal ? offsetX : 0f;
        dy = canScrollVertical ? offsetY : 0f;
        updateChildren();
        listener.onCardDragging(getDirection(), getRatio());
    }

    /** The finger is lifted: past the threshold (in an allowed direction) the card leaves. */
    void release() {
        dragging = false;
        Direction direction = getDirection();
        if (getRatio() >= swipeThreshold && directions.contains(direction)) {
            swipeOut(direction, Duration.Normal.duration, new DecelerateInterpolator());
        } else {
            cancelDrag();
        }
    }

    /** The drag ends below the threshold, or is taken away: the card goes back on the stack. */
    void cancelDrag() {
        dragging = false;
        listener.onCardCanceled();
        animateTo(0f, 0f, Duration.Normal.duration, new DecelerateInterpolator(), null, null);
    }

    void swipe() {
        if (!swipeableMethod.canSwipeAutomatically() || animator != null || dragging
                || topPosition >= getItemCount()) {
            return;
        }
        swipeOut(swipeAnimationSetting.getDirection(), swipeAnimationSetting.getDuration(),
                swipeAnimationSetting.getInterpolator());
    }

    void rewind() {
        if (animator != null || dragging || topPosition == 0) {
            return;
        }
        topPosition--;
        appearedPosition = RecyclerView.NO_POSITION;
        // The card starts off screen on the side given by the setting and slides back on top.
        float[] start = offScreen(rewindAnimationSetting.getDirection(), 0f, 0f);
        dx = start[0];
        dy = start[1];
        requestLayout();
        animateTo(0f, 0f, rewindAnimationSetting.getDuration(), rewindAnimationSetting.getInterpolator(),
                null, new Runnable() {
                    @Override
                    public void run() {
                        listener.onCardRewound();
                        reportAppeared();
                    }
                });
    }

    // ---- internals ----

    private void swipeOut(final Direction direction, int duration, Interpolator interpolator) {
        float[] end = offScreen(direction, dx, dy);
        animateTo(end[0], end[1], duration, interpolator, direction, new Runnable() {
            @Override
            public void run() {
                int position = topPosition;
                View view = findViewByPosition(position);
                topPosition++;
                dx = 0f;
                dy = 0f;
                listener.onCardSwiped(direction);
                listener.onCardDisappeared(view, position);
                // The next card is already on the stack (when more than one shows); else the
                // layout below reports it.
                reportAppeared();
                requestLayout();
            }
        });
    }

    /**
     * The offset that puts the top card off screen in the given direction. A drag already under
     * way keeps its slope, so the card flies on along its path.
     */
    private float[] offScreen(Direction direction, float fromX, float fromY) {
        float toX = fromX, toY = fromY;
        switch (direction) {
            case Left:
                toX = -getWidth() * OFF_SCREEN;
                if (fromX != 0f) toY = fromY * toX / fromX;
                break;
            case Right:
                toX = getWidth() * OFF_SCREEN;
                if (fromX != 0f) toY = fromY * toX / fromX;
                break;
            case Top:
                toY = -getHeight() * OFF_SCREEN;
                if (fromY != 0f) toX = fromX * toY / fromY;
                break;
            case Bottom:
                toY = getHeight() * OFF_SCREEN;
                if (fromY != 0f) toX = fromX * toY / fromY;
                break;
        }
        return new float[]{toX, toY};
    }

    /**
     * Moves the top card from its offset to (toX, toY). While it moves, onCardDragging is sent
     * for a swipe (a non-null direction); at the end, onEnd runs unless the animation was cancelled.
     */
    private void animateTo(final float toX, final float toY, int duration, Interpolator interpolator,
                           final Direction direction, final Runnable onEnd) {
        final float fromX = dx, fromY = dy;
        final ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animator != anim) return;
                float fraction = (float) animation.getAnimatedValue();
                dx = fromX + (toX - fromX) * fraction;
                dy = fromY + (toY - fromY) * fraction;
                updateChildren();
                if (direction != null) {
                    listener.onCardDragging(direction, getRatio());
                }
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != anim) return;
                animator = null;
                dx = toX;
                dy = toY;
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    /** Stops a running animation without its end action and puts the top card back in place. */
    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator anim = animator;
            animator = null;
            anim.cancel();
            dx = 0f;
            dy = 0f;
        }
        dragging = false;
    }

    private void reportAppeared() {
        if (topPosition >= getItemCount() || appearedPosition == topPosition) {
            return;
        }
        View top = findViewByPosition(topPosition);
        if (top != null) {
            appearedPosition = topPosition;
            listener.onCardAppeared(top, topPosition);
        }
    }

    private Direction getDirection() {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        }
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    /** How far the top card is off its place, as a share of the width or height (0 to 1). */
    private float getRatio() {
        float ratioX = getWidth() == 0 ? 0f : Math.abs(dx) / getWidth();
        float ratioY = getHeight() == 0 ? 0f : Math.abs(dy) / getHeight();
        return Math.min(1f, Math.max(ratioX, ratioY));
    }

    private void updateChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = getPosition(child) - topPosition;
            if (index >= 0) {
                updateChild(child, index);
            }
        }
    }

    /** Places a card by its depth in the stack (0 = top), following the top card's drag. */
    private void updateChild(View child, int index) {
        if (index == 0) {
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(child.getHeight() / 2f);
            child.setScaleX(1f);
            child.setScaleY(1f);
            child.setTranslationX(dx);
            child.setTranslationY(dy);
            float rotation = getWidth() == 0 ? 0f : dx / getWidth() * maxDegree;
            child.setRotation(Math.max(-maxDegree, Math.min(maxDegree, rotation)));
        } else {
            // As the top card leaves, each card below moves toward the place of the one above.
            float ratio = getRatio();
            float scale = scaleAt(index) + (scaleAt(index - 1) - scaleAt(index)) * ratio;
            float shift = shiftAt(index) + (shiftAt(index - 1) - shiftAt(index)) * ratio;
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(stackFrom == StackFrom.Bottom ? child.getHeight() : child.getHeight() / 2f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(0f);
            child.setTranslationY(shift);
            child.setRotation(0f);
        }
    }

    private float scaleAt(int index) {
        return Math.max(0f, 1f - index * (1f - scaleInterval));
    }

    private float shiftAt(int index) {
        if (stackFrom != StackFrom.Bottom) {
            return 0f;
        }
        return index * translationInterval * context.getResources().getDisplayMetrics().density;
    }
}
