// Stand-in for AndroidX tracing's obfuscated helper m0.g_2 (not served): only the members this app calls.
package m0;

import java.lang.reflect.Method;

public final class g_2 {
    /** The reflected trace method, when one was found. */
    public static Method b;

    private g_2() {
    }
}
