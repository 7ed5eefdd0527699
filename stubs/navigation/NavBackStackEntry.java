// Stand-in for the navigation library's back-stack entry (not served): only the members this app calls.
package navigation;

public class NavBackStackEntry {
}
