/*
 * Moves a view between two integer translation values along one axis. The Builder collects the
 * target, range, duration and axis. build() creates two ValueAnimators once: slideToRight runs
 * from start to stop, and slideToLeft runs from stop to start. On every update the animated int is
 * written to the target's translationX or translationY. All settings are fixed at build time, so
 * changing the Builder afterwards does not affect an instance that was already built.
 */
package com.mimetor.swapub.animations;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

/**
 * slider animation
 */
public class SlideAnimation {
    private int startRange = 0; // start slide value
    private int stopRange = 0;  // stop slide value
    private int duration = 0;   // slide animation duration
    private Direction direction = Direction.HORIZONTAL;  // slide direction
    private View target; // slide animation target view

    private ValueAnimator slideToLeft;
    private ValueAnimator slideToRight;

    private SlideAnimation(Builder builder) {
        this.startRange = builder.startRange;
        this.stopRange = builder.stopRange;
        this.target = builder.target;
        this.direction = builder.direction;
        this.duration = builder.duration;
        // init must run after the fields are copied, because the animators capture the range and
        // duration when they are created.
        init();
    }

    public enum Direction {
        VERTICAL, HORIZONTAL
    }

    private void init() {
        // With range (0, 300), slideToLeft runs 300 to 0 and slideToRight runs 0 to 300. If the
        // range is reversed, the two directions swap.
        slideToLeft = ValueAnimator.ofInt(stopRange, startRange);
        slideToRight = ValueAnimator.ofInt(startRange, stopRange);

        slideToLeft.addUpdateListener(valueAnimator -> setTargetPosition((int) valueAnimator.getAnimatedValue()));
        // The default duration of 0 makes the move jump straight to the end value.
        slideToLeft.setDuration(duration);

        slideToRight.addUpdateListener(valueAnimator -> setTargetPosition((int) valueAnimator.getAnimatedValue()));
        slideToRight.setDuration(duration);
    }

    /**
     * Translation is an offset in pixels from the view's laid-out position, not an absolute
     * coordinate.
     */
    private void setTargetPosition(int value) {
        switch (direction) {
            case VERTICAL:
                target.setTranslationY(value);
                break;
            case HORIZONTAL:
                target.setTranslationX(value);
                break;
            default:
                target.setTranslationX(value);
                break;
        }
        Log.v("SLIDE", "value: " + value);
    }

    /**
     * start slide from R to L
     */
    public void slideToLeft() {
        // The two animators are independent. Starting one does not cancel the other, so both can
        // drive the view at the same time.
        slideToLeft.start();
    }

    /**
     * start slide from L to R
     */
    public void slideToRight() {
        slideToRight.start();
    }


    public static class Builder {
        private int startRange = 0;
        private int stopRange = 0;
        private int duration = 0;
        private Direction direction = Direction.HORIZONTAL;
        private View target;

        /**
         * The target is given here and can be replaced with setTarget. The other settings keep
         * their defaults of range 0 to 0, duration 0 and horizontal unless they are set.
         */
        public Builder(View target) {
            this.target = target;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setRange(int startRange, int stopRange) {
            this.startRange = startRange;
            this.stopRange = stopRange;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public SlideAnimation build() {
            return new SlideAnimation(this);
        }
    }
}
