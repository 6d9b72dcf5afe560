/*
 * The view builds its three children in code and gives each button a click, a long-press and a
 * touch listener from app.glide.image. Held-button repeats run on a main-looper handler:
 * repeatRunnable moves value with stepFirst or stepSecond, then passes it to updateValue.
 * updateValue clamps and rounds it, stores it as both value and amount, redraws the text and
 * notifies every listener. showAmount reads amount, useFloat and unitType, so the setters that
 * change how the amount is shown call it again.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;

import java.util.ArrayList;
import java.util.Locale;

import app.glide.image.CustomUnitFirstClickListener;
import app.glide.image.CustomUnitLongPressAltOnListener;
import app.glide.image.CustomUnitLongPressFlagOnListener;
import app.glide.image.CustomUnitSecondClickListener;
import app.glide.image.CustomUnitTouchUpAltOffListener;
import app.glide.image.CustomUnitTouchUpFlagOffListener;

/**
 * Amount stepper: a minus button (the first), the amount with its unit and a plus button (the
 * second). A tap moves the amount by the change factor; holding a button repeats the step every
 * repeatDelay ms until it is let go. The amount stays between 0 and the max range and is whole
 * unless floats are used. Unit types: 1 hours, 2 kg, 3 lb, anything else minutes.
 */
public class CustomUnitView extends LinearLayout {
    public final TextView firstButton;
    public final TextView amountTextView;
    public final TextView secondButton;
    /**
     * Listeners are notified in the order they were added.
     */
    public final ArrayList<UnitAmountChangeListener> listeners = new ArrayList<>();

    /**
     * Because it is bound to the main looper, repeated steps always touch the views on the UI
     * thread.
     */
    public final Handler repeatHandler = new Handler(Looper.getMainLooper());
    /**
     * The delay in milliseconds between repeated steps; a change takes effect at the next repost.
     */
    public long repeatDelay = 100;
    public boolean isRepeatingFirst;
    public boolean isRepeatingSecond;
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // The first flag is checked before the second, so the minus direction wins if both are
            // set.
            if (isRepeatingFirst) {
                stepFirst();
            } else if (isRepeatingSecond) {
                stepSecond();
            } else {
                // With neither flag set the runnable ends without reposting itself, which is what
                // stops the repeat loop.
                return;
            }
            // Each tick is clamped here; e.g. value 0.4 stepped down by 1 gives -0.6, which
            // becomes 0 and stays 0 on later ticks.
            updateValue(value);
            repeatHandler.postDelayed(this, repeatDelay);
        }
    };

    /**
     * The amount being stepped; updateValue makes it the amount.
     */
    public float value;
    public boolean metricUnit;
    private float amount;
    private int unitType;
    /**
     * The step size for both directions; it starts at 1.
     */
    private float changeFactor = 1f;
    private boolean useFloat;
    /**
     * With no max range set there is effectively no upper bound.
     */
    private float maxRange = Float.MAX_VALUE;

    public CustomUnitView(Context context) {
        this(context, null);
    }

    public CustomUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        firstButton = newButton(context, "\u2212");
        amountTextView = new TextView(context);
        amountTextView.setGravity(Gravity.CENTER);
        amountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        secondButton = newButton(context, "+");
        addView(firstButton);
        // Width 0 with weight 1 gives the amount text all the space the two buttons leave.
        addView(amountTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(secondButton);

        firstButton.setOnClickListener(new CustomUnitFirstClickListener(this));
        firstButton.setOnLongClickListener(new CustomUnitLongPressFlagOnListener(this));
        firstButton.setOnTouchListener(new CustomUnitTouchUpAltOffListener(this));
        secondButton.setOnClickListener(new CustomUnitSecondClickListener(this));
        secondButton.setOnLongClickListener(new CustomUnitLongPressAltOnListener(this));
        secondButton.setOnTouchListener(new CustomUnitTouchUpFlagOffListener(this));
        // At construction the amount is 0 and unitType is 0, so the view first shows "0" in the
        // minutes format.
        showAmount();
    }

    public static TextView newButton(Context context, String text) {
        final TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        button.setGravity(Gravity.CENTER);
        // 16 dp converted for the screen density and truncated to whole pixels, e.g. 32 px at
        // density 2.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    public void stepFirst() {
        // Only value changes here; the amount, the text and the listeners change once updateValue
        // is called with it, as repeatRunnable does.
        value -= changeFactor;
    }

    public void stepSecond() {
        value += changeFactor;
    }

    /**
     * Makes v, kept in range, the amount, shows it and tells the listeners.
     */
    public void updateValue(float v) {
        // Clamping comes before rounding: -3 becomes 0, and with a max range of 10.4 and whole
        // numbers, 12 clamps to 10.4 and then rounds to 10.
        v = Math.max(0f, Math.min(v, maxRange));
        if (!useFloat) {
            // Math.round on a float rounds halves up, e.g. 2.5 to 3, and the int result widens
            // back to float.
            v = Math.round(v);
        }
        // Keeping value equal to amount makes the next step start from the amount shown.
        value = v;
        amount = v;
        showAmount();
        // Iterating over a copy lets a listener add or remove listeners during its callback.
        for (UnitAmountChangeListener listener : new ArrayList<>(listeners)) {
            listener.onUnitAmountChanged(amount);
        }
    }

    public void setDefaultValue(float v) {
        updateValue(v);
    }

    public void setDefaultValue(long v) {
        updateValue(v);
    }

    public float getAmount() {
        return amount;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        showAmount();
    }

    /**
     * The current value is not touched; only later steps use the new factor.
     */
    public void setChangeFactor(float changeFactor) {
        this.changeFactor = changeFactor;
    }

    /**
     * Only the display changes: with floats turned off, a stored 2.6 shows as 3 but stays 2.6
     * until the next updateValue.
     */
    public void setUseFloat(boolean useFloat) {
        this.useFloat = useFloat;
        showAmount();
    }

    /**
     * The current amount is not clamped here; the new range applies from the next updateValue.
     */
    public void setMaxRange(float maxRange) {
        this.maxRange = maxRange;
    }

    public void addUnitAmountChangeListener(UnitAmountChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Replaces any listeners with this one.
     */
    public void setUnitAmountChangeListener(UnitAmountChangeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void showAmount() {
        // Both forms use the default locale, so the decimal separator follows the device, e.g. 2.5
        // shows as "2,5" in German.
        final String number = useFloat
                ? String.format(Locale.getDefault(), "%.1f", amount)
                : String.format(Locale.getDefault(), "%d", Math.round(amount));
        final int format;
        switch (unitType) {
            case 1:
                format = R.string.hour_float_with_text;
                break;
            case 2:
                format = R.string.value_kg;
                break;
            case 3:
                format = R.string.value_pound;
                break;
            default:
                format = R.string.minute_with_text;
                break;
        }
        // The number string is put into the format resource that unitType picked.
        amountTextView.setText(getResources().getString(format, number));
    }
}
