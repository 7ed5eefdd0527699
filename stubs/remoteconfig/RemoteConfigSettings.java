// Stand-in for Firebase Remote Config's settings and their builder (obfuscated h7.i_2, not served): only the members this app calls.
package h7;

public final class i_2 {
    /** The minimum fetch interval in seconds. */
    public long a = i7.i_2.i;
}
