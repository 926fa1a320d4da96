// Stand-in for the Mobile Ads SDK's flag registry (R8 name): declares the flags and puts their defaults into the store.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsclient.FlagStore;

public final class d8 {
    /** Whether initialization may leave the calling thread. */
    public static final Z7 rb = new Z7("init_off_calling_thread", Boolean.FALSE);

    public static void a(Context context) {
        FlagStore.instance.flags.putIfAbsent(rb, rb.defaultValue);
    }
}
