/*
 * Answers a camera-move-started binder callback. Code 1 reads and discards one int, logs, and
 * replies with no exception; any other code returns false.
 */
package app.maps;

import binder.RemoteStub;
import logging.Logger;
import parcels.ParcelHelper;

import android.os.Parcel;

public final class CameraMoveStartedStub extends RemoteStub {
    public CameraMoveStartedStub(String descriptor, int flags) {
        super(descriptor, flags);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        data.readInt();
        ParcelHelper.finishRead(data);
        Logger.warn("onCameraMoveStarted()");
        reply.writeNoException();
        return true;
    }
}
