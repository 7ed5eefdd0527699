/*
 * Inflates one filter-app row without attaching it to a parent and looks up its image, title and
 * switch once. An adapter can then keep these fields instead of repeating findViewById for each
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.rg.nomadvpn.R;

/**
 * The views of one app row of the filter list (R.layout.filter_item).
 */
public final class ItemBinding {
    public final View rootView;
    public final ImageView itemImage;
    public final TextView itemTitle;
    public final Switch itemSwitch;

    private ItemBinding(View rootView) {
        this.rootView = rootView;
        this.itemImage = rootView.findViewById(R.id.item_image);
        this.itemTitle = rootView.findViewById(R.id.item_title);
        this.itemSwitch = rootView.findViewById(R.id.item_switch);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // row itself.
        return new ItemBinding(inflater.inflate(R.layout.filter_item, parent, false));
    }
}
