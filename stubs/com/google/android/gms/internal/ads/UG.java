// Stand-in for the Mobile Ads SDK's asynchronous codec buffer enqueuer (a leftover MapHandler kind 1 compiles against).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class UG {
    /** Free buffer holders, shared. */
    public static final ArrayDeque g = new ArrayDeque();
    /** Lock for secure queueing. */
    public static final Object h = new Object();

    public MediaCodec a;
    /** The first error of the handler thread. */
    public final AtomicReference<RuntimeException> d = new AtomicReference<>();
    public final Gate e = new Gate();

    /** A condition the handler opens. */
    public static final class Gate {
        public volatile boolean open;

        public void c() {
            open = true;
        }
    }
}
