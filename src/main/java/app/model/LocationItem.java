/*
 * A mutable holder for a dataitem row. ItemTypeInserter kind 0 binds it field by field, and
 * LocationDao.update takes it for updates.
 */
package app.model;

/**
 * A saved place: one row of table dataitem.
 */
public class LocationItem {

    /**
     * On insert, 0 means "assign a fresh id"; any other value is stored as the key.
     */
    public int itemId;
    public int itemTypeId;
    public String itemName;
    public String address;
    public double latitude;
    public double longitude;
    public float accuracy;
    /**
     * isSync and isPin are stored as INTEGER 1 or 0.
     */
    public boolean isSync;
    public boolean isPin;
    public long lastModify;
    public String note;

    /**
     * Leaves the numbers at 0 and the strings null; null strings are written as SQL NULL.
     */
    public LocationItem() {
    }

    public LocationItem(int itemId, int itemTypeId, String itemName, String address, double latitude,
                        double longitude, float accuracy, boolean isSync, boolean isPin, long lastModify,
                        String note) {
        this.itemId = itemId;
        this.itemTypeId = itemTypeId;
        this.itemName = itemName;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.isSync = isSync;
        this.isPin = isPin;
        this.lastModify = lastModify;
        this.note = note;
    }
}
