// Stand-in for the navigation library's R class (not served): only the ids CompositeFunction1 reads.
package navigation;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int nav_controller_view_tag = com.rg.nomadvpn.R.id.nav_controller_view_tag;

        private id() {
        }
    }
}
