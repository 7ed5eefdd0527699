// Stand-in for the coroutine library's thread-state accumulator (internal to the library): only the members CompositeFunction2 uses.
package threadcontext;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class Accumulator {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement<?>[] elements;
    public int index;

    public Accumulator(CoroutineContext context, int size) {
        this.context = context;
        this.values = new Object[size];
        this.elements = new ThreadContextElement<?>[size];
    }
}
