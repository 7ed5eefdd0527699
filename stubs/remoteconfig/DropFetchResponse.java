// Stand-in for a Firebase Remote Config task continuation (not served): only the members this app calls.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Drops the fetch response: the next step gets a task completed with null. */
@SuppressWarnings("rawtypes")
public final class DropFetchResponse implements SuccessContinuation {
    public final int kind;

    public DropFetchResponse(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
