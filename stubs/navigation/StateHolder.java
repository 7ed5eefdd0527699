// Stand-in for the navigation library's saved-state holder (not served): only the members CompositeFunction1 uses.
package navigation;

public class StateHolder {
}
