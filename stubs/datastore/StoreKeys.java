// Stand-in for the preference keys of a library (not served): only the members this app calls.
package datastore;

public final class StoreKeys {
    public static final String longValueKey = "longValue";

    private StoreKeys() {
    }
}
