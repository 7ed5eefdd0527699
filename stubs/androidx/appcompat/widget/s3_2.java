// Stand-in for an obfuscated accessibility-command interface of the view-pager library (not served): only the members MultiPurposeAdapter overrides.
package androidx.appcompat.widget;

import android.view.View;

public interface s3_2 {
    boolean onNextPageClick(View view);
}
