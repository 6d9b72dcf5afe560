package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that shows its characters with a space between each two, as the confirmation code
 * field does ("1 2 3 - - -"). getUnspacedText gives the text without those spaces.
 */
public class SpacedEditText extends AppCompatEditText {

    public SpacedEditText(Context context) {
        super(context);
    }

    public SpacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpacedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : spaced(text), type);
    }

    public CharSequence getUnspacedText() {
        final Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }

    /**
     * "123" becomes "1 2 3".
     */
    public static String spaced(CharSequence text) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Keeps an edit text at a fixed number of buckets: the characters typed fill the buckets from
     * the start, and the rest show the placeholder. The callback hears onComplete when every
     * bucket is filled and onIncomplete after any other change.
     */
    public static class BucketedTextChangeListener implements TextWatcher {

        public interface ContentChangeCallback {
            void onComplete();

            void onIncomplete();
        }

        public final EditText editText;
        public final int expectedContentLength;
        public final String placeholder;
        public final ContentChangeCallback callback;

        public BucketedTextChangeListener(EditText editText, int expectedContentLength, String placeholder,
                                          ContentChangeCallback callback) {
            this.editText = editText;
            this.expectedContentLength = expectedContentLength;
            this.placeholder = placeholder;
            this.callback = callback;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Spaces and placeholders are dropped; what is left fills the buckets in order.
            final StringBuilder content = new StringBuilder();
            for (int i = 0; i < s.length() && content.length() < expectedContentLength; i++) {
                final char c = s.charAt(i);
                if (c != ' ' && placeholder.indexOf(c) < 0) {
                    content.append(c);
                }
            }
            final int filled = content.length();
            for (int i = filled; i < expectedContentLength; i++) {
                content.append(placeholder);
            }

            // The listener is off while the text is replaced, so the change does not come back here.
            editText.removeTextChangedListener(this);
            editText.setText(content);
            // The cursor goes right after the last filled bucket.
            int cursor = filled;
            if (editText instanceof SpacedEditText && filled > 0) {
                cursor = 2 * filled - 1;
            }
            editText.setSelection(Math.min(cursor, editText.length()));
            editText.addTextChangedListener(this);

            if (filled == expectedContentLength) {
                callback.onComplete();
            } else {
                callback.onIncomplete();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
