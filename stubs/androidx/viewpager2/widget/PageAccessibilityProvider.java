// Stand-in for the view-pager library's accessibility provider (private in the library): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package androidx.viewpager2.widget;

public class PageAccessibilityProvider {
    /** The pager it serves. */
    public final ViewPager2 pager;

    public PageAccessibilityProvider(ViewPager2 pager) {
        this.pager = pager;
    }
}
