// Stand-in for the app-compat library's obfuscated R.attr class: only the attributes MultiPurposeAdapter reads.
package g;

public final class a_2 {
    public static final int homeAsUpIndicator = androidx.appcompat.R.attr.homeAsUpIndicator;

    private a_2() {
    }
}
