// Stand-in for the User Messaging Platform's ConsentRequestParameters.Builder.
package umpparams;

import ump.DebugSettings;

public final class RequestParamsBuilder {
    public final int kind;
    public final boolean underAgeOfConsent;
    /**
     * Set here as a plain field, unlike the library's builder, which uses
     * setConsentDebugSettings() and build().
     */
    public DebugSettings debugSettings;

    public RequestParamsBuilder(int kind, boolean underAgeOfConsent) {
        this.kind = kind;
        this.underAgeOfConsent = underAgeOfConsent;
    }
}
