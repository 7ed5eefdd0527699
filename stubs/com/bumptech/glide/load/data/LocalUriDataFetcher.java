// Stand-in for the image library's local-URI fetcher (not served): only the members MultiPurposeAdapter uses.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class LocalUriDataFetcher implements LocalDataFetcher {
    public final ContentResolver contentResolver;
    public final Uri uri;
    public final int kind;

    public LocalUriDataFetcher(ContentResolver contentResolver, Uri uri, int kind) {
        this.contentResolver = contentResolver;
        this.uri = uri;
        this.kind = kind;
    }
}
