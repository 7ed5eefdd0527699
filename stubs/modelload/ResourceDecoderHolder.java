// Stand-in for the image library's local-Uri fetcher factory interface (not served): only the members this app calls.
package modelload;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface ResourceDecoderHolder {
    DataFetcher<?> openUri(Uri uri);
}
