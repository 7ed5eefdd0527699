// Stand-in for an ad event listener of the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.interstitial;

public final class DefaultAdEventListener implements InterstitialAdEventListener {
    public final int kind;

    public DefaultAdEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
    }
}
