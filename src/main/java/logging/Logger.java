package logging;

import java.util.ArrayList;

/**
 * The app's logging facade: each call goes to every planted tree. A tree is planted by adding it
 * to {@link #trees} and rebuilding {@link #treeArray} from that list under its lock.
 */
public final class Logger {

    /** The planted trees. */
    public static final ArrayList trees = new ArrayList();
    /** Copy of {@link #trees} that the calls go through. */
    public static volatile BaseLogTree[] treeArray = new BaseLogTree[0];
    /** The tree that hands each call on to every planted tree; it cannot be planted itself. */
    public static final BaseLogTree treeOfSouls = new BaseLogTree() {
        @Override
        void prepareLog(int priority, String message, Object... args) {
            for (BaseLogTree tree : treeArray) {
                tree.prepareLog(priority, message, args);
            }
        }
    };

    private Logger() {
    }

    public static void log(String message, Object... args) {
        treeOfSouls.debug(message, args);
    }

    public static void debug(String message, Object... args) {
        treeOfSouls.debug(message, args);
    }

    public static void info(String message, Object... args) {
        treeOfSouls.info(message, args);
    }

    public static void warn(String message, Object... args) {
        treeOfSouls.warn(message, args);
    }

    public static void error(String message, Object... args) {
        treeOfSouls.error(message, args);
    }

    /** Sets the tag of the next message on every planted tree. */
    public static BaseLogTree tag(String tag) {
        for (BaseLogTree tree : treeArray) {
            tree.explicitTag.set(tag);
        }
        return treeOfSouls;
    }
}
