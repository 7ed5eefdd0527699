// Stand-in for the image library's loader and local fetcher factories (not served): only the members MultiPurposeAdapter overrides.
package modelload;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.LocalDataFetcher;

public interface LocalLoaderFactory {
    Loader createLoader(LoaderRegistry multiModelLoaderFactory);

    LocalDataFetcher openUriFetcher(Uri uri);

    LocalDataFetcher openAssetFetcher(AssetManager assetManager, String path);
}
