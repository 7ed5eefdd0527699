// Stand-in for the coroutine library's context element (not served): only the members CompositeFunction1/2 use.
package coroutines;

public interface Element extends ExecutionContext {
    Key getKey();

    @Override
    default Element get(Key key) {
        return getKey() == key ? this : null;
    }

    @Override
    default ExecutionContext minusKey(Key key) {
        return getKey() == key ? EmptyContext.INSTANCE : this;
    }

    interface Key {
    }
}
