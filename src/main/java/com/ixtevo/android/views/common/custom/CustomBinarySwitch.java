/*
 * Builds a yes/no toggle from two buttons in an inflated layout; it highlights the chosen side and
 * pushes the value into a duration fragment. Each button click calls setValue, which swaps the
 * background drawables. When a listener is set, setValue also updates the fragment's continuous
 * flag, its label and its times section.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.FragmentDuration;
import com.ixtevo.android.databinding.CustomBinarySwitchBinding;

import app.listeners.DurationBinarySwitchListener;

public class CustomBinarySwitch extends FrameLayout implements View.OnClickListener {

    /**
     * Drawable for the positive button when yes is chosen; noBackground plays the same role for
     * the negative button.
     */
    public int yesBackground = R.drawable.left_selected;

    public int unselectedBackground = R.drawable.not_selected_bg_switch;

    public int noBackground = R.drawable.right_selected;

    public LayoutInflater inflater;

    public CustomBinarySwitchBinding binding;

    public Builder builder;

    public ChangeValueListener listener;

    public String yesText;
    public String noText;

    public interface ChangeValueListener {

    }

    public CustomBinarySwitch(Context context) {
        super(context);
        init(context);
    }

    public CustomBinarySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomBinarySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        inflater = LayoutInflater.from(context);

        // The editor preview inflates without data binding, so binding stays null there.
        if (isInEditMode()) {
            inflater.inflate(R.layout.custom_binary_switch, this, true);
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.custom_binary_switch, this, true);

            yesText = context.getString(R.string.str_yes);
            noText = context.getString(R.string.str_no);

            binding.positiveButton.setText(yesText);
            binding.negativeButton.setText(noText);

            // Neither side starts highlighted.
            binding.rootLayout.setBackgroundResource(unselectedBackground);

            binding.positiveButton.setOnClickListener(this);
            binding.negativeButton.setOnClickListener(this);
        }
    }

    public class Builder {

    }

    public Builder getBuilder() {
        if (builder == null) {
            builder = new Builder();
        }
        return builder;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.positiveButton)
            setValue(true);
        else if (v.getId() == R.id.negativeButton)
            setValue(false);
    }

    /**
     * Sets both the visual state and the fragment state for value, whether called directly or from
     * a button. Resource id 0 removes the other button's background, so only one side shows as
     * selected.
     */
    public void setValue(boolean value) {

        binding.rootLayout.setBackgroundResource(unselectedBackground);

        if (value) {
            binding.positiveButton.setBackgroundResource(yesBackground);
            binding.negativeButton.setBackgroundResource(0);

        }
        else {
            binding.positiveButton.setBackgroundResource(0);
            binding.negativeButton.setBackgroundResource(noBackground);
        }

        if (listener != null) {
            // The listener must be a DurationBinarySwitchListener, and its fragment's fields are
            // changed directly.
            final FragmentDuration fragment = ((DurationBinarySwitchListener) listener).fragment;
            fragment.continuous = value;
            // Yes hides the times section; no resets the count to 0 and shows the section again.
            if (value) {
                fragment.continuousLabel.setText(fragment.getResources().getString(R.string.str_yes));
                fragment.timesLayout.setVisibility(View.GONE);
            }
            else {
                fragment.continuousLabel.setText(fragment.getResources().getString(R.string.str_no));
                fragment.increaseDecreaseView.setScoreNumber("0");
                fragment.timesLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
