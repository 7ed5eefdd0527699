// Stand-in for the image library's content-URI fetcher (not served): only the members MultiTypeWrapper uses.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class ContentUriDataFetcher implements LocalDataFetcher {
    public final int kind;
    public final Uri uri;
    public final ContentResolver contentResolver;

    public ContentUriDataFetcher(int kind, Uri uri, ContentResolver contentResolver) {
        this.kind = kind;
        this.uri = uri;
        this.contentResolver = contentResolver;
    }
}
