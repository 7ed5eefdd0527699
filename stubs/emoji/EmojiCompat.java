// Stand-in for EmojiCompat (not served): only the members this app calls.
package emoji;

public final class EmojiCompat {
    /** The configured instance, or null before EmojiCompat is set up. */
    public static volatile EmojiCompat instance;

    public static EmojiCompat get() {
        return instance;
    }

    /** Starts loading the emoji metadata. */
    public void load() {
    }
}
