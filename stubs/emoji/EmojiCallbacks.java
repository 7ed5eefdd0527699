// Stand-in for emoji-library and play-core callbacks (not served): only the members MultiTypeWrapper overrides.
package emoji;

public interface EmojiCallbacks {
    boolean handleEmoji(CharSequence sequence, int start, int end, EmojiMetadata metadata);

    void onInitialized();

    /** The play-core provider's call. */
    Object get();
}
