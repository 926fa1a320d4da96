// Stand-in for the Mobile Ads SDK's intent utilities: opens a link in a viewer.
package adsservices;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ui.IntentLauncher;

public final class IntentUtils {
    public void openUri(Context context, Uri uri) {
        IntentLauncher.startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }
}
