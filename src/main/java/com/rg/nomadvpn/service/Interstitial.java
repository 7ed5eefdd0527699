package com.rg.nomadvpn.service;

/**
 * Holds the interstitial ad of one start-up; StartupTask type 0 fills adInterstitialYa.
 */
public final class Interstitial {
    public AdInterstitialYa adInterstitialYa;
}
