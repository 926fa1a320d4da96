// Stand-in for the User Messaging Platform's ConsentDebugSettings.
package ump;

public final class DebugSettings {
    /** Debug geography the request pretends to come from (2 = outside the EEA). */
    public final int geography;

    public DebugSettings(int geography) {
        this.geography = geography;
    }
}
