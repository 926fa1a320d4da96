// Stand-in for the Mobile Ads SDK's atomic helper (a leftover MapHandler kind 1 compiles against): keeps the first pending error.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class Qt {
    private Qt() {
    }

    public static void f(AtomicReference<RuntimeException> pending, RuntimeException e) {
        pending.compareAndSet(null, e);
    }
}
