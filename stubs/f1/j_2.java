// Stand-in for EmojiCompat (obfuscated f1.j_2, not served): only the members this app calls.
package f1;

public final class j_2 {
    /** The configured instance, or null before EmojiCompat is set up. */
    public static volatile j_2 k;

    public static j_2 a() {
        return k;
    }

    /** Starts loading the emoji metadata. */
    public void c() {
    }
}
