// Stand-in for the Maps SDK's RuntimeRemoteException: an unchecked wrapper of a failed binder call.
package errors;

import android.os.RemoteException;

public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
