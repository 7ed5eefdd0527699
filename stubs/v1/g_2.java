// Stand-in for the navigation library's fragment navigator (not served): only the members this app calls.
package v1;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class g_2 {
    /** Pending operations, as kotlin.Pair(fragment tag, flag). */
    public final ArrayList<Object> g = new ArrayList<>();
    /** Makes the lifecycle observer for a back-stack entry. */
    public Function1<Object, Object> i;
}
