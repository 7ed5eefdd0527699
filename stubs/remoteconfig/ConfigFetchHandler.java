// Stand-in for Firebase Remote Config's ConfigFetchHandler (not served): only the members this app calls.
package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Fetches the config values. There is no network: a fetch reads the JSON object in the file named
 * by the system property nomadvpn.remoteconfig.file (key to value); without that file the fetch
 * holds no values.
 */
public final class ConfigFetchHandler {
    public static final String FILE_PROPERTY = "nomadvpn.remoteconfig.file";
    /** 12 hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    /** The executor fetches run on. */
    public final Executor executor;
    /** The cache of the last fetched values. */
    public final ConfigCache fetchedCache;
    public final Metadata metadata;
    /** Headers a fetch would send. */
    public final Map<String, String> customHeaders = new HashMap<>();

    public ConfigFetchHandler(Context context, Executor executor, ConfigCache fetchedCache) {
        this.executor = executor;
        this.fetchedCache = fetchedCache;
        this.metadata = new Metadata(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
    }

    /**
     * Completes with the cached fetch while it is younger than the interval, else fetches and
     * stores the new values in the fetched cache.
     */
    public Task<ConfigSnapshot> fetchIfCacheExpired(Task<ConfigSnapshot> cachedTask, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        long now = System.currentTimeMillis();
        if (cachedTask.isSuccessful() && cachedTask.getResult() != null
                && now < cachedTask.getResult().fetchTime + minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(cachedTask.getResult());
        }
        try {
            ConfigSnapshot fetched = new ConfigSnapshot(readConfigFile());
            fetched.fetchTime = now;
            fetchedCache.put(fetched);
            metadata.preferences.edit().putLong("last_fetch_time_in_millis", now).commit();
            return Tasks.forResult(fetched);
        } catch (IOException | JSONException exception) {
            return Tasks.forException(exception);
        }
    }

    private static JSONObject readConfigFile() throws IOException, JSONException {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return new JSONObject();
        }
        return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }

    /** The fetch metadata, kept in shared preferences. */
    public static final class Metadata {
        public final SharedPreferences preferences;

        Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
