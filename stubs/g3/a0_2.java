// Stand-in for the image library's data-opener holder (obfuscated, not served): only the members MultiTypeWrapper uses.
package g3;

public class a0_2 {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }
}
