/*
 * A RelativeLayout that shows one first-time-use template at a time. setViewType removes the
 * current children, then adds the hidden root view of a holder for the matching type: 3, 4 and 8
 * are plain inflated layouts, 5 and 6 use data binding. collectViews walks a view tree, hides
 * every leaf except the pointer, and queues it in childViews. animateView then reveals the queued
 * views one after another: each animation's end raises currentIndex and starts the next view.
 * Neither method resets currentIndex or childViews, so a later collectViews appends to the queue
 * and starts at the current index.
 */
package com.ixtevo.ftulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.ftulibrary.databinding.FtuTemplate5Binding;
import com.ixtevo.ftulibrary.databinding.FtuTemplate6Binding;
import com.ixtevo.ftulibrary.viewHolders.FtuViewHolderType5;
import com.ixtevo.ftulibrary.viewHolders.FtuViewHolderType6;
import com.ixtevo.ftulibrary.viewHolders.FtuViewHolderTypeEight;
import com.ixtevo.ftulibrary.viewHolders.FtuViewHolderTypeFour;
import com.ixtevo.ftulibrary.viewHolders.FtuViewHolderTypeThree;

import java.util.ArrayList;

public class FTUView extends RelativeLayout {

    /**
     * Shared by both stages of the scale animation.
     */
    public static final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public LayoutInflater inflater;

    /**
     * Position in childViews of the view being revealed; raised in each final animation-end
     * handler.
     */
    public int currentIndex = 0;

    /**
     * The holder from the latest setViewType call; null when that type had no template.
     */
    public BaseFTUHolder viewHolder = null;

    /**
     * Leaf views queued in depth-first order, which is the order they are revealed in.
     */
    public ArrayList<View> childViews = new ArrayList<>();

    public FTUView(Context context) {
        super(context);
        init(context);
    }

    public FTUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FTUView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Method to collect view in the current views child hierarchy.
     * Also it adds the animation to those views and animate them one by one
     *
     * @param parent viewGroup whose child will be added
     */
    public final void collectViews(ViewGroup parent) {
        // Depth-first: groups are walked but never queued, so only leaves are animated.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                collectViews((ViewGroup) child);
            } else {
                // The pointer view keeps its visibility and is not queued.
                if (child.getId() != R.id.pointer) {
                    child.setVisibility(View.INVISIBLE);
                    childViews.add(child);
                }
            }
        }

        // The chain starts from the view at currentIndex, and only if anything was queued.
        if (childViews.size() > 0)
            animateView(childViews.get(currentIndex));
    }

    /**
     * This method animate a particular view and animates it as per defined animation file or properties
     *
     * @param target - View object which is to be animated
     */
    public final void animateView(final View target) {
        if (target instanceof TextView) {
            // Text views slide in using the slide_in_top animation resource.
            Animation textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);

            textAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible as the animation starts, since collectViews hid it.
                    target.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Moves on to the next queued view; the chain stops once the index passes the
                    // end of the list.
                    currentIndex++;
                    if (childViews.size() > currentIndex) {
                        animateView(childViews.get(currentIndex));
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            target.startAnimation(textAnimation);

        } else {
            // Grows from 0 to 1.2 times its size about its own center over 700 ms. Pivot type 1 is
            // Animation.RELATIVE_TO_SELF, and 0.5 means the middle.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setInterpolator(interpolator);
            scaleAnimation.setDuration(700);

            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    target.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Settles back from 1.2 to 1 over 300 ms, giving an overshoot effect. The next
                    // view starts only after this stage, so each non-text view takes about a
                    // second.
                    ScaleAnimation newScaleAnimation = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, 1, 0.5f, 1, 0.5f);
                    newScaleAnimation.setInterpolator(interpolator);
                    newScaleAnimation.setDuration(300);

                    newScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            target.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            currentIndex++;
                            if (childViews.size() > currentIndex) {
                                animateView(childViews.get(currentIndex));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    target.startAnimation(newScaleAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            target.startAnimation(scaleAnimation);
        }
    }

    public final void init(Context context) {
        // Kept for setViewType, which inflates every template through it.
        inflater = LayoutInflater.from(context);

        // In the layout editor, template 3 is shown so the preview is not empty.
        if (isInEditMode()) {
            setViewType(3);
        }

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ftu_bg));
    }

    public BaseFTUHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Method to set the view type and render the matching template
     *
     * @param viewType template type for current FtuView
     */
    public void setViewType(int viewType) {

        // Made visible in case it was hidden, even when the type has no template.
        this.setVisibility(View.VISIBLE);

        // remove all the views in current view group
        removeAllViews();

        // Types other than 3, 4, 5, 6 and 8 leave this null, so the view ends up empty and
        // viewHolder becomes null.
        BaseFTUHolder holder = null;

        if (viewType == 3) {
            // Inflated with this as parent for layout params but not attached, so the addView
            // below adds it just once.
            holder = new FtuViewHolderTypeThree(getContext(), inflater.inflate(R.layout.ftu_template_3, this, false));
        } else if (viewType == 4) {
            holder = new FtuViewHolderTypeFour(getContext(), inflater.inflate(R.layout.ftu_template_4, this, false));
        } else if (viewType == 5) {
            FtuTemplate5Binding binding = DataBindingUtil.inflate(inflater, R.layout.ftu_template_5, this, false);
            holder = new FtuViewHolderType5(binding);
        } else if (viewType == 6) {
            FtuTemplate6Binding binding = DataBindingUtil.inflate(inflater, R.layout.ftu_template_6, this, false);
            holder = new FtuViewHolderType6(binding);
        } else if (viewType == 8) {
            holder = new FtuViewHolderTypeEight(getContext(), inflater.inflate(R.layout.ftu_template_8, this, false));
        }

        viewHolder = holder;

        if (holder != null) {
            final View child = holder.rootView;

            addView(child);

            // The template is added hidden; this method does not make it visible.
            holder.rootView.setVisibility(View.INVISIBLE);
        }

    }
}
