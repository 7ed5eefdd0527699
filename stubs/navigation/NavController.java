// Stand-in for the navigation library's NavController (not served): only the members CompositeFunction1 uses.
package navigation;

public class NavController {
}
