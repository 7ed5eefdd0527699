// Stand-in for the image library's asset and resource model loaders (not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package modelload;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Only stores its arguments; unlike the library's loaders, it never builds load data.
 */
public class AssetResourceLoader implements Loader {
    public final int kind;
    public final AssetManager assetManager;
    public final Object factory;
    public final Resources resources;
    public final Loader uriLoader;

    public AssetResourceLoader(int kind, AssetManager assetManager, Object factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
        this.resources = null;
        this.uriLoader = null;
    }

    public AssetResourceLoader(Resources resources, Loader uriLoader) {
        this.kind = -1;
        this.assetManager = null;
        this.factory = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
