// Stand-in for the image library's asset and resource model loaders (obfuscated, not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package g3;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class b_2 implements r_2 {
    public final int kind;
    public final AssetManager assetManager;
    public final Object factory;
    public final Resources resources;
    public final r_2 uriLoader;

    public b_2(int kind, AssetManager assetManager, Object factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
        this.resources = null;
        this.uriLoader = null;
    }

    public b_2(Resources resources, r_2 uriLoader) {
        this.kind = -1;
        this.assetManager = null;
        this.factory = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
