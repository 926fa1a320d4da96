// Stand-in for the Mobile Ads SDK's logger; writes through logging.Logger.
package adsutil;

import logging.Logger;

public final class AdsLog {
    static final String TAG = "Ads";

    public static void warn(String message, Throwable t) {
        Logger.tag(TAG).warn("%s %s", message, t);
    }

    public static void error(String message, Throwable t) {
        Logger.tag(TAG).error("%s %s", message, t);
    }

    public static void info(String message) {
        Logger.tag(TAG).info("%s", message);
    }
}
