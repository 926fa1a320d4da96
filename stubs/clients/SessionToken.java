// Stand-in for Play services' GoogleApi.Settings.DEFAULT_SETTINGS.
package clients;

public final class SessionToken {
    public static final SessionToken DEFAULT = new SessionToken();
}
