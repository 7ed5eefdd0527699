// Stand-in for the Yandex Mobile Ads SDK's InterstitialAdLoader (not served): only the members this app calls.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/** Loads no network content: every request hands the listener a new ad on the main thread. */
public class InterstitialAdLoader {
    private InterstitialAdLoadListener adLoadListener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.adLoadListener = listener;
    }

    public void loadAd(final AdRequestConfiguration configuration) {
        final InterstitialAdLoadListener listener = adLoadListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (configuration.getAdUnitId() == null || configuration.getAdUnitId().isEmpty()) {
                    listener.onAdFailedToLoad(new AdRequestError());
                } else {
                    listener.onAdLoaded(new InterstitialAd());
                }
            }
        });
    }
}
