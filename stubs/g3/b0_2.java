// Stand-in for the image library's unit model loader (obfuscated, not served): only the members MultiTypeWrapper uses.
package g3;

public final class b0_2 implements r_2 {
    /** The shared instance. */
    public static final b0_2 b = new b0_2();

    private b0_2() {
    }
}
