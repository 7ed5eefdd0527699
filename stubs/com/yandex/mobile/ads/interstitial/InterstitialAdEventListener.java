// Stand-in for the Yandex Mobile Ads SDK's InterstitialAdEventListener (not served): only the members this app calls.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdDismissed();
}
