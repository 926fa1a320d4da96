/*
 * Runnable, posted through runOnUiThread, that shows message as a toast: kind 0 uses LENGTH_LONG
 * and any other kind LENGTH_SHORT. Callers choose the duration at construction; the timeout toast
 * passes 0 and the invalid-coordinate toasts pass 1.
 */
package app.toasts;

import android.app.Activity;
import android.widget.Toast;

// A Runnable that shows a Toast on the UI thread
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final String message;
    public final Activity activity;

    public ToastRunnable(Activity activity, String message, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
