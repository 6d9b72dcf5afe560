/*
 * Renders one day's bar in the step chart. A dividerView is sized from the top of the plotting
 * area down to the step value, with a goal marker image, a date label and a bar background
 * coloured by how close the count came to the goal. onMeasure records the heights bindBar scales
 * with, so bindBar sizes the divider correctly only after this view has been measured.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.ItemStepsBarGraphBinding;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.DateUtils;

import java.util.Date;

public class StepsItemBarGraph extends LinearLayout {

    /**
     * Null in edit mode, where init inflates without data binding.
     */
    public ItemStepsBarGraphBinding binding;
    /**
     * Set in onMeasure; fullHeight - labelHeight is the height the step scale maps onto.
     */
    public int fullHeight, labelHeight;

    public StepsItemBarGraph(Context context) {
        super(context);
        init();
    }

    public StepsItemBarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepsItemBarGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // The layout preview inflates the plain layout, leaving binding null; onMeasure returns
        // before it would touch binding.
        if (isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            inflater.inflate(R.layout.item_steps_bar_graph, this, true);
        } else {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            binding = DataBindingUtil.inflate(inflater, R.layout.item_steps_bar_graph, this,
                    true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInEditMode()) {
            return;
        }
        fullHeight = getMeasuredHeight();
        labelHeight = binding.labelTextView.getMeasuredHeight();
    }

    private int valueToY(double maxValue, double val, int height) {
        return (maxValue == val ? 0 : height - ((int) (val / maxValue * height)));
    }

    public void bindBar(StepInformation information, long max, long goal) {
        // For example, fullHeight 300, labelHeight 40, max 8000 and steps 6000 give 260 - 195 =
        // 65, so the divider shrinks as steps grow.
        int barHeight = valueToY(max, information.getSteps(), (fullHeight - labelHeight));
        LinearLayout.LayoutParams param = (LayoutParams) binding.dividerView.getLayoutParams();
        param.height = barHeight;
        binding.dividerView.setLayoutParams(param);

        // The marker shows once steps reach the goal; a goal of 0 shows it for any count that is
        // not negative.
        if (information.getSteps() >= goal) {
            binding.imageView.setVisibility(VISIBLE);
        } else {
            binding.imageView.setVisibility(GONE);
        }
        setDateText(information.getEventLocalDate());
        long steps = information.getSteps();
        int color;
        View view = binding.barLayout;

        // A goal of 0 takes gray, which also keeps the percentage below from dividing by zero.
        if (goal == 0) {
            color = Color.GRAY;
        } else {
            // The percentage is truncated: 6999 of 10000 gives 69, which falls in orange, not
            // yellow.
            int percentage = (int) (steps * 100 / goal);
            if (percentage >= 100) {
                color = AppHelper.getThemeColor(getContext(), R.color.step_bar_green);
            } else if (percentage >= 70 && percentage < 100) {
                color = AppHelper.getThemeColor(getContext(), R.color.step_bar_yellow);
            } else if (percentage >= 50 && percentage < 70) {
                color = AppHelper.getThemeColor(getContext(), R.color.step_bar_orange);
            } else {
                color = AppHelper.getThemeColor(getContext(), R.color.step_bar_red);
            }
        }
        Resources resources = getContext().getResources();
        // mutate gives this bar its own drawable state, so setting the colour does not change
        // other drawables loaded from the same resource.
        GradientDrawable drawable = (GradientDrawable) ResourcesCompat
                .getDrawable(resources, R.drawable.step_item_bar_graph_bg, null).mutate();
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /**
     * Puts the event's local date into the label below the bar.
     */
    private void setDateText(Date fromDate) {
        String date = DateUtils.formatLocalized(fromDate, "Locale_MMM dd");
        binding.labelTextView.setText(date);
    }
}
