// Stand-in for the Mobile Ads SDK's queued codec input buffer (a leftover MapHandler kind 1 compiles against).
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public final class TG {
    public int a;
    public int b;
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}
