// Stand-in for the Mobile Ads SDK's AdRequest.Builder.
package ads;

import android.os.Bundle;

public final class AdLoadRequestBuilder {
    public final int kind;
    public final Bundle extras = new Bundle();

    public AdLoadRequestBuilder(int kind) {
        this.kind = kind;
    }

    /** Adds network extras (e.g. "collapsible") to the request. */
    public AdLoadRequestBuilder addExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}
