// Stand-in for the emoji library's typeface span metadata (not served): only the members MultiTypeWrapper uses.
package emoji;

public class EmojiMetadata {
    public int flags;
}
