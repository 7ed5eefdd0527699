// Stand-in for an obfuscated Firebase task continuation g9.ja0 (not served): only the members this app calls.
package g9;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Drops the fetch response: the next step gets a task completed with null. */
@SuppressWarnings("rawtypes")
public final class ja0 implements SuccessContinuation {
    public final int kind;

    public ja0(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
