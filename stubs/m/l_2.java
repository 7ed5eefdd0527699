// Stand-in for the app-compat library's internal menu item (not served): only the members MultiPurposeAdapter uses.
package m;

public abstract class l_2 implements android.view.MenuItem {
}
