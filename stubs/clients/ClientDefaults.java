// Stand-in for Play services' Api.ApiOptions.NO_OPTIONS.
package clients;

public final class ClientDefaults {
    public static final ClientDefaults SHARED = new ClientDefaults();
}
