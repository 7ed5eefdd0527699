// Stand-in for Google Play services' internal task helpers (not served): only the members this app calls.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class h4_2 {
    private h4_2() {
    }

    /** A task already completed with the given result. */
    public static <T> Task<T> u(T result) {
        return Tasks.forResult(result);
    }

    /** A task that runs the callable on the executor and completes with its result. */
    public static <T> Task<T> d(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }
}
