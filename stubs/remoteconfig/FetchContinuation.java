// Stand-in for Firebase Remote Config's fetch continuation (obfuscated under com.yandex.mobile.ads.impl.ot2, not served): only the members this app calls.
package com.yandex.mobile.ads.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import remoteconfig.ConfigSnapshot;

/** Given the cached fetch, fetches again once the interval has passed. */
public final class ot2 implements Continuation<ConfigSnapshot, Task<ConfigSnapshot>> {
    public final i7.i_2 fetchHandler;
    public final long minimumFetchIntervalSeconds;
    public final Map<String, String> headers;

    public ot2(i7.i_2 fetchHandler, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task<ConfigSnapshot> then(Task<ConfigSnapshot> cachedTask) {
        return fetchHandler.fetchIfCacheExpired(cachedTask, minimumFetchIntervalSeconds, headers);
    }
}
