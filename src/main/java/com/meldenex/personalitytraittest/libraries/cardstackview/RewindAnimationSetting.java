/*
 * Holds the three values with final fields, and only the nested Builder can create one.
 * CardStackLayoutManager reads the getters each time a rewind starts.
 */
package com.meldenex.personalitytraittest.libraries.cardstackview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * How CardStackView.rewind() brings the last swiped card back: the side it comes in from, the
 * length and the interpolator.
 */
public class RewindAnimationSetting {

    private final Direction direction;
    private final int duration;
    private final Interpolator interpolator;

    private RewindAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public Direction getDirection() {
        return direction;
    }

    public int getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public static class Builder {
        /**
         * With Bottom, the card starts one and a half stack heights below its place, for example
         * 1200 px for an 800 px stack, and slides up onto the stack.
         */
        private Direction direction = Direction.Bottom;
        private int duration = Duration.Normal.duration;
        private Interpolator interpolator = new DecelerateInterpolator();

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        /**
         * Each call creates a new setting, so changing the Builder afterwards leaves settings
         * already built as they were.
         */
        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(direction, duration, interpolator);
        }
    }
}
