// Stand-in for the coroutine library's empty context (not served): only the members CompositeFunction2 uses.
package coroutines;

public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public Element get(Element.Key key) {
        return null;
    }

    @Override
    public ExecutionContext minusKey(Element.Key key) {
        return this;
    }

    @Override
    public ExecutionContext plus(Element element) {
        return element;
    }
}
