/*
 * Supplies Room with the SQL and parameter binding for deleting and updating rows of the dataitem
 * and typeitem tables, one instance per operation. Room's EntityDeletionOrUpdateAdapter prepares
 * the statement from createQuery() and calls bind() for each entity before running it. Kinds 0 and
 * 1 cast the entity to LocationItem, kind 2 and any other to ItemType, so an entity of the other
 * type throws ClassCastException in bind.
 */
package app.dataitem;

import app.model.ItemType;
import app.model.LocationItem;

/**
 * One statement for four writes. kind picks the SQL in createQuery() and the binding in bind().
 */
public final class DataItemWriteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Any value other than 0, 1 or 2 selects the typeitem update.
     */
    public final int kind;

    public DataItemWriteAdapter(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }
    @Override
    public final String createQuery() {
        String str;
        switch (kind) {
            case 0:
                // The row is matched by itemId alone, so only the entity's key matters for this
                // delete.
                str = "DELETE FROM `dataitem` WHERE `itemId` = ?";
                break;
            case 1:
                // In SQLite, OR ABORT makes a constraint violation stop this statement and undo
                // its changes. itemId is written back in SET and also used in WHERE, so bind fills
                // it twice.
                str = "UPDATE OR ABORT `dataitem` SET `itemId` = ?,`itemTypeID` = ?,`itemName` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`accuracy` = ?,`isSync` = ?,`isPin` = ?,`lastModify` = ?,`note` = ? WHERE `itemId` = ?";
                break;
            case 2:
                str = "DELETE FROM `typeitem` WHERE `itemTypeID` = ?";
                break;
            default:
                // itemTypeID appears in both SET and WHERE, hence placeholders 1 and 5 in bind.
                str = "UPDATE OR ABORT `typeitem` SET `itemTypeID` = ?,`itemTypeName` = ?,`iconAt` = ?,`lastModify` = ? WHERE `itemTypeID` = ?";
        }
        return str;
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Kind 0 fills the single id placeholder, kind 1 the 12 placeholders of the dataitem
        // update, kind 2 the typeitem id, and any other kind the 5 of the typeitem update.
        switch (this.kind) {
            case 0:
                LocationItem itemItem = (LocationItem) entity;
                // Every bind method takes the index first.
                statement.bindLong(1, itemItem.itemId);
                break;
            case 1:
                LocationItem locationItem = (LocationItem) entity;

                // Placeholder order must follow the column list in createQuery; a shifted index
                // writes a value into the wrong column.
                statement.bindLong(1, locationItem.itemId);
                statement.bindLong(2, locationItem.itemTypeId);
                String m = locationItem.itemName;
                // A null string is bound as SQL NULL with bindNull; otherwise bindString binds the text.
                if (m == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, m);
                }
                m = locationItem.address;
                if (m == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, m);
                }

                // Coordinates and accuracy are bound as REAL.
                statement.bindDouble(5, locationItem.latitude);

                statement.bindDouble(6, locationItem.longitude);

                statement.bindDouble(7, locationItem.accuracy);
                // SQLite has no boolean type, so flags are stored as 1 or 0.
                statement.bindLong(8, (long) (locationItem.isSync ? 1 : 0));
                statement.bindLong(9, (long) (locationItem.isPin ? 1 : 0));
                statement.bindLong(10, locationItem.lastModify);
                String n = locationItem.note;
                if (n == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, n);
                }
                // WHERE key: if no row has this itemId, nothing is changed.
                statement.bindLong(12, locationItem.itemId);
                break;
            case 2:
                statement.bindLong(1, ((ItemType) entity).itemTypeID);
                break;
            default:
                // Default branch: fills the 5 typeitem update placeholders.
                ItemType itemType = (ItemType) entity;
                statement.bindLong(1, itemType.itemTypeID);
                if (itemType.itemTypeName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, itemType.itemTypeName);
                }
                // iconAt and lastModify are bound as integers.
                statement.bindLong(3, itemType.iconAt);
                statement.bindLong(4, itemType.lastModify);
                statement.bindLong(5, itemType.itemTypeID);
    }
    }
}
