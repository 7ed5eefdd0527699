// Stand-in for the navigation library's fragment navigator (not served): only the members this app calls.
package navigation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class FragmentNavigatorState {
    /** Pending operations, as kotlin.Pair(fragment tag, flag). */
    public final ArrayList<Object> pendingOps = new ArrayList<>();
    /** Makes the lifecycle observer for a back-stack entry. */
    public Function1<Object, Object> fragmentViewObserver;
}
