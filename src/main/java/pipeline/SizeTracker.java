/*
 * Keeps a volatile int size that is updated atomically through the shared SIZE_UPDATER;
 * checkNotPositive throws for any argument above zero and returns otherwise.
 */
package pipeline;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

public class SizeTracker {
    private volatile int _size;

    public static final AtomicIntegerFieldUpdater SIZE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(SizeTracker.class, "_size");

    public final void checkNotPositive(int i) {
        if (i > 0) {
            Intrinsics.checkNotNull(null);
            throw null;
        }
    }
}
