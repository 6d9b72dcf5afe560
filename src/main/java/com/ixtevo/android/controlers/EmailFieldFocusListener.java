/*
 * Once the continue button's fade-in ends, this listener makes the fragment's email field
 * focusable and asks for focus 75 ms later on the fragment's shared handler.
 */
package com.ixtevo.android.controlers;

import android.view.animation.Animation;

public class EmailFieldFocusListener implements Animation.AnimationListener {
    public final FragmentTakeEmail fragment;

    public EmailFieldFocusListener(FragmentTakeEmail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.binding.emailAddressEditText.setFocusable(true);
        this.fragment.binding.emailAddressEditText.setFocusableInTouchMode(true);
        // Focus is cleared first and asked for again on a later pass of the message loop, after
        // this callback has returned.
        this.fragment.binding.emailAddressEditText.clearFocus();
        this.fragment.handler.postDelayed(() -> this.fragment.binding.emailAddressEditText.requestFocus(), 75);
    }
}
