/*
 * Damped cosine easing that oscillates around 1 while its swings shrink.
 */
package com.ixtevo.android.views.home.custom;

public class NotificationCountBounceInterpolator implements android.view.animation.Interpolator {
    // amplitude 1 for smooth transition, and 0 for sudden
    public double amplitude = 1;
    public double frequency = 10;

    public NotificationCountBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 minus e^(-t/amplitude) times cos(frequency·t); at t = 0 it gives 0, and a
        // larger amplitude slows the decay.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
