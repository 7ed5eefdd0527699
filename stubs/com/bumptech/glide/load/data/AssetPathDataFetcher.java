// Stand-in for the image library's asset-path fetcher (not served): only the members MultiPurposeAdapter uses.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class AssetPathDataFetcher implements LocalDataFetcher {
    public final AssetManager assetManager;
    public final String path;
    public final int kind;

    public AssetPathDataFetcher(AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}
