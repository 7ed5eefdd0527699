// Stand-in for the coroutine library's two-part context (not served): only the members CompositeFunction2 uses.
package coroutines;

public final class CombinedContext implements ExecutionContext {
    public final Element element;
    public final ExecutionContext rest;

    public CombinedContext(Element element, ExecutionContext rest) {
        this.element = element;
        this.rest = rest;
    }

    @Override
    public Element get(Element.Key key) {
        Element found = element.get(key);
        return found != null ? found : rest.get(key);
    }

    @Override
    public ExecutionContext minusKey(Element.Key key) {
        if (element.get(key) != null) {
            return rest;
        }
        ExecutionContext newRest = rest.minusKey(key);
        if (newRest == rest) {
            return this;
        }
        return newRest == EmptyContext.INSTANCE ? element : new CombinedContext(element, newRest);
    }

    @Override
    public String toString() {
        return "[" + rest + ", " + element + "]";
    }
}
