/*
 * Gives Room the schema, the open helper and the DAOs for AppDatabase. createOpenHelper wraps a
 * delegate that creates or drops both tables and stores the identity hash, which RoomOpenHelper
 * checks when the database opens. The invalidation tracker watches both tables, and clearAllTables
 * empties them. Each DAO getter builds its DAO lazily, once per database.
 */
package com.ralsatec.savelocation.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dataitem.ItemTypeDao;
import app.dataitem.LocationDao;

/**
 * AppDatabase in the form Room's annotation processor generates (version 1, two tables).
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written to room_master_table when the tables are created and passed to RoomOpenHelper as
     * both the identity hash and the legacy hash, to be compared with the stored value on open.
     */
    static final String IDENTITY_HASH = "5c1f0e2a7d9b4c3e8f6a1b2c3d4e5f60";
    /**
     * volatile lets the unlocked first check in the getters see a DAO fully built on another
     * thread.
     */
    private volatile LocationDao _locationDao;
    private volatile ItemTypeDao _itemTypeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1; no migrations are supplied in this class.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // With AUTOINCREMENT, a NULL itemId from the inserter's nullif gets an id larger
                // than any used before, so ids of deleted rows are not reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dataitem` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemTypeID` INTEGER NOT NULL, `itemName` TEXT, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `isSync` INTEGER NOT NULL, `isPin` INTEGER NOT NULL, `lastModify` INTEGER NOT NULL, `note` TEXT)");
                // The typeitem key has no AUTOINCREMENT, so each insert must supply it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `typeitem` (`itemTypeID` INTEGER NOT NULL, `itemTypeName` TEXT, `iconAt` INTEGER NOT NULL, `lastModify` INTEGER NOT NULL, PRIMARY KEY(`itemTypeID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps a single master row with id 42, even if the create step runs
                // again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dataitem`");
                db.execSQL("DROP TABLE IF EXISTS `typeitem`");
                // The loop runs only when callbacks were registered with the builder.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before internalInitInvalidationTracker and the user onOpen
                // callbacks, because both work through this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables or views; the listed names are the tables whose
        // changes notify observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "dataitem", "typeitem");
    }

    @Override
    public void clearAllTables() {
        // Checks the calling thread before any write starts.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so the two tables are emptied together or not
            // at all.
            beginTransaction();
            db.execSQL("DELETE FROM `dataitem`");
            db.execSQL("DELETE FROM `typeitem`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, the checkpoint moves the WAL content into the main file.
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        // Neither DAO needs a type converter, since every column is a primitive or text.
        map.put(LocationDao.class, new ArrayList<>());
        map.put(ItemTypeDao.class, new ArrayList<>());
        return map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so the set and the list below are empty.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public LocationDao locationDao() {
        // Double-checked locking: the fast path skips the lock. The second check inside the lock
        // makes racing threads get the same DAO.
        if (_locationDao != null) {
            return _locationDao;
        }
        synchronized (this) {
            if (_locationDao == null) {
                _locationDao = new LocationDao(this);
            }
            return _locationDao;
        }
    }

    @Override
    public ItemTypeDao itemTypeDao() {
        if (_itemTypeDao != null) {
            return _itemTypeDao;
        }
        synchronized (this) {
            // Same pattern as locationDao, with its own field.
            if (_itemTypeDao == null) {
                _itemTypeDao = new ItemTypeDao(this);
            }
            return _itemTypeDao;
        }
    }
}
