// Stand-in for the emoji library's text-view helper (not served): only the members MultiTypeWrapper uses.
package emoji;

import android.widget.TextView;

public class EmojiTextViewHelper {
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
