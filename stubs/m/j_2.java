// Stand-in for the app-compat library's internal menu builder (not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package m;

public abstract class j_2 implements android.view.Menu {
}
