// Stand-in for the Mobile Ads SDK's context-bound holders set up at initialization: remembers the application context.
package adsclient;

import android.content.Context;

public final class ContextInit {
    public static volatile Context appContext;

    public ContextInit(Context context) {
        appContext = context.getApplicationContext();
    }
}
