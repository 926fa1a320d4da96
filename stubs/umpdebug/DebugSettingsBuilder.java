// Stand-in for the User Messaging Platform's ConsentDebugSettings.Builder.
package umpdebug;

import android.content.Context;

import ump.DebugSettings;

public final class DebugSettingsBuilder {
    public final Context context;
    public final int geography;

    public DebugSettingsBuilder(Context context, int geography) {
        this.context = context;
        this.geography = geography;
    }

    /**
     * Only the geography reaches the settings, unlike the library's builder, which also adds test
     * device IDs.
     */
    public DebugSettings build() {
        return new DebugSettings(geography);
    }
}
