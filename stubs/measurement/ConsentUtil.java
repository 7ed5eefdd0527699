// Stand-in for the analytics SDK's consent helpers (not served): only the members this app calls.
package measurement;

public final class ConsentUtil {
    private ConsentUtil() {
    }

    /** The status stored under this one-character code; unknown codes give UNINITIALIZED. */
    public static ConsentStatus statusForCode(char code) {
        for (ConsentStatus status : ConsentStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return ConsentStatus.UNINITIALIZED;
    }
}
