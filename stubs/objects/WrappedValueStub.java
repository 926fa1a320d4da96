// Stand-in for Play services' IObjectWrapper.Stub and ObjectWrapper: wraps an object in a binder, in this process.
package objects;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Remote binders give null here, where Play services' asInterface returns a proxy and unwrap
 * throws.
 */
public final class WrappedValueStub extends Binder implements WrappedValue {
    public final Object value;

    public WrappedValueStub(Object value) {
        this.value = value;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static WrappedValue asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof WrappedValue ? (WrappedValue) local : null;
    }

    public static Object unwrap(WrappedValue wrapped) {
        return wrapped instanceof WrappedValueStub ? ((WrappedValueStub) wrapped).value : null;
    }
}
