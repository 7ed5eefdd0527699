// Stand-in for the Yandex mobile ads SDK's thread factory (not served): only the members this app calls.
package com.yandex.mobile.ads.impl;

import java.util.concurrent.ThreadFactory;

/** Makes the worker threads of the SDK's executor. */
public class SdkThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
