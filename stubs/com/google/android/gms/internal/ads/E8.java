// Stand-in for a Mobile Ads SDK flag object (R8 name): a fixed switch read through p().
package com.google.android.gms.internal.ads;

public final class E8 {
    /** Initialize on the background executor. */
    public static final E8 a = new E8(Boolean.FALSE);
    /** Initialize on the secondary executor. */
    public static final E8 b = new E8(Boolean.FALSE);

    private final Object value;

    public E8(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
