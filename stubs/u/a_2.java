// Stand-in for an obfuscated text helper of a library (not served): only the members this app calls.
package u;

public final class a_2 {
    private a_2() {
    }

    /** The line with the prefix put in front. */
    public static String b(String prefix, String line) {
        return prefix + line;
    }
}
