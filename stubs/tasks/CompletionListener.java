// Stand-in for the task library's completion listener under its invented name (not served): only the members this app calls.
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;

/** The served task library's completion listener, for any result type. */
@SuppressWarnings("rawtypes")
public interface CompletionListener extends OnCompleteListener {
}
