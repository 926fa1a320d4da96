package tasks;

import app.listeners.MapHandler;

import com.ralsatec.savelocation.MapActivity;

/**
 * The progress thread of a current-location request: while the request is on, it advances
 * activity.progress by one percent every STEP_MS and tells the progress handler, which
 * reports the timeout at 100.
 */
public final class GeocodeTask implements Runnable {
    /** Time per percent: the request times out after 100 steps. */
    public static final long STEP_MS = 150;

    public final MapActivity activity;
    /** Made on the thread that makes the task (the main thread), so messages run there. */
    public final MapHandler handler;

    public GeocodeTask(MapActivity activity) {
        this.activity = activity;
        this.handler = new MapHandler(this);
    }

    @Override
    public void run() {
        activity.progress = 0;
        while (activity.locationRequested && activity.progress < 100) {
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                return;
            }
            activity.progress++;
            handler.sendEmptyMessage(0);
        }
    }
}
