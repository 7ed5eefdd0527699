// Stand-in for the core library's apply-window-insets listener (obfuscated, not served): only the members MultiTypeWrapper overrides.
package q0;

import android.view.View;

public interface w_2 {
    x1_2 g(View view, x1_2 insets);
}
