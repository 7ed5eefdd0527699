// Stand-in for the preference keys of an obfuscated library (package z6, not served): only the members this app calls.
package z6;

public final class StoreKeys {
    public static final String longValueKey = "longValue";

    private StoreKeys() {
    }
}
