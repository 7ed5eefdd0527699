// Stand-in for the navigation library's destination node (not served): only the members CompositeFunction1 uses.
package navigation;

public class NavEntry {
    private NavEntryChild parent;

    public NavEntryChild getParent() {
        return parent;
    }

    public void setParent(NavEntryChild parent) {
        this.parent = parent;
    }
}
