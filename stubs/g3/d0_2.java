// Stand-in for the image library's fallback model loader (not served): only the members this app calls.
package g3;

/** The loader a factory falls back to; it keeps the factory that built it. */
public class d0_2 implements r_2 {
    public final Object factory;

    public d0_2(Object factory) {
        this.factory = factory;
    }
}
