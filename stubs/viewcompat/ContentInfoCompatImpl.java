// Stand-in for the core library's ContentInfoCompat.Compat (not in the served version): only the members MultiTypeWrapper overrides.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoCompatImpl {
    Object getCompat();

    ContentInfo getWrapped();

    int getFlags();

    int getSource();

    ClipData getClip();
}
