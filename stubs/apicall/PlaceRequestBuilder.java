// Stand-in for Play services' TaskApiCall.Builder: enabled = auto-resolve missing features, fieldMask = the remote call, requestCode = method key.
package apicall;

import features.EdgeToEdgeHelper;

public final class PlaceRequestBuilder {
    public boolean enabled;
    public EdgeToEdgeHelper fieldMask;
    public int requestCode;

    public PlaceRequestBuilder build() {
        return this;
    }
}
