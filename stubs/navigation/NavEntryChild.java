// Stand-in for the navigation library's graph node (not served): only the members CompositeFunction1 uses.
package navigation;

import java.util.HashMap;
import java.util.Map;

public class NavEntryChild extends NavEntry {
    public final Impl impl = new Impl();
    /** The graph's nodes by destination id. */
    public final Map<Integer, NavEntry> nodes = new HashMap<>();

    public NavEntry findNode(int id) {
        return nodes.get(id);
    }

    public static final class Impl {
        public int startDestinationId;
    }
}
