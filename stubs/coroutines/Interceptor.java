// Stand-in for the coroutine library's continuation interceptor element (not served): only the members CompositeFunction2 uses.
package coroutines;

public interface Interceptor extends Element {
    @Override
    default Key getKey() {
        return InterceptorKey.INSTANCE;
    }
}
