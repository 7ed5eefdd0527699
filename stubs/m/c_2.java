// Stand-in for the app-compat library's cascading-menu entry (not served): only the members MultiPurposeAdapter uses.
package m;

public final class c_2 {
    /** The entry's menu. */
    public final j_2 b;

    public c_2(j_2 b) {
        this.b = b;
    }
}
