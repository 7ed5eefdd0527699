// Stand-in for the core library's window insets (obfuscated, not served): only the members MultiTypeWrapper uses.
package q0;

public class x1_2 {
    /** The insets' implementation. */
    public final u1_2 a;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public x1_2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.a = new u1_2(this);
    }

    public int b() {
        return left;
    }

    public int d() {
        return top;
    }

    public int c() {
        return right;
    }

    public int a() {
        return bottom;
    }
}
