// Stand-in for the Mobile Ads SDK's AdRequest.
package ads;

import android.os.Bundle;

public final class AdLoadRequest {
    public final Bundle extras;

    public AdLoadRequest(AdLoadRequestBuilder builder) {
        this.extras = new Bundle(builder.extras);
    }
}
