// Stand-in for a Mobile Ads SDK flag key (R8 name) with its default value.
package com.google.android.gms.internal.ads;

public final class Z7 {
    public final String name;
    public final Object defaultValue;

    public Z7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
