package com.meldenex.personalitytraittest.libraries.cardstackview;

import android.view.View;

/**
 * Events of a CardStackLayoutManager, all on the main thread. For each swipe the order is:
 * onCardDragging (while the card moves), onCardSwiped (the top position has already moved on),
 * onCardDisappeared (the swiped card), then onCardAppeared (the new top card, if any).
 */
public interface CardStackListener {

    /** The top card moves; ratio is its offset as a share of the stack's width or height (0-1). */
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    /** The last swiped card is back on top; onCardAppeared follows for it. */
    void onCardRewound();

    /** A drag was released below the swipe threshold; the card returns to the stack. */
    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
