// Stand-in for the Yandex Mobile Ads SDK's InterstitialAd (not served): only the members this app calls.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

/** A loaded ad. show() draws nothing; it records the activity and reports the ad as shown and dismissed. */
public class InterstitialAd {
    private final String adUnitId;
    private InterstitialAdEventListener adEventListener;
    private Activity shownOn;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.adEventListener = listener;
    }

    public void show(Activity activity) {
        shownOn = activity;
        if (adEventListener != null) {
            adEventListener.onAdShown();
            adEventListener.onAdDismissed();
        }
    }

    /** The activity the ad was last shown on, or null if it was never shown. */
    public Activity getShownOn() {
        return shownOn;
    }
}
