package com.meldenex.personalitytraittest.libraries.cardstackview;

/**
 * Which swipes a stack accepts: automatic ones (CardStackView.swipe()), manual ones (a drag), both
 * or none.
 */
public enum SwipeableMethod {
    AutomaticAndManual,
    Automatic,
    Manual,
    None;

    boolean canSwipeAutomatically() {
        return this == AutomaticAndManual || this == Automatic;
    }

    boolean canSwipeManually() {
        return this == AutomaticAndManual || this == Manual;
    }
}
