// Stand-in for an obfuscated library Handler.Callback (not served): only the members MultiPurposeAdapter uses.
package a6;

import android.os.Handler;
import android.os.Message;

public class e_2 implements Handler.Callback {
    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Leaves every message unhandled. */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
