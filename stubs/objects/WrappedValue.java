// Stand-in for Play services' IObjectWrapper: an object handed across a binder call.
package objects;

import android.os.IInterface;

public interface WrappedValue extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
