// Stand-in for the coroutine library's thread-state accumulator (not served): only the members CompositeFunction2 uses.
package threadcontext;

import coroutines.ExecutionContext;

public final class Accumulator {
    public final ExecutionContext context;
    public final Object[] values;
    public final TypeElement[] elements;
    public int index;

    public Accumulator(ExecutionContext context, int size) {
        this.context = context;
        this.values = new Object[size];
        this.elements = new TypeElement[size];
    }
}
