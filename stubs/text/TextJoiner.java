// Stand-in for a library's text joining helper (not served): only the members this app calls.
package text;

public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
