// Stand-in for a coroutine library's state factory (not served here under this name): only the members this app calls.
package flow;

public final class States {
    private States() {
    }

    public static MutableState create(Object initial) {
        return new MutableState(initial);
    }
}
