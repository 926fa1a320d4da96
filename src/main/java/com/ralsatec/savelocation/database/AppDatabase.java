package com.ralsatec.savelocation.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dataitem.ItemTypeDao;
import app.dataitem.LocationDao;

/**
 * The app's Room database: table dataitem (saved places) and table typeitem (categories).
 * Room.databaseBuilder loads AppDatabase_Impl from this package by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String NAME = "location_database";
    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The screens query on the main thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract LocationDao locationDao();

    public abstract ItemTypeDao itemTypeDao();
}
