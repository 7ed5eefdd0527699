// Stand-in for the GMS measurement session tracker (obfuscated, not served): only the members MultiTypeWrapper uses.
package d5;

public class t3_2 {
    /** The session manager (an l1_2). */
    public final Object b;

    public t3_2(Object b) {
        this.b = b;
    }

    /** Checks the caller may run measurement work; this stand-in has no worker thread to check. */
    public void h() {
    }

    /** Checks the tracker is initialised; it is from construction. */
    public void m() {
    }
}
