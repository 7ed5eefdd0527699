// Stand-in for the image library's stream encoder, URI fetcher factory and loader factory (not served): only the members MultiTypeWrapper overrides.
package modelload;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.LocalDataFetcher;

import java.io.File;

public interface EncoderLoaderFactory {
    boolean encode(Object data, File file, Options options);

    LocalDataFetcher openUriFetcher(Uri source);

    Loader createLoader(LoaderRegistry factory);
}
