// Stand-in for the JSON library's string quoting helper (not served): only the members CompositeFunction1 calls.
package jsonutil;

public final class JsonStrings {
    private JsonStrings() {
    }

    /** Appends value as a JSON string literal: quoted, with quotes, backslashes and control characters escaped. */
    public static void quoteAppendTo(StringBuilder builder, String value) {
        builder.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': builder.append("\\\""); break;
                case '\\': builder.append("\\\\"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
            }
        }
        builder.append('"');
    }
}
