// Stand-in for the database library's string-builder helper (obfuscated, not served): only the members MultiPurposeAdapter calls.
package v;

public final class e_2 {
    private e_2() {
    }

    /** A new builder starting with text. */
    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }
}
