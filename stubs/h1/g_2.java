// Stand-in for the emoji library's text-view helper (obfuscated, not served): only the members MultiTypeWrapper uses.
package h1;

import android.widget.TextView;

public class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
