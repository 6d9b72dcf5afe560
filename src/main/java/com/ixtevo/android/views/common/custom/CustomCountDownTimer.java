/*
 * Wraps an Android CountDownTimer so subclasses receive its ticks and its finish through two
 * abstract methods, and the timer can be restarted with a new duration. Both the constructor and
 * restart build timers that forward to the same callbacks.
 */
package com.ixtevo.android.views.common.custom;

import android.os.CountDownTimer;

public abstract class CustomCountDownTimer {

    public CountDownTimer timer;
    public final long millisInFuture;
    public final long countDownInterval;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;

        // The timer is created here but not started; it runs once restart is called or start is
        // called on the timer field.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTimerTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onTimerFinished();
            }
        };
    }

    /**
     * Cancels the current timer and starts a fresh one for the given duration, keeping the
     * original interval; the millisInFuture field keeps the constructor value.
     */
    public void restart(long millisInFuture) {
        timer.cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTimerTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onTimerFinished();
            }
        };

        timer.start();
    }

    abstract public void onTimerFinished();

    abstract public void onTimerTick(long millisUntilFinished);
}
