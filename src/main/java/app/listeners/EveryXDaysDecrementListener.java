/*
 * Click handler for a minus button that lowers the number in the fragment's interval field by one
 * and resets values of 0 or less to 0.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.FragmentEveryXDays;

public final class EveryXDaysDecrementListener implements View.OnClickListener {
    public final FragmentEveryXDays fragment;

    public EveryXDaysDecrementListener(FragmentEveryXDays fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentEveryXDays f = fragment;
        // An empty field is set to 0 without being parsed.
        if ( f.numberEditText.getText().toString().equals("") ) {
            f.numberEditText.setText("0");
        } else {
            try {
                // Non-numeric text, or a value beyond int range, throws here; the catch swallows
                // it and the field keeps its text.
                int count = Integer.valueOf(f.numberEditText.getText().toString());
                // For example 3 becomes 2, while 0 and negative values are written back as 0.
                if ( count > 0 ) {
                    count = count - 1;
                    f.numberEditText.setText(String.valueOf(count));
                } else {
                    f.numberEditText.setText("0");
                }
            } catch ( Exception e ) { }
        }
    }
}
