// Stand-in for the Mobile Ads SDK's shared host object (only its intent launcher).
package host;

import ui.IntentLauncher;

public final class AppHost {
    public static final AppHost SHARED = new AppHost();

    public final IntentLauncher launcher = new IntentLauncher();
}
