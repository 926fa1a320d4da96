package logging;

import android.util.Log;

/**
 * A log tree: formats a message, finds its tag (set by {@link Logger#tag(String)} or made from the
 * calling class) and writes it through {@link #log(int, String, String)}.
 */
public class BaseLogTree {

    final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    public void debug(String message, Object... args) {
        prepareLog(Log.DEBUG, message, args);
    }

    public void info(String message, Object... args) {
        prepareLog(Log.INFO, message, args);
    }

    public void warn(String message, Object... args) {
        prepareLog(Log.WARN, message, args);
    }

    public void error(String message, Object... args) {
        prepareLog(Log.ERROR, message, args);
    }

    void prepareLog(int priority, String message, Object... args) {
        String tag = explicitTag.get();
        if (tag != null) {
            explicitTag.remove();
        } else {
            tag = createTag(caller());
        }
        log(priority, tag, args == null || args.length == 0 ? message : String.format(message, args));
    }

    /** Writes one message; this tree prints it through {@link Log}. */
    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    /** The simple name of the calling class, without an inner or anonymous class suffix. */
    public String createTag(StackTraceElement caller) {
        String tag = caller.getClassName();
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        int inner = tag.indexOf('$');
        return inner > 0 ? tag.substring(0, inner) : tag;
    }

    private static StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!element.getClassName().startsWith("logging.")) {
                return element;
            }
        }
        return stack[stack.length - 1];
    }
}
