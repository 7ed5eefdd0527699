// Stand-in for Firebase Remote Config's listener call (not served): only the members this app calls.
package remoteconfig;

/** Kind 5 tells a remote-config listener about a snapshot. */
public final class ListenerNotification implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListenerNotification(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((ConfigListener) first).onConfig((ConfigSnapshot) second);
    }
}
