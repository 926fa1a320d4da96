package com.ralsatec.savelocation;

import com.ralsatec.savelocation.database.AppDatabase;

import java.lang.reflect.Field;

/**
 * Shared test set-up. Robolectric gives each test a new application and data folder, but static
 * singletons outlive it: the database is closed and dropped so the next use opens a new one.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void resetDatabase() throws ReflectiveOperationException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        instance.set(null, null);
    }
}
