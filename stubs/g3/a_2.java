// Stand-in for obfuscated image-library loader and fetcher factories (not served): only the members MultiPurposeAdapter overrides.
package g3;

import android.content.res.AssetManager;
import android.net.Uri;

public interface a_2 {
    r_2 createLoader(x_2 multiModelLoaderFactory);

    com.bumptech.glide.load.data.e_2 openUriFetcher(Uri uri);

    com.bumptech.glide.load.data.e_2 openAssetFetcher(AssetManager assetManager, String path);
}
