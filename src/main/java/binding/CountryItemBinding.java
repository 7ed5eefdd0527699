/*
 * Inflates the country_item row once and looks up its flag, country, city, ping and load views,
 * keeping them in final fields for the caller to fill.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rg.nomadvpn.R;

/**
 * Views of one server row (country_item); the row's LinearLayout is also its root.
 */
public final class CountryItemBinding {
    /**
     * linearLayout refers to this same object.
     */
    public final LinearLayout root;
    public final LinearLayout linearLayout;
    public final ImageView flagImage;
    public final TextView countryText;
    public final TextView cityText;
    public final TextView pingText;
    public final ImageView loadImage;

    private CountryItemBinding(LinearLayout root) {
        this.root = root;
        linearLayout = root;
        flagImage = root.findViewById(R.id.flag_image);
        countryText = root.findViewById(R.id.country_text);
        cityText = root.findViewById(R.id.city_text);
        pingText = root.findViewById(R.id.ping_text);
        loadImage = root.findViewById(R.id.load_image);
    }

    /**
     * The row is not attached to parent, which only supplies layout params, so the caller adds it;
     * the cast needs the layout's root element to be a LinearLayout.
     */
    public static CountryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new CountryItemBinding((LinearLayout) inflater.inflate(R.layout.country_item, parent, false));
    }
}
