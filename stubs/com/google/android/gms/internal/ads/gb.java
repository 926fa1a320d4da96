// Stand-in for the Mobile Ads SDK's mediation adapter creator (R8 name); this plain stand-in has no adapters.
package com.google.android.gms.internal.ads;

public final class gb {
}
