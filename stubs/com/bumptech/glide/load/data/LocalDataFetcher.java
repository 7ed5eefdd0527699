// Stand-in for the image library's data fetcher (not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package com.bumptech.glide.load.data;

public interface LocalDataFetcher {
}
