package com.meldenex.personalitytraittest.abstracts;

/**
 * A fragment that wants the first chance at Back. The host activity calls handleBackPress before
 * its own Back handling.
 */
public interface BackPressFragment {

    /**
     * @return true when the fragment consumed Back, false to let the activity handle it
     */
    boolean handleBackPress();
}
