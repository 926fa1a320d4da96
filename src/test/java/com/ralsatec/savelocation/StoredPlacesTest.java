/*
 * Checks storage rules below the screens. Launching the list seeds the eight item types once, and
 * type rows can be updated and deleted through the write adapter. The list screen reads places
 * pinned first, then newest first. A place update rewrites every column of the row whose itemId
 * matches. Each test starts from a reset database and reads dataitem back column by column, so
 * nulls and stored booleans compare exactly.
 */
package com.ralsatec.savelocation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.ralsatec.savelocation.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.dataitem.DataItemWriteAdapter;
import app.dataitem.ItemTypeDao;
import app.icons.IconNameResolver;
import app.model.ItemType;
import app.model.LocationItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 4: item types seeded once (and their update and delete), the list's order, and the update rule. Saving, editing,
 * deleting and pinning are tested through their screens (SaveEditActivityTest, ListLocationActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StoredPlacesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /** Inserts a place through the DAO's insertion adapter, as the form does (id 0 = new). */
    private void add(String name, boolean pin, long lastModify) {
        AppDatabase.getInstance(app).locationDao().insertionAdapter.insert(new LocationItem[]{
                new LocationItem(0, 2, name, "addr", 1.5, 2.5, 3f, true, pin, lastModify, "n")});
    }

    /** Every dataitem row as "id,type,name,address,lat,lon,accuracy,sync,pin,modified,note,". */
    private List<String> rows() {
        Cursor c = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query(
                "SELECT itemId, itemTypeID, itemName, address, latitude, longitude, accuracy,"
                        + " isSync, isPin, lastModify, note FROM dataitem ORDER BY itemId");
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            // SQL NULL is written as "NULL" so it stays distinct from an empty string; booleans
            // come back as 0 or 1.
            for (int i = 0; i < 11; i++) row.append(c.isNull(i) ? "NULL" : c.getString(i)).append(',');
            rows.add(row.toString());
        }
        c.close();
        return rows;
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        // Assumes every element is a LocationItem; any other element throws ClassCastException.
        for (Object item : items) names.add(((LocationItem) item).itemName);
        return names;
    }

    private ListLocationActivity launchList() {
        return Robolectric.buildActivity(ListLocationActivity.class).setup().get();
    }

    @Test
    public void firstLaunchSeedsTheEightTypesOnce() {
        launchList();
        ItemTypeDao types = AppDatabase.getInstance(app).itemTypeDao();
        List<ItemType> seeded = types.getAll();
        // Each seeded type's id and icon position equal its index, and its name comes from the
        // resolver; the set of eight names proves none repeat.
        assertEquals(8, seeded.size());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            ItemType type = seeded.get(i);
            assertEquals(i, type.itemTypeID);
            assertEquals(i, type.iconAt);
            assertEquals(IconNameResolver.getName(i), type.itemTypeName);
            names.add(type.itemTypeName);
        }
        assertEquals("General", seeded.get(0).itemTypeName);
        assertEquals(8, names.size());

        // A second launch must not reseed: the count stays 8 and the last type's modified time is
        // unchanged.
        long stamp = seeded.get(7).lastModify;
        launchList();
        assertEquals(8, types.getAll().size());
        assertEquals(stamp, types.getAll().get(7).lastModify);

        // the type writes: kind 3 updates a row by its id, kind 2 deletes it
        AppDatabase db = AppDatabase.getInstance(app);
        // Each write returns 1 for the one affected row. The update replaces type 3's name, icon
        // position and modified time, and the delete removes it, leaving seven types.
        assertEquals(1, new DataItemWriteAdapter(db, 3).handle(new ItemType(3, 5, 999, "Cafe")));
        ItemType cafe = types.findById(3);
        assertEquals("Cafe 5 999", cafe.itemTypeName + " " + cafe.iconAt + " " + cafe.lastModify);
        assertEquals(1, new DataItemWriteAdapter(db, 2).handle(cafe));
        assertEquals(null, types.findById(3));
        assertEquals(7, types.getAll().size());
    }

    @Test
    public void listReadsPinnedFirstThenOthersNewestFirst() {
        add("p100", true, 100);
        add("o200", false, 200);
        add("p300", true, 300);
        add("o400", false, 400);
        add("o50", false, 50);
        // Pinned places come first and each group sorts by descending modified time, so p300
        // precedes p100, followed by o400, o200 and o50.
        assertEquals(Arrays.asList("p300", "p100", "o400", "o200", "o50"), names(launchList().locations));
    }

    @Test
    public void updateBindsEveryColumnInOrderAndMatchesByItemId() {
        add("A", true, 100);
        add("B", true, 200);
        add("C", false, 300);
        // Row 3 is captured before the update so it can be compared unchanged afterwards.
        String untouched = rows().get(2);
        // Both items are updated in one call and matched by itemId. Every column is overwritten,
        // null name or note included, and the false and true flags are stored as 0 and 1.
        AppDatabase.getInstance(app).locationDao().update(
                new LocationItem(1, 6, null, "Elm", -3.25, 4.75, 9.5f, false, true, 555, null),
                new LocationItem(2, 7, "Bee", null, 5.5, -6.5, 0.5f, true, false, 666, "memo"));
        assertEquals(Arrays.asList("1,6,NULL,Elm,-3.25,4.75,9.5,0,1,555,NULL,",
                "2,7,Bee,NULL,5.5,-6.5,0.5,1,0,666,memo,", untouched), rows());
    }
}
