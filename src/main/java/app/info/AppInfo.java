package app.info;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.Logger;

/**
 * Details of the installed app.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /** The versionName of this package, or "" when the package info cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e.toString());
            return "";
        }
    }
}
