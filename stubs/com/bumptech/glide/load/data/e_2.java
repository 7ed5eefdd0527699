// Stand-in for the image library's data fetcher (obfuscated, not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package com.bumptech.glide.load.data;

public interface e_2 {
}
