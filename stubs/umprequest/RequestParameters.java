// Stand-in for the User Messaging Platform's ConsentRequestParameters.
package umprequest;

import ump.DebugSettings;
import umpparams.RequestParamsBuilder;

public final class RequestParameters {
    /**
     * A public field here, where the library offers isTagForUnderAgeOfConsent() instead.
     */
    public final boolean underAgeOfConsent;
    public final DebugSettings debugSettings;

    public RequestParameters(RequestParamsBuilder builder) {
        this.underAgeOfConsent = builder.underAgeOfConsent;
        this.debugSettings = builder.debugSettings;
    }
}
