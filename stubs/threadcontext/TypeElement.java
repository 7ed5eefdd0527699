// Stand-in for the coroutine library's thread-context element (not served): only the members CompositeFunction2 calls.
package threadcontext;

import coroutines.Element;
import coroutines.ExecutionContext;

public interface TypeElement extends Element {
    /** Installs this element's thread state for context and returns the state it replaced. */
    Object updateState(ExecutionContext context);
}
