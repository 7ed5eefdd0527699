// Stand-in for the image library's asset model loader (not served): only the members this app calls.
package modelload;

import android.content.res.AssetManager;

/** A loader of assets that opens them through the given opener. */
public class BitmapDecoder implements Loader {
    public final int kind;
    public final AssetManager assetManager;
    public final AssetOpener opener;

    public BitmapDecoder(int kind, AssetManager assetManager, AssetOpener opener) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.opener = opener;
    }
}
