// Stand-in for the material library's shape appearance builder (obfuscated, not served): only the members MultiPurposeAdapter uses.
package c3;

public class o_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
