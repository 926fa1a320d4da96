// Stand-in for the Mobile Ads SDK's RequestConfiguration.
package ads;

import java.util.List;

public final class RequestSettings {
    /** -1 leaves the child-directed tag unset. */
    public final int childDirectedTag;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;

    public RequestSettings(int childDirectedTag, String maxAdContentRating, List<String> testDeviceIds) {
        this.childDirectedTag = childDirectedTag;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
    }
}
