package com.rg.nomadvpn.service;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/**
 * The Yandex interstitial of one start-up: the loader made once the SDK is initialised and the ad
 * it hands back.
 */
public final class AdInterstitialYa {
    public InterstitialAdLoader interstitialAdLoader;
    public InterstitialAd interstitialAd;
}
