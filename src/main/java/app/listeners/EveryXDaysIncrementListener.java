/*
 * Click handler for a plus button that raises the number in the fragment's interval field by one.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.FragmentEveryXDays;

public final class EveryXDaysIncrementListener implements View.OnClickListener {
    public final FragmentEveryXDays fragment;

    public EveryXDaysIncrementListener(FragmentEveryXDays fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentEveryXDays f = fragment;
        // An empty field is set to 1 without being parsed.
        if (f.numberEditText.getText().toString().equals("")) {
            f.numberEditText.setText("1");
        } else {
            try {
                // Non-numeric or out-of-range text throws here and is swallowed, so the field
                // stays as it was.
                int count = Integer.valueOf(f.numberEditText.getText().toString());
                // For example 0 becomes 1 and 4 becomes 5; a negative value is replaced by 1, and
                // 2147483647 wraps to -2147483648.
                if (count >= 0) {
                    count = count + 1;
                    f.numberEditText.setText(String.valueOf(count));
                } else {
                    f.numberEditText.setText("1");
                }

            } catch (Exception e) {
            }
        }
    }
}
