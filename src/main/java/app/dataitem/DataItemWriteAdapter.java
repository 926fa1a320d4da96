package app.dataitem;

import model.LocationItem;

/**
 * One statement for four writes. kind picks the SQL in b() and the binding in d().
 */
public final class DataItemWriteAdapter extends k0.c {
    public final int kind;

    public DataItemWriteAdapter(k0.u_2 database, int kind) {
        super(database);
        this.kind = kind;
    }
    @Override
    public final String b() {
        String str;
        // Kind 0 deletes a dataitem by itemId, kind 1 updates every dataitem column, kind 2
        // deletes a typeitem, and any other kind updates a typeitem.
        switch (kind) {
            case 0:
                str = "DELETE FROM `dataitem` WHERE `itemId` = ?";
                break;
            case 1:
                str = "UPDATE OR ABORT `dataitem` SET `itemId` = ?,`itemTypeID` = ?,`itemName` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`accuracy` = ?,`isSync` = ?,`isPin` = ?,`lastModify` = ?,`note` = ? WHERE `itemId` = ?";
                break;
            case 2:
                str = "DELETE FROM `typeitem` WHERE `itemTypeID` = ?";
                break;
            default:
                str = "UPDATE OR ABORT `typeitem` SET `itemTypeID` = ?,`itemTypeName` = ?,`iconAt` = ?,`lastModify` = ? WHERE `itemTypeID` = ?";
        }
        return str;
    }

    @Override
    public void d(u0.j_2 statement, Object entity) {
        // Kind 0 fills the single id placeholder. The other branch fills the 12 placeholders of
        // the dataitem update.
        switch (this.kind) {
            case 0:
                LocationItem itemItem = (LocationItem) entity;
                // k and u take the value first and the index second, while h takes the index
                // first.
                statement.k(itemItem.itemId, 1);
                break;
            default:
                LocationItem locationItem = (LocationItem) entity;

                statement.k(locationItem.itemId, 1);
                statement.k(locationItem.itemTypeID, 2);
                String m = locationItem.itemName;
                // A null string is bound as SQL NULL with g; otherwise u binds the text.
                if (m == null) {
                    statement.g(3);
                } else {
                    statement.u(m, 3);
                }
                m = locationItem.address;
                if (m == null) {
                    statement.g(4);
                } else {
                    statement.u(m, 4);
                }

                statement.h(5, locationItem.latitude);

                statement.h(6, locationItem.longitude);

                statement.h(7, locationItem.accuracy);
                // Booleans are stored as 1 or 0.
                statement.k((long) (locationItem.isSync ? 1 : 0), 8);
                statement.k((long) (locationItem.isPin ? 1 : 0), 9);
                statement.k(locationItem.lastModify, 10);
                String n = locationItem.note;
                if (n == null) {
                    statement.g(11);
                } else {
                    statement.u(n, 11);
                }
                // Placeholder 12 is the WHERE itemId, so the row is matched by the same id written
                // in placeholder 1.
                statement.k(locationItem.itemId, 12);

    }
    }
}
