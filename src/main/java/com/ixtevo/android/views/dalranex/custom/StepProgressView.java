/*
 * Shows daily step progress as an animated arc, a step count, goal-attainment text and a figure
 * icon that changes once the goal is met. updateProgress takes a goal and a step count, fills the
 * text views and animates the arc with this view as the arc listener. Clicks on the edit-goal
 * label are forwarded to the registered ClickListener as an edit-step-goal action.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.databinding.StepProgressViewBinding;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.common.custom.CCArcProgress;
import com.ixtevo.android.models.common.ViewActionType;

public class StepProgressView extends FrameLayout implements View.OnClickListener,CCArcProgress.CCArcInterface {

    public StepProgressViewBinding binding;
    public float progressPercent;
    public ClickListener clickListener;

    public StepProgressView(Context context) {
        super(context);
        init(context);
    }

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StepProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void updateProgress(long goal, long steps) {
        // Float division: 5000 steps of a 10000 goal give 50. The result can exceed 100.
        progressPercent = (steps / (float) goal) * 100F;
        // Below 100 the plain icon is set at once; at or above 100 the icon is left for
        // updateIcon.
        if (progressPercent < 100) {
            binding.icon.setImageResource(R.drawable.step_human);
        }
        binding.complatedGoalTv.setText(TextHelper.buildAttainGoalText(getContext(),
                progressPercent, (int) goal));
        binding.stepsCountTv.setText(VitalHelper.formatLong(steps));

        binding.arcProgress.setArcListener(this);
        // The int cast truncates, so 99.9 animates to 99.
        binding.arcProgress.animateProgress((int) progressPercent);

        // When the arc returns no listener after it was just set, updateIcon is called directly so
        // the icon still matches the progress.
        if (binding.arcProgress.getArcListener() == null) {
            updateIcon(progressPercent);
        }
    }

    public final void init(Context context) {
        // In the layout preview the layout is inflated without data binding, so binding stays null
        // and the methods that use it must not be called there.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.step_progress_view, this, true);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            binding = (StepProgressViewBinding) DataBindingUtil.inflate(layoutInflater,
                    R.layout.step_progress_view, this, true);

            binding.lblEditGoal.setOnClickListener(this);
            String spanText = String.valueOf(binding.lblEditGoal.getText());
            SpannableStringBuilder content = new SpannableStringBuilder(spanText);
            // The span ends one character before the end of the text, so the last character is not
            // underlined.
            content.setSpan(new UnderlineSpan(), 0, spanText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.lblEditGoal.setText(content);
        }
    }

    public final void updateIcon(float progressPercent) {
        binding.icon.setImageResource(0);
        if (progressPercent >= 100) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.achievment_human, null).mutate();
            d.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.goal_met_steps, null), PorterDuff.Mode.SRC_ATOP);

            binding.icon.setImageDrawable(d);

        } else {
            binding.icon.setImageResource(R.drawable.step_human);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the edit-goal label reports a click, and nothing happens when no listener has been
        // set.
        if (v.getId() == binding.lblEditGoal.getId()) {
            if (null != clickListener) {
                clickListener.onItemClick(v, ViewActionType.EDIT_STEP_GOAL, null);
            }
        }
    }

    public void setListener(ClickListener listener) {
        this.clickListener = listener;
    }
}
