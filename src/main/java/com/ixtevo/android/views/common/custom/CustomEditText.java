/*
 * Edit text that clears an active text selection when a new touch starts, then handles the touch
 * as usual.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomEditText extends CustomRobotoEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // a touch down while text is selected clears the selection by resetting the text:
        if (getSelectionStart() != getSelectionEnd() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The current Editable is kept in a local, so setting null and then setting it back
            // restores the same content with no selection.
            final Editable text = this.getText();
            this.setText(null);
            this.setText(text);
        }

        return super.dispatchTouchEvent(event);
    }
}
