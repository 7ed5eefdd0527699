// Stand-in for a library's string concatenation helper (not served): only the members this app calls.
package strings;

public final class Concat {
    private Concat() {
    }

    public static String build(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
