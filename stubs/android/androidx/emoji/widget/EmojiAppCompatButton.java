/*
 * Stand-in for androidx.emoji:emoji-appcompat (EmojiAppCompatButton), which Maven Central does
 * not serve. The platform fonts draw emoji, so this is the AppCompat widget usable from layouts.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class EmojiAppCompatButton extends AppCompatButton {

    public EmojiAppCompatButton(Context context) {
        super(context);
    }

    public EmojiAppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiAppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
