// Stand-in for the menu library's menu model (not served): only the members this app calls.
package menu;

/** The menu whose items a MenuCallback hears about. */
public class MenuModel {
}
