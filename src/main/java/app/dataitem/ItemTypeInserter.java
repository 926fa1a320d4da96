/*
 * Room's EntityInsertionAdapter calls createQuery to build the statement and bind for each entity.
 * The kind fixed at construction picks both the SQL and the entity cast, so the two methods must
 * branch the same way.
 */
package app.dataitem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ItemType;
import app.model.LocationItem;

/**
 * Insertion adapter for both tables: kind 0 inserts LocationItem rows into dataitem (an itemId
 * of 0 becomes NULL, so SQLite picks a fresh id), kind 1 inserts ItemType rows into typeitem.
 */
public final class ItemTypeInserter extends EntityInsertionAdapter<Object> {
    public final int kind;

    /**
     * Only kind 0 selects dataitem; any other value takes the typeitem branch in both methods.
     */
    public ItemTypeInserter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 0) {
            // OR ABORT makes a conflict, such as an existing itemId, fail the statement. The 11
            // placeholders match binding indexes 1 to 11 below.
            return "INSERT OR ABORT INTO `dataitem` (`itemId`,`itemTypeID`,`itemName`,`address`,`latitude`,`longitude`,`accuracy`,`isSync`,`isPin`,`lastModify`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        }
        // itemTypeID is bound as given, with no nullif, so the caller supplies the key, and a
        // duplicate key aborts.
        return "INSERT OR ABORT INTO `typeitem` (`itemTypeID`,`itemTypeName`,`iconAt`,`lastModify`) VALUES (?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 0) {
            LocationItem item = (LocationItem) entity;
            // The raw itemId is bound and nullif turns 0 into NULL in SQL: an item with itemId 0
            // gets the next AUTOINCREMENT id, while itemId 5 is stored as 5.
            statement.bindLong(1, item.itemId);
            statement.bindLong(2, item.itemTypeId);
            bindText(statement, 3, item.itemName);
            bindText(statement, 4, item.address);
            statement.bindDouble(5, item.latitude);
            statement.bindDouble(6, item.longitude);
            statement.bindDouble(7, item.accuracy);
            // The booleans are stored as 1 or 0 to fit the NOT NULL INTEGER columns.
            statement.bindLong(8, item.isSync ? 1 : 0);
            statement.bindLong(9, item.isPin ? 1 : 0);
            statement.bindLong(10, item.lastModify);
            bindText(statement, 11, item.note);
        } else {
            ItemType type = (ItemType) entity;
            statement.bindLong(1, type.itemTypeID);
            bindText(statement, 2, type.itemTypeName);
            statement.bindLong(3, type.iconAt);
            statement.bindLong(4, type.lastModify);
        }
    }

    /**
     * Sends null strings as SQL NULL; itemName, address, note and itemTypeName are the nullable
     * TEXT columns.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
