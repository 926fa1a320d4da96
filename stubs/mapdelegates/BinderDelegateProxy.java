// Stand-in for the Maps SDK's UI settings delegate proxy (IUiSettingsDelegate proxy).
package mapdelegates;

import android.os.IBinder;

import binders.BaseProxy;

public final class BinderDelegateProxy extends BaseProxy {
    public BinderDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
