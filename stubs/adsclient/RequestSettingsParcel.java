// Stand-in for the Mobile Ads SDK's RequestConfigurationParcel.
package adsclient;

import ads.RequestSettings;

public final class RequestSettingsParcel {
    public final RequestSettings settings;

    public RequestSettingsParcel(RequestSettings settings) {
        this.settings = settings;
    }
}
