package app.types;

import android.content.Context;

import com.ralsatec.savelocation.database.AppDatabase;

import app.model.ItemType;
import app.model.LocationItem;

/**
 * Maps a place's type to its icon index through the stored typeitem rows.
 */
public final class LocationTypes {
    /** Type 0, General: the icon used when a type row is missing. */
    public static final int GENERAL = 0;

    /** The iconAt of type row typeId, or GENERAL if there is no such row. */
    public static int getIconAt(Context context, int typeId) {
        ItemType type = AppDatabase.getInstance(context).itemTypeDao().findById(typeId);
        return type == null ? GENERAL : type.iconAt;
    }

    /** The iconAt of the item's type row. */
    public static int iconIndexOf(Context context, LocationItem item) {
        return getIconAt(context, item.itemTypeId);
    }
}
