package app.consent;

import android.util.Log;

import logging.BaseLogTree;

/**
 * Log tree that forwards error-level messages to {@link Log}.
 */
public final class AndroidLogger extends BaseLogTree {

    @Override
    public void log(int priority, String tag, String msg) {
        // Priority 6 equals Log.ERROR. Every lower priority is dropped here.
        if (priority == 6) {
            Log.e(tag, msg, null);
        }
    }

    @Override
    public String createTag(StackTraceElement caller) {
        return " [C:" + super.createTag(caller) + "]";
    }
}
