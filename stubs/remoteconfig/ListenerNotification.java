// Stand-in for an obfuscated runnable that the shrinker put in this package (not AppCompat's API): only the members this app calls.
package androidx.appcompat.app;

import remoteconfig.ConfigListener;
import remoteconfig.ConfigSnapshot;

/** Kind 5 tells a remote-config listener about a snapshot. */
public final class s_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public s_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((ConfigListener) first).onConfig((ConfigSnapshot) second);
    }
}
