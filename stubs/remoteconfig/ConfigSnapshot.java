// Stand-in for Firebase Remote Config's config container (not served): only the members this app calls.
package remoteconfig;

import org.json.JSONObject;

/** One set of config values, key to value. */
public class ConfigSnapshot {
    public final JSONObject configs;
    /** When the values were fetched, in epoch milliseconds. */
    public long fetchTime;

    public ConfigSnapshot(JSONObject configs) {
        this.configs = configs;
    }
}
