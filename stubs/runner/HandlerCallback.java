// Stand-in for a library Handler.Callback (not served): only the members MultiPurposeAdapter uses.
package runner;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Leaves every message unhandled. */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
