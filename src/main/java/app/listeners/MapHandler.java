/*
 * Handler that does one of three unrelated jobs, chosen once by the constructor and kept in what.
 * Mode 0 drives a location-request progress dialog for a GeocodeTask's activity. Mode 1 replays
 * queued requests onto field a of a UG on a given Looper. Mode 2 forwards dialog button and
 * dismiss messages. target holds the object for the mode and is cast without checks, so its type
 * must match the mode. In mode 1, each TG taken from a message is added back to the shared deque
 * UG.g after use.
 */
package app.listeners;

import tasks.GeocodeTask;

import app.toasts.ToastRunnable;

import com.ralsatec.savelocation.MapActivity;
import com.ralsatec.savelocation.R;
import com.google.android.gms.internal.ads.Qt;
import com.google.android.gms.internal.ads.TG;
import com.google.android.gms.internal.ads.UG;

import android.app.Activity;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Objects;

public final class MapHandler extends Handler {
    /**
     * Mode selector, separate from Message.what: 0 for progress, 1 for queued requests, 2 for
     * dialog dispatch.
     */
    public final int what;

    /**
     * Mode 2 leaves this null in its constructor, so it must be set to a WeakReference to the
     * dialog before the first button message arrives.
     */
    public Object target;

    /**
     * Mode 2 uses the Looper of the thread that creates it, through the default Handler
     * constructor.
     */
    public MapHandler() {
        super();
        this.what = 2;
    }

    public MapHandler(UG asyncCodec, Looper looper) {
        super(looper);
        this.what = 1;
        // A null UG fails here at construction rather than later inside handleMessage.
        Objects.requireNonNull(asyncCodec);
        this.target = asyncCodec;
    }

    public MapHandler(GeocodeTask progressHolder) {
        super();
        this.what = 0;
        this.target = progressHolder;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.what) {
            case 0: {
                MapActivity activity = (MapActivity) ((GeocodeTask)this.target).activity;
                int i = activity.progress;
                // The timeout branch runs only when progress has reached 100 and a request is
                // still pending. For example, progress 100 with locationRequested false only sets
                // the bar to 100.
                if (i < 100 || !activity.locationRequested) {
                    // make the loading bar move to the right as percentage completes
                    activity.progressDialog.setProgress(i);
                } else {
                    // when the loading bar hits 100% stop the progression, go back to 0% and report the timeout
                    activity.progress = 0;
                    activity.progressDialog.dismiss();
                    Activity activity2 = activity.activity;
                    activity2.runOnUiThread(new ToastRunnable(activity2, activity2.getResources().getString(R.string.location_request_timeout), 0));
                    activity.locationRequested = false;
                    LocationManager locationManager = activity.locationManager;
                    // locationManager may be null, and then there are no updates to remove.
                    if (locationManager != null) {
                        locationManager.removeUpdates(activity.locationListener);
                    }
                }
                break;
            }
            case 1: {
                // feeds queued input buffers and parameters to the codec
                UG asyncCodec = (UG) this.target;
                TG codecBuffer = null;
                // message.what picks the request: 1 is a plain input buffer, 2 an input buffer
                // with CryptoInfo, 3 a call on field e, and 4 a parameter Bundle. Any other value
                // is passed to Qt.f as an IllegalStateException naming the code.
                switch (message.what) {
                    case 1:
                        codecBuffer = (TG)message.obj;
                        int i = codecBuffer.a;
                        int i2 = codecBuffer.b;
                        long j = codecBuffer.d;
                        int i3 = codecBuffer.e;
                        try {
                            // The offset is always 0. A RuntimeException is not rethrown; it goes
                            // to Qt.f with asyncCodec.d, and execution continues so the TG is
                            // still returned to the deque.
                            asyncCodec.a.queueInputBuffer(i, 0, i2, j, i3);
                            break;
                        } catch (RuntimeException e) {
                            Qt.f(asyncCodec.d, e);
                            break;
                        }
                    case 2:
                        codecBuffer = (TG)message.obj;
                        int i4 = codecBuffer.a;
                        MediaCodec.CryptoInfo cryptoInfo = codecBuffer.c;
                        long j2 = codecBuffer.d;
                        int i5 = codecBuffer.e;
                        try {
                            // The secure call runs under the class-level lock UG.h, so these calls
                            // are serialised across every handler that uses it.
                            synchronized (UG.h) {
                                asyncCodec.a.queueSecureInputBuffer(i4, 0, cryptoInfo, j2, i5);
                            }
                            break;
                        } catch (RuntimeException e2) {
                            Qt.f(asyncCodec.d, e2);
                            break;
                        }
                    case 3:
                        asyncCodec.e.c();
                        break;
                    case 4:
                        Bundle bundle = (Bundle)message.obj;
                        try {
                            asyncCodec.a.setParameters(bundle);
                            break;
                        } catch (RuntimeException e3) {
                            Qt.f(asyncCodec.d, e3);
                            break;
                        }
                    default:
                        Qt.f(asyncCodec.d, new IllegalStateException(String.valueOf(message.what)));
                        break;
                }
                // Only cases 1 and 2 set codecBuffer, so only they return a TG. The add is
                // synchronized because UG.g is reached through the class and shared.
                if (codecBuffer != null) {
                    ArrayDeque arrayDeque = UG.g;
                    synchronized (arrayDeque) {
                        arrayDeque.add(codecBuffer);
                    }
                }
                break;
            }
            default: {
                // dispatch a dialog button click or dismiss the dialog
                switch (message.what) {
                    // These match DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                    // BUTTON_POSITIVE. The listener in obj receives the dialog from the weak
                    // reference, which is null once the dialog has been collected.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference)this.target).get(), message.what);
                        break;
                    // what 1 dismisses the DialogInterface carried in obj; any other code is
                    // ignored.
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                        break;
                }
                break;
            }
        }
    }
}
