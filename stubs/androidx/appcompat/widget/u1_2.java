// Stand-in for a compiler-generated API 29 helper (not served): only the members this app calls.
package androidx.appcompat.widget;

import android.os.VibrationEffect;

public class u1_2 {
    /** A short (25 ms) one-shot vibration at the default amplitude. */
    public static VibrationEffect d() {
        return VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
