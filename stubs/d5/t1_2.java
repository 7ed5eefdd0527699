// Stand-in for an obfuscated library Runnable with several kinds (GMS measurement, not served): only the members MultiPurposeAdapter uses.
package d5;

public class t1_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public t1_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    /** The work of each kind belongs to the library roles this stands in for; it does nothing here. */
    @Override
    public void run() {
    }
}
