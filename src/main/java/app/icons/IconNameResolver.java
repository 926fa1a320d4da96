/*
 * Maps a type index to a display name and a drawable. Both lookups go through valid, so they fall
 * back to type 0 in the same way.
 */
package app.icons;

import com.ralsatec.savelocation.R;

/**
 * The eight place types 0..7: display name and drawable. An index outside 0..7 gets type 0.
 */
public final class IconNameResolver {
    private static final String[] NAMES = {
            "General", "Home", "Work", "Food", "Shopping", "Parking", "Travel", "Friends"};
    private static final int[] ICONS = {
            R.drawable.ic_type_0, R.drawable.ic_type_1, R.drawable.ic_type_2, R.drawable.ic_type_3,
            R.drawable.ic_type_4, R.drawable.ic_type_5, R.drawable.ic_type_6, R.drawable.ic_type_7};

    public static String getName(int index) {
        return NAMES[valid(index)];
    }

    public static int getIconResource(int index) {
        return ICONS[valid(index)];
    }

    /**
     * NAMES and ICONS have the same length, so the bound taken from NAMES also covers ICONS. For
     * example, -1 or 8 gives 0 (General).
     */
    private static int valid(int index) {
        return index >= 0 && index < NAMES.length ? index : 0;
    }
}
