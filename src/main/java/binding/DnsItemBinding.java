/*
 * Inflates the dns_item row once and looks up its flag, country and city views, keeping them in
 * final fields for the caller to fill.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rg.nomadvpn.R;

/**
 * Views of one DNS row (dns_item); the row's LinearLayout is also its root.
 */
public final class DnsItemBinding {
    public final LinearLayout root;
    public final LinearLayout linearLayout;
    public final ImageView flagImage;
    public final TextView countryText;
    public final TextView cityText;

    private DnsItemBinding(LinearLayout root) {
        this.root = root;
        linearLayout = root;
        flagImage = root.findViewById(R.id.flag_image);
        countryText = root.findViewById(R.id.country_text);
        cityText = root.findViewById(R.id.city_text);
    }

    /**
     * The row is not attached to parent, so the caller adds the returned root, which must be a
     * LinearLayout for the cast to hold.
     */
    public static DnsItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new DnsItemBinding((LinearLayout) inflater.inflate(R.layout.dns_item, parent, false));
    }
}
