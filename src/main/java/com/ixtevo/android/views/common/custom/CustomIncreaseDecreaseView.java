/*
 * A numeric stepper: an EditText sits between increase and decrease buttons, the buttons add or
 * subtract step and clamp the result at zero, and setScoreNumber formats the value. Tapping the
 * field makes it editable and opens the keyboard. Every text change is normalised by
 * CustomTextWatcher and reported through clickListener. Only the two-argument constructor inflates
 * the children and sets scoreEditText, which every other method relies on.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.InputFilterDecimalDigits;
import com.ixtevo.android.utilities.InputFilterMinMax;
import com.ixtevo.android.utilities.ViewUtilities;

public class CustomIncreaseDecreaseView extends LinearLayout implements View.OnClickListener {
    public final String className = CustomIncreaseDecreaseView.class.getName();

    public IncreaseDecreaseButtonClickListener clickListener;
    public EditText scoreEditText;

    /**
     * The amount each button press adds or subtracts.
     */
    public float step = 1;
    /**
     * 0 means whole numbers only: setScoreNumber truncates any fraction, and the input filter
     * limits the value to the range 0 to 9999.
     */
    public int maxFractionDigits = 0;

    public CustomIncreaseDecreaseView(Context context) {
        super(context, null);
    }

    public CustomIncreaseDecreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.util_common_custom_increase_decrease_layout, this, true);
        ImageView increaseTextView = view.findViewById(R.id.increaseTextView);
        ImageView decTextView = view.findViewById(R.id.decTextView);
        scoreEditText = view.findViewById(R.id.scoreNumberEditText);
        scoreEditText.setOnClickListener(this);
        scoreEditText.addTextChangedListener(new CustomTextWatcher(scoreEditText));
        // The field starts out not focusable, so the first tap reaches onClick instead of the
        // keyboard. onClick then turns editing on.
        scoreEditText.setFocusable(false);

        increaseTextView.setOnClickListener(this);
        decTextView.setOnClickListener(this);
    }

    public void setIncreaseDecreaseClickListener(IncreaseDecreaseButtonClickListener listener) {
        clickListener = listener;
    }

    public float getScoreNumber() {
        try {
            // Empty or unparsable text reads as 0.
            return Float.parseFloat(scoreEditText.getText().toString());
        } catch (NumberFormatException ne) {
            return 0;
        }
    }

    /**
     * Formats the number and sets it. The text change goes through CustomTextWatcher, which
     * reports it. With whole numbers only, "2.7" becomes "2". With fractions allowed, "3.0"
     * becomes "3" and "2.5" stays "2.5". Unparsable text becomes "0".
     */
    public void setScoreNumber(String text) {
        try {
            float number = Float.parseFloat(text);
            if (number == 0) {
                scoreEditText.setText("0");
            } else {
                if (maxFractionDigits == 0) {
                    scoreEditText.setText(String.valueOf((int) number));
                } else {
                    double ceiling = Math.ceil(number);
                    if (number == ceiling) {
                        scoreEditText.setText(String.valueOf((int) number));
                    } else {
                        scoreEditText.setText(String.valueOf(number));
                    }
                }
            }
        } catch (NumberFormatException ne) {
            scoreEditText.setText("0");
        }
        // The caret is moved to the end after every rewrite.
        scoreEditText.setSelection(scoreEditText.length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.increaseTextView) {
            // For example, with step 1 and the text "2", the sum is 3.0, which is passed on as
            // "3.0" and shown as "3". Decreasing from 0 gives -1, which is clamped to "0".
            float score = getScoreNumber() + step;
            if (score >= 0)
                setScoreNumber(score + "");
            else setScoreNumber("0");

        } else if (v.getId() == R.id.decTextView) {
            float score = getScoreNumber() - step;
            if (score >= 0)
                setScoreNumber(score + "");
            else setScoreNumber("0");

        } else if (v.getId() == R.id.scoreNumberEditText) {
            scoreEditText.setFocusable(true);
            scoreEditText.setFocusableInTouchMode(true);
            scoreEditText.setSelection(scoreEditText.getText().length());
            scoreEditText.setCursorVisible(true);
            scoreEditText.requestFocus();
            ViewUtilities.showKeyboard(v.getContext(), scoreEditText);
        }
    }

    public void setMaxFractionDigit(int count) {
        maxFractionDigits = count;
        if (maxFractionDigits > 0) {
            // setFilters replaces any earlier filters, so switching between fractions and whole
            // numbers also switches the filter.
            scoreEditText.setFilters(new InputFilter[]{new InputFilterDecimalDigits(getContext(), 4, count)});
        } else {
            scoreEditText.setFilters(new InputFilter[]{new InputFilterMinMax(getContext(), 0f, 9999f)});
        }
    }

    public void setInputType(int type) {
        scoreEditText.setInputType(type);
    }

    public interface IncreaseDecreaseButtonClickListener {
        void onValueChanged(View view, float value);
    }


    public class CustomTextWatcher implements TextWatcher {

        public EditText editText;

        public CustomTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Negative or unparsable text, including empty text, is reset to "0", so the field never
         * stays empty. A leading zero on a value above 1 is removed: "05" becomes "5", while "0.5"
         * and "01" are left alone.
         */
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            try {
                float score = Float.parseFloat(s.toString());
                if (score < 0) {
                    this.editText.setText("0");
                }else if (s.length() > 1 && score > 1 && s.charAt(0) == '0') {
                    setScoreNumber(s.toString());
                }
            } catch (NumberFormatException ne) {
                this.editText.setText("0");
            }
        }

        /**
         * This runs for every change, including rewrites made by onTextChanged, so one edit can
         * report more than one value. Each report carries the value parsed from the current text.
         */
        public void afterTextChanged(Editable editable) {
            try {
                editText.setSelection(editText.getText().length());
                if (clickListener != null) {
                    BaseFragmentDagger_MembersInjector.log("AcmeApp", className + " scores @" + getScoreNumber());
                    clickListener.onValueChanged(this.editText, getScoreNumber());
                }
            } catch (NumberFormatException e) {
                BaseFragmentDagger_MembersInjector.log(className, e.getMessage());
            }
        }
    }
}
