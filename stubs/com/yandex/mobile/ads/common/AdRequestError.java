// Stand-in for the Yandex Mobile Ads SDK's AdRequestError (not served): only the members this app calls.
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
