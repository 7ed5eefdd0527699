// Stand-in for the image library's keyed model loader (obfuscated, not served): only the members MultiTypeWrapper uses.
package g3;

public class c_2 implements r_2 {
    public final int kind;
    public final a0_2 source;

    public c_2(int kind, a0_2 source) {
        this.kind = kind;
        this.source = source;
    }
}
