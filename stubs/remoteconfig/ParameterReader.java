// Stand-in for Firebase Remote Config's parameter handler (not served): only the members this app calls.
package remoteconfig;

import java.util.HashSet;
import java.util.concurrent.Executor;

/** Where parameter values are read from: the activated values first, then the defaults. */
public class ParameterReader {
    public final ConfigCache activatedCache;
    public final ConfigCache defaultsCache;
    /** Told about the activated snapshot whenever one of its values is read. */
    public final HashSet<ConfigListener> listeners = new HashSet<>();
    public final Executor executor;

    public ParameterReader(ConfigCache activatedCache, ConfigCache defaultsCache, Executor executor) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
        this.executor = executor;
    }
}
