/*
 * Reads typeitem rows into ItemType objects. getAll and findById each acquire a Room query, and
 * the private query helper runs it, maps each cursor row by column name and always frees the
 * cursor and the query. The inserter field writes new rows through ItemTypeInserter.
 */
package app.dataitem;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

import app.model.ItemType;

/**
 * DAO for table typeitem in the form Room generates.
 */
public final class ItemTypeDao {
    public final RoomDatabase database;
    /** Inserts typeitem rows. */
    public final ItemTypeInserter inserter;

    public ItemTypeDao(RoomDatabase database) {
        this.database = database;
        // Kind 1 makes the inserter use the typeitem INSERT and bind ItemType entities.
        this.inserter = new ItemTypeInserter(database, 1);
    }

    /** Every item type, in key order. */
    public ArrayList<ItemType> getAll() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM typeitem", 0));
    }

    /** The item type with this id, or null if there is none. */
    public ItemType findById(int itemTypeID) {
        // The second argument is the number of ? placeholders, so bindLong(1, ...) fills the only
        // one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM typeitem WHERE itemTypeID = ?", 1);
        query.bindLong(1, itemTypeID);
        ArrayList<ItemType> rows = query(query);
        // itemTypeID is the table's primary key, so the list holds at most one row; an empty list
        // gives null.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private ArrayList<ItemType> query(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The column indexes are looked up by name once, before the loop;
            // getColumnIndexOrThrow throws if a column is absent.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemTypeID");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemTypeName");
            int iconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "iconAt");
            int modifyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastModify");
            ArrayList<ItemType> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes id, icon and modify time before the name. That is not the
                // column order, so the arguments are matched by index variable. A NULL name
                // becomes null.
                rows.add(new ItemType(cursor.getInt(idColumn), cursor.getInt(iconColumn),
                        cursor.getLong(modifyColumn),
                        cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn)));
            }
            return rows;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query is returned to
            // Room's pool on every path.
            cursor.close();
            query.release();
        }
    }
}
