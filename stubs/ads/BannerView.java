// Stand-in for the Mobile Ads SDK's AdView: a plain view that shows "Ad" once a request is loaded.
package ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import logging.Logger;

public final class BannerView extends TextView {
    public BannerSize adSize;
    public String adUnitId;
    /** The last request loaded, null before the first load. */
    public AdLoadRequest request;

    public BannerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(BannerSize size) {
        adSize = size;
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (size.width * density));
        setMinHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(AdLoadRequest request) {
        this.request = request;
        Logger.tag("Ads").debug("banner %s loaded, collapsible=%s", adUnitId, request.extras.getString("collapsible"));
        setText("Ad");
        setContentDescription("Ad " + adUnitId);
    }
}
