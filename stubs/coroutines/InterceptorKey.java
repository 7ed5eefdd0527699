// Stand-in for the coroutine library's interceptor key (not served): only the members CompositeFunction2 uses.
package coroutines;

public final class InterceptorKey implements Element.Key {
    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }
}
