package com.allevan.android.goevent.gcframework.view.animation;

import android.view.animation.Animation;

/**
 * An AnimationListener whose callbacks do nothing, for subclasses that override only some.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
