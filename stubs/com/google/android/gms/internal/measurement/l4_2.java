// Stand-in for an obfuscated Play services counter holder l4_2 (not served): only the members this app calls.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class l4_2 {
    public static final AtomicInteger i = new AtomicInteger();

    private l4_2() {
    }
}
