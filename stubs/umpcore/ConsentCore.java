// Stand-in for the User Messaging Platform's component root: one per application, holding the consent information and the request executor.
package umpcore;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentCore {
    private static ConsentCore instance;

    public final Application application;
    /** Main-thread handler: request answers and form events are posted here. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Runs request tasks; they only read the device's state, so they are queued on the main looper. */
    public final Executor executor = handler::post;
    public final InstanceProvider consentInformationProvider;

    private ConsentCore(Application application) {
        this.application = application;
        this.consentInformationProvider = new InstanceProvider(new ConsentInformationImpl(this));
    }

    /** The root of the given context's application (made anew when the application changes). */
    public static synchronized ConsentCore getInstance(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.application != app) {
            instance = new ConsentCore(app);
        }
        return instance;
    }
}
