// Stand-in for the Yandex Mobile Ads SDK's InitializationListener (not served): only the members this app calls.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
