// Stand-in for the task library's continuation under an invented name (not served): only the members this app calls.
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation {
    Object toResultList(Task<?> taskResult);
}
