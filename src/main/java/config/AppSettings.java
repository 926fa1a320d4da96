package config;

/**
 * The app's ads and consent settings.
 */
public final class AppSettings {
    /** Test mode (test ads, consent debug geography); off in this build. */
    public static final boolean TEST_MODE = false;

    public static boolean isTestMode() {
        return TEST_MODE;
    }
}
