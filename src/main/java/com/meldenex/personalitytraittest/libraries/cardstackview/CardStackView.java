package com.meldenex.personalitytraittest.libraries.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its adapter as a stack of cards through a CardStackLayoutManager.
 * A finger drags the top card (taking the gesture from the card's own buttons once it has moved
 * past the touch slop); swipe() and rewind() animate it by code.
 */
public class CardStackView extends RecyclerView {

    private final int touchSlop;
    private float downX, downY;
    private boolean dragging = false;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Throws the top card out as the manager's SwipeAnimationSetting says. */
    public void swipe() {
        CardStackLayoutManager manager = getCardStackLayoutManager();
        if (manager != null) {
            manager.swipe();
        }
    }

    /** Brings the last swiped card back on top, as the manager's RewindAnimationSetting says. */
    public void rewind() {
        CardStackLayoutManager manager = getCardStackLayoutManager();
        if (manager != null) {
            manager.rewind();
        }
    }

    private CardStackLayoutManager getCardStackLayoutManager() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof CardStackLayoutManager ? (CardStackLayoutManager) manager : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = getCardStackLayoutManager();
        if (manager == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfMoved(manager, event);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = getCardStackLayoutManager();
        if (manager == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return manager.canDrag();
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfMoved(manager, event)) {
                    manager.drag(event.getX() - downX, event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    manager.release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    manager.cancelDrag();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag once the finger has moved past the touch slop along an allowed axis. */
    private boolean startDragIfMoved(CardStackLayoutManager manager, MotionEvent event) {
        if (!dragging) {
            boolean movedX = manager.canScrollHorizontal && Math.abs(event.getX() - downX) > touchSlop;
            boolean movedY = manager.canScrollVertical && Math.abs(event.getY() - downY) > touchSlop;
            if ((movedX || movedY) && manager.canDrag()) {
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }
}
