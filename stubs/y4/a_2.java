// Stand-in for the GMS base parcel helper (obfuscated, not served): only the members MultiPurposeAdapter uses.
package y4;

public final class a_2 {
    /** The parcel helper's class-loader token. */
    public static final ClassLoader a = a_2.class.getClassLoader();

    private a_2() {
    }
}
