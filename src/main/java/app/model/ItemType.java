/*
 * A mutable holder for a typeitem row, filled by ItemTypeDao and bound by ItemTypeInserter; log
 * writes its fields at debug level.
 */
package app.model;

import logging.Logger;

/**
 * A place category: one row of table typeitem.
 */
public class ItemType {

    public int itemTypeID;
    public String itemTypeName;
    public int iconAt;
    public long lastModify;

    /**
     * The parameter order differs from the field order: iconAt and lastModify come before the
     * name.
     */
    public ItemType(int itemTypeID, int iconAt, long lastModify, String itemTypeName) {
        this.itemTypeID = itemTypeID;
        this.iconAt = iconAt;
        this.lastModify = lastModify;
        this.itemTypeName = itemTypeName;
    }

    public void log() {
        Logger.debug("ItemType itemTypeID=%s itemTypeName=%s iconAt=%s lastModify=%s",
                itemTypeID, itemTypeName, iconAt, lastModify);
    }
}
