// Stand-in for the obfuscated ad event listener z6.d_2 of the Yandex Mobile Ads SDK (not served): only the members this app calls.
package z6;

import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public final class d_2 implements InterstitialAdEventListener {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
    }
}
