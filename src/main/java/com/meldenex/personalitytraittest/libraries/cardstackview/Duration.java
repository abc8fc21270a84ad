package com.meldenex.personalitytraittest.libraries.cardstackview;

/**
 * Animation lengths, in milliseconds, for swipe and rewind settings.
 */
public enum Duration {
    Normal(200),
    Slow(500);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
