/*
 * Builds a new, preconfigured view animation on each call: a 400 ms 10% grow about the view
 * centre, 500 ms fades in and out that keep their final alpha, and an endless constant-speed spin.
 * Because each call returns a fresh instance, separate views can run them independently.
 */
package xyz.calderix.www.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class AnimationFactory {
    public static Animation createScaleAnimation() {
        // The pivot is half the view's own width and height, so the view grows evenly from its
        // centre from 1.0 to 1.1 on both axes.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        return animation;
    }

    public static Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation createRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        return animation;
    }
}
