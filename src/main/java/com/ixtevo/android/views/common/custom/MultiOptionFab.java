/*
 * A floating button that, while collapsed, keeps cycling its image through a list of drawables. A
 * tap stops the cycle, shows the first drawable and rotates the button 135 degrees to mark the
 * menu as open. A second tap rotates it back and, when that rotation ends, restarts the cycle if
 * the view is still attached. setIds fills the list with the plus drawable first, and
 * setupAnimator builds a looping ValueAnimator over the list indices; it starts on attach and is
 * torn down on detach and on opening. Each open or close is reported to a weakly held
 * MultiFabClickListener.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixtevo.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MultiOptionFab extends M2FloatingButton implements View.OnClickListener {

    public ArrayList<Integer> iconIds = new ArrayList<>();
    public static final int defaultIndex = 0; //start with plus icon
    public ValueAnimator animator;
    public int expandState = 2; //1 - expanded, 2 - collapsed
    /**
     * The fab holds the listener weakly and does not keep it alive. The caller must keep its own
     * reference, or callbacks stop once the listener is collected.
     */
    public WeakReference<MultiFabClickListener> clickListenerRef;
    /**
     * Written by the cycling animator with the drawable resource id it last displayed.
     */
    public int currentIconId;

    public MultiOptionFab(Context context) {
        super(context);
    }

    public MultiOptionFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiOptionFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setupAnimator returns early when an animator already exists, so attaching again does not
        // add a second one.
        setupAnimator();
        if (this.iconIds != null) {
            animator.start();
        } else
            throw new UnsupportedOperationException("no icon found for animation");
    }

    @Override
    public void onClick(View view) {
        this.toggleMenu(view, true);
    }

    @Override
    public void onDetachedFromWindow() {
        // Nulling the animator lets setupAnimator build a fresh one on the next attach or
        // collapse.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        clearAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * The M2FloatingButton constructor calls this before this class's field initialisers run, so
     * it may only use state that the superclass sets up.
     */
    @Override
    public void initPaint() {
        super.initPaint();
        setOnClickListener(this);
    }

    /**
     * toggles the menu open or closed
     */
    public void toggleMenu(View view, boolean notify) {
        if (expandState == 2) {

            //launch menu option
            expandState = 1;

            if (animator != null) {
                animator.removeAllUpdateListeners();
                animator.cancel();
                animator = null;
            }

            if (currentIconId != R.id.plus_iv) {
                // Index 0 holds the plus drawable that setIds inserts. While the list is still
                // empty this get throws, so setIds must be called before the first open.
                Drawable drawable = getResources().getDrawable(iconIds.get(defaultIndex));
                setImageDrawable(drawable);
            }
            // A view's property animator keeps its listener between animate() calls.
            // setListener(null) clears the listener left by an earlier close, so the end of this
            // opening rotation does not restart the icon cycle.
            animate().rotation(135.0f)
                    .setDuration(400)
                    .setListener(null)
                    .start();
            if (clickListenerRef != null && clickListenerRef.get() != null && notify)
                clickListenerRef.get().onMenuToggled(view, true);
        } else {
            //close menu option
            expandState = 2;
            animate().rotation(0)
                    .setDuration(400)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A null window token means the view was detached during the rotation,
                            // and onDetachedFromWindow has already dropped the animator. Returning
                            // here avoids building and starting a new one on a detached view.
                            if (getWindowToken() == null) return;
                            setupAnimator();
                            if (iconIds != null) {
                                animator.start();
                            } else
                                throw new UnsupportedOperationException("no icon found for animation");
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
            // Listeners are told only when notify is true; passing false changes the state and
            // rotation without a callback.
            if (clickListenerRef != null && clickListenerRef.get() != null && notify)
                clickListenerRef.get().onMenuToggled(view, false);
        }
    }

    /**
     * receives open and close events of the menu
     */
    public interface MultiFabClickListener {
        void onMenuToggled(View sourceView, boolean isOpen);
    }

    public void setClickListener(MultiFabClickListener listener) {
        clickListenerRef = new WeakReference<>(listener);
    }

    public void setIds(ArrayList<Integer> iconIds) {
        // The plus drawable always goes first, so a call with [a, b] leaves the list as [plus_fab,
        // a, b].
        if (this.iconIds != null) {
            this.iconIds.clear();
        } else
            this.iconIds = new ArrayList<>();
        this.iconIds.add(defaultIndex, R.drawable.plus_fab);
        this.iconIds.addAll(iconIds);
    }

    public final void setupAnimator() {
        if (animator != null) return;
        // ofInt reads iconIds.size() now, so a later setIds does not change the range until the
        // animator is rebuilt. The value climbs linearly over 7000 ms. With three icons, each
        // index shows for about 2333 ms, and the value reaches 3 only at the end of a cycle.
        animator = ValueAnimator.ofInt(0, iconIds.size())
                .setDuration(7000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int lastIndex = -1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                // lastIndex stops the same drawable from being loaded again on every frame.
                if (lastIndex != index) {
                    // This skips the final value, which equals the list size and has no icon.
                    if (index < iconIds.size()) {
                        Drawable drawable = getResources().getDrawable(iconIds.get(index));
                        setImageDrawable(drawable);
                        lastIndex = index;
                        currentIconId = iconIds.get(index);
                    }
                }
            }
        });
    }
}
