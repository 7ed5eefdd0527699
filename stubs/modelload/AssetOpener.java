// Stand-in for the image library's asset fetcher factory interface (not served): only the members this app calls.
package modelload;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetOpener {
    DataFetcher<?> openAsset(AssetManager assetManager, String path);
}
