// Stand-in for the view-pager library's accessibility provider (obfuscated, not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package androidx.viewpager2.widget;

public class k_2 {
    /** The pager it serves. */
    public final Object d;

    public k_2(Object d) {
        this.d = d;
    }
}
