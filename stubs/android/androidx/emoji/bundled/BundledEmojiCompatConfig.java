/*
 * Stand-in for androidx.emoji:emoji-bundled, which Maven Central does not serve.
 * The configuration EmojiCompat.init takes; this stand-in bundles no font of its own.
 */
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
    }
}
