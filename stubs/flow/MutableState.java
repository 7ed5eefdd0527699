// Stand-in for a coroutine library's mutable state holder (not served here under this name): only the members this app calls.
package flow;

import java.util.concurrent.atomic.AtomicReference;

/** A value that is replaced atomically. */
public class MutableState extends AtomicReference<Object> {
    public MutableState(Object initial) {
        super(initial);
    }

    public Object getValue() {
        return get();
    }
}
