// Stand-in for the Play-services helper that starts an activity from any context.
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class IntentLauncher {
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
