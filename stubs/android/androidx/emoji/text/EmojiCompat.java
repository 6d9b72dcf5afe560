/*
 * Stand-in for androidx.emoji:emoji (EmojiCompat), which Maven Central does not serve.
 * Only the members this project calls. Emoji are drawn by the platform fonts, so init only
 * keeps the one instance with its configuration.
 */
package androidx.emoji.text;

public class EmojiCompat {

    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        synchronized (EmojiCompat.class) {
            if (instance == null) {
                instance = new EmojiCompat(config);
            }
            return instance;
        }
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
