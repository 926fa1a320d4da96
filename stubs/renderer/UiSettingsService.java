// Stand-in for the renderer's UI settings delegate (IUiSettingsDelegate service): 1 setZoomControlsEnabled.
package renderer;

import android.os.Parcel;

import binder.RemoteStub;

/**
 * Only stores the zoom-controls flag; the map view never shows zoom controls.
 */
public final class UiSettingsService extends RemoteStub {
    public boolean zoomControlsEnabled;

    public UiSettingsService() {
        super("com.google.android.gms.maps.internal.IUiSettingsDelegate", 1);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        zoomControlsEnabled = data.readInt() != 0;
        reply.writeNoException();
        return true;
    }
}
