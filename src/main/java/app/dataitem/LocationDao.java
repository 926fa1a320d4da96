package app.dataitem;

import androidx.room.RoomDatabase;

import app.model.LocationItem;

/**
 * DAO for table dataitem in the form Room generates. Callers run their queries and the insert
 * through the public fields; update is the @Update body.
 */
public final class LocationDao {
    public final RoomDatabase database;
    /** Inserts dataitem rows; an itemId of 0 gets a fresh id. */
    public final ItemTypeInserter insertionAdapter;
    /** Deletes a dataitem row by itemId. */
    public final DataItemWriteAdapter writer;
    private final DataItemWriteAdapter updater;

    public LocationDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ItemTypeInserter(database, 0);
        this.writer = new DataItemWriteAdapter(database, 0);
        this.updater = new DataItemWriteAdapter(database, 1);
    }

    /** Writes every column of each item to the row with the same itemId. */
    public void update(LocationItem... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updater.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
