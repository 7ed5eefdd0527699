// Stand-in for the core library's ContentInfoCompat.Compat (obfuscated, not served): only the members MultiTypeWrapper overrides.
package q0;

import android.content.ClipData;
import android.view.ContentInfo;

public interface f_2 {
    Object f();

    ContentInfo n();

    int k();

    int r();

    ClipData b();
}
