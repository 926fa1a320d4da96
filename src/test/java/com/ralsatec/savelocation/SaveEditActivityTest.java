/*
 * Drives the save/edit form and the category picker under Robolectric against a freshly reset
 * database. Helpers seed rows through the DAOs' insert adapters, launch the form with intent
 * extras and click buttons by their visible label. They also read the dataitem table back as one
 * string, so each test compares the whole stored state. Expected ids such as 1, 2 and 3 only hold
 * because setUp empties the table first. Dialogs, toasts and started activities are observed
 * through Robolectric shadows.
 */
package com.ralsatec.savelocation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemType;
import app.model.LocationItem;

import com.ralsatec.savelocation.database.AppDatabase;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the save/edit form and the category picker. */
@RunWith(RobolectricTestRunner.class)
public class SaveEditActivityTest {

    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        // Taken after the reset so the handle refers to the database state each test starts from.
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts one place with accuracy 5, both flags true, modified time 9 and note "n", and an
     * address of "addr" plus the name. Id 0 lets the database assign the next itemId, so the first
     * call on an empty table gives row 1.
     */
    private void place(int id, int type, String name, double lat, double lon) {
        db.locationDao().insertionAdapter.insert(new LocationItem[]{
                new LocationItem(id, type, name, "addr" + name, lat, lon, 5f, true, true, 9L, "n")});
    }

    /**
     * Uses each id as both type id and icon position, with a zero modified time and the resolver's
     * name for that id; types(4) yields the type the form shows as "Shopping".
     */
    private void types(int... ids) {
        for (int id : ids) {
            db.itemTypeDao().inserter.insert(new ItemType[]{
                    new ItemType(id, id, 0L, app.icons.IconNameResolver.getName(id))});
        }
    }

    /**
     * Joins nine columns per row with "|" and ends each row with ";", because i < 8 is false only
     * for the last column. An empty table yields "", which tests use to prove nothing was saved.
     */
    private String rows() {
        StringBuilder sb = new StringBuilder();
        Cursor c = db.getOpenHelper().getReadableDatabase().query(
                "SELECT itemId,itemTypeID,itemName,address,latitude,longitude,accuracy,isPin,note FROM dataitem ORDER BY itemId");
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                sb.append(c.getString(i)).append(i < 8 ? "|" : ";");
            }
        }
        c.close();
        return sb.toString();
    }

    /**
     * Extras come as name/value pairs. Only EXTRA_DATA_ITEM_ID is parsed into an int; other values
     * pass through as raw strings, so the form's own trimming and number checks run. setup() takes
     * the activity through create, start, resume and visible.
     */
    private static SaveEditActivity form(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveEditActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i].equals("EXTRA_DATA_ITEM_ID")) {
                intent.putExtra(extras[i], Integer.parseInt(extras[i + 1]));
            } else {
                intent.putExtra(extras[i], extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(SaveEditActivity.class, intent).setup().get();
    }

    private static void click(Activity a, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text equals the string resource and clicks the first one.
        // performClick returns false when no click listener is attached, which fails the
        // assertion.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
    }

    /**
     * Appends "/" after each view's text, so five empty fields give "/////".
     */
    private static String text(TextView... views) {
        StringBuilder sb = new StringBuilder();
        for (TextView v : views) {
            sb.append(v.getText()).append('/');
        }
        return sb.toString();
    }

    private static int icon(SaveEditActivity a) {
        // Robolectric records which resource a drawable was created from, so the result can be
        // compared with R.drawable ids.
        return shadowOf(a.categoryIcon.getDrawable()).getCreatedFromResId();
    }

    /** Saves with this name; returns the dialog's message after checking its title. */
    private static String save(SaveEditActivity a, String name) {
        a.nameInput.setText(name);
        click(a, R.string.action_save);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The title is "Save" for every outcome, including the data-changed case, so only the
        // returned message tells success from failure.
        assertEquals("Save", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent next() {
        // Pops the next activity started through the application; it is null when nothing new was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newPlaceTrimmedSavedAndYesOpensList() {
        // This unrelated row makes the new places get ids 2 and 3. Trimmed inputs appear in the
        // fields and " Home " is stored as "Home". Without EXTRA_ADDRESS the address is empty, and
        // both new rows store type 0, accuracy 0 and both flags 0.
        place(0, 2, "old", 1, 2);
        SaveEditActivity a = form("EXTRA_LATITUDE", " 13.75 ", "EXTRA_LONGITUDE", "100.5\n",
                "EXTRA_ADDRESS", "  Bangkok ");
        assertEquals("13.75/100.5/Bangkok//General/",
                text(a.latitudeInput, a.longitudeInput, a.addressInput, a.nameInput, a.categoryInput));
        assertEquals(R.drawable.ic_type_0, icon(a));
        assertEquals("Save new data success.", save(a, " Home "));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper tasks so the click's effects settle before the dialog and
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals(ListLocationActivity.class.getName(), next().getComponent().getClassName());
        SaveEditActivity b = form("EXTRA_LATITUDE", "-1.5", "EXTRA_LONGITUDE", "2");
        assertEquals("Save new data success.", save(b, "Work"));
        assertEquals("1|2|old|addrold|1|2|5|1|n;2|0|Home|Bangkok|13.75|100.5|0|0|;"
                + "3|0|Work||-1.5|2|0|0|;", rows());
    }

    @Test
    public void emptyOrNonNumberFieldsShowTheirMessageAndSaveNothing() {
        // Each case holds latitude, longitude, name and the expected toast. Blank or space-only
        // values count as empty, and a lone "-" fails as not a number.
        String[][] cases = {{"", "2", "N", "Please in latitude or longitude"},
                {"1", " ", "N", "Please in latitude or longitude"}, {"1", "2", " ", "Please in put name."},
                {"-", "2", "N", "Please in latitude or longitude"}, {"1", "-", "N", "Please in latitude or longitude"}};
        for (String[] c : cases) {
            SaveEditActivity a = form("EXTRA_LATITUDE", c[0], "EXTRA_LONGITUDE", c[1]);
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            a.nameInput.setText(c[2]);
            click(a, R.string.action_save);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // The unchanged latest-dialog reference proves no save dialog opened.
            assertSame(before, ShadowDialog.getLatestDialog());
        }
        assertEquals("", rows());
    }

    @Test
    public void nonNumericTypedCoordinatesShowToast() {
        // Validation runs as the text changes. "12a" and a lone "-" each raise a toast naming
        // their field, while clearing a field or typing "-7.25" raises none, giving the count of
        // 2.
        SaveEditActivity a = form();
        a.latitudeInput.setText("12a");
        assertEquals("Input Latitude value not valid, please try again.", ShadowToast.getTextOfLatestToast());
        a.longitudeInput.setText("-");
        assertEquals("Input Longitude value not valid, please try again.", ShadowToast.getTextOfLatestToast());
        a.longitudeInput.setText("");
        a.latitudeInput.setText("-7.25");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void editShowsRowAndSaveUpdatesIt() {
        // Both places pass id 0 and become itemIds 1 and 2, and the form opens row 2. Types 0 and
        // 4 exist so the row can show its category name and icon.
        types(0, 4);
        place(0, 0, "A", 1, 2);
        place(0, 4, "B", 0.0001, -3);
        SaveEditActivity a = form("EXTRA_DATA_ITEM_ID", "2");
        // Coordinates appear in Java's double-to-string form, so 0.0001 shows as "1.0E-4" and -3
        // as "-3.0".
        assertEquals("1.0E-4/-3.0/addrB/B/Shopping/",
                text(a.latitudeInput, a.longitudeInput, a.addressInput, a.nameInput, a.categoryInput));
        assertEquals(R.drawable.ic_type_4, icon(a));
        a.latitudeInput.setText("5.5");
        a.addressInput.setText(" there ");
        assertEquals("Save update data success.", save(a, "B2 "));
        // Row 2 keeps its accuracy, flags and note and takes the trimmed name and address, while
        // row 1 is untouched.
        assertEquals("1|0|A|addrA|1|2|5|1|n;2|4|B2|there|5.5|-3|5|1|n;", rows());
    }

    @Test
    public void editOfGoneRowClearsFieldsAndReportsDataChanged() {
        place(0, 0, "A", 1, 2);
        // No row 7 exists, so the form clears every field and toasts the data-changed text. Saving
        // later reports that same text and writes nothing.
        SaveEditActivity a = form("EXTRA_DATA_ITEM_ID", "7");
        assertEquals("/////",
                text(a.latitudeInput, a.longitudeInput, a.addressInput, a.nameInput, a.categoryInput));
        String changed = a.getString(R.string.data_changed);
        assertEquals(changed, ShadowToast.getTextOfLatestToast());
        a.latitudeInput.setText("3");
        a.longitudeInput.setText("4");
        assertEquals(changed, save(a, "C"));
        assertEquals("1|0|A|addrA|1|2|5|1|n;", rows());
    }

    private static int color(RecyclerView list, int row) {
        // Assumes the row background is a ColorDrawable.
        return ((ColorDrawable) list.getChildAt(row).getBackground()).getColor();
    }

    @Test
    public void changeCategoryPicksTypeAndSavesWithIt() {
        // Type ids 0, 3 and 6 differ from picker positions 0, 1 and 2, which shows the result
        // carries the type id.
        types(0, 3, 6);
        SaveEditActivity a = form("EXTRA_LATITUDE", "1", "EXTRA_LONGITUDE", "2");
        click(a, R.string.action_change);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode);
        assertEquals(ChangeActivity.class.getName(), started.intent.getComponent().getClassName());
        ChangeActivity c = Robolectric.buildActivity(ChangeActivity.class, started.intent).setup().get();
        // Runs pending main-looper tasks so the picker's rows exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = c.recyclerView;
        assertEquals(View.GONE, c.emptyView.getVisibility());
        assertEquals(3, list.getChildCount());
        int light = c.getColor(0x7f050148), dark = c.getColor(0x7f050149);
        int selected = c.getColor(R.color.dataitem_listView_background_selected);
        String[] names = {"General", "Food", "Travel"};
        int[] icons = {R.drawable.ic_type_0, R.drawable.ic_type_3, R.drawable.ic_type_6};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.typename)).getText().toString());
            assertEquals(icons[i], shadowOf(((android.widget.ImageView) row.findViewById(R.id.typecheck))
                    .getDrawable()).getCreatedFromResId());
            // Unselected rows alternate by position: even positions take the first color, odd ones
            // the second.
            assertEquals(i % 2 == 0 ? light : dark, color(list, i));
        }
        list.getChildAt(1).findViewById(R.id.typename).performClick();
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Intent result = shadowOf(c).getResultIntent();
        // Tapping position 1 returns 3, the type id rather than the position.
        assertEquals(3, result.getIntExtra("EXTRA_CATEGORY", -1));
        assertEquals(selected, color(list, 1));
        // a second tap moves the highlight and restores the dark stripe
        list.getChildAt(2).findViewById(R.id.typeicon).performClick();
        assertEquals(dark, color(list, 1));
        assertEquals(selected, color(list, 2));
        assertEquals(light, color(list, 0));

        // a picker left with back changes nothing
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("General", a.categoryInput.getText().toString());
        // The OK result reuses the picker's own result intent, so the form shows type 3's name and
        // icon and saves itemTypeID 3.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("Food", a.categoryInput.getText().toString());
        assertEquals(R.drawable.ic_type_3, icon(a));
        save(a, "Lunch");
        assertEquals("1|3|Lunch||1|2|0|0|;", rows());
    }

    @Test
    public void pickerWithNoTypesShowsEmptyView() {
        // Built without an intent on the reset database, where no types exist.
        ChangeActivity c = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        assertEquals(View.VISIBLE, c.emptyView.getVisibility());
        assertEquals(View.GONE, c.recyclerView.getVisibility());
    }

    @Test
    public void backLeavesForm() {
        SaveEditActivity a = form();
        click(a, R.string.action_back);
        assertTrue(a.isFinishing());
        assertEquals("", rows());
    }
}
