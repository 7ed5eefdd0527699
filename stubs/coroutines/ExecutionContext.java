// Stand-in for the coroutine library's context (not served): only the members CompositeFunction2 calls.
package coroutines;

public interface ExecutionContext {
    Element get(Element.Key key);

    ExecutionContext minusKey(Element.Key key);

    /** This context with element added, replacing any element of the same key. */
    default ExecutionContext plus(Element element) {
        ExecutionContext rest = minusKey(element.getKey());
        return rest == EmptyContext.INSTANCE ? element : new CombinedContext(element, rest);
    }
}
