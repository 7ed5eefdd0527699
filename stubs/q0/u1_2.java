// Stand-in for the core library's window insets implementation (obfuscated, not served): only the members MultiTypeWrapper uses.
package q0;

public class u1_2 {
    private final x1_2 insets;
    private boolean consumed;

    public u1_2(x1_2 insets) {
        this.insets = insets;
    }

    /** Whether the insets are consumed. */
    public boolean m() {
        return consumed;
    }

    /** The system window insets. */
    public i0.c_2 j() {
        return i0.c_2.of(insets.b(), insets.d(), insets.c(), insets.a());
    }

    /** The insets with the system window insets consumed. */
    public x1_2 c() {
        x1_2 result = new x1_2(0, 0, 0, 0);
        result.a.consumed = true;
        return result;
    }
}
