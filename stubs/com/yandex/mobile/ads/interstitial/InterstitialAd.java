// Stand-in for the Yandex Mobile Ads SDK's InterstitialAd (not served): only the members this app calls.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

/** A loaded ad. show() draws nothing; it reports the ad as shown and dismissed. */
public class InterstitialAd {
    private InterstitialAdEventListener adEventListener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.adEventListener = listener;
    }

    public void show(Activity activity) {
        if (adEventListener != null) {
            adEventListener.onAdShown();
            adEventListener.onAdDismissed();
        }
    }
}
