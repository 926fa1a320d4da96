/*
 * Drives ListLocationActivity through Robolectric on a freshly reset database. Places are inserted
 * directly through the DAO's insertion adapter, and then the screen is started. Rows are reached
 * by idling the looper and forcing a RecyclerView layout. Clicks on row views are then checked
 * against the intents started, the dialogs shown, the clipboard and the persisted row order after
 * pinning and deleting. Logging is silenced before each test unless a test installs its own tree.
 */
package com.ralsatec.savelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.savelocation.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

import app.consent.DateFormats;
import app.dataitem.DataItemViewHolder;
import app.icons.IconNameResolver;
import app.model.LocationItem;
import logging.BaseLogTree;
import logging.Logger;
import maputil.MapUtils;

@RunWith(RobolectricTestRunner.class)
public class ListLocationActivityTest {

    /**
     * The test application; its shadow collects every activity the screen starts, read back in
     * click().
     */
    private Application ctx;

    @Before
    public void setUp() throws Exception {
        // Each test starts from an empty database, so inserted ids begin at 1.
        TestSupport.resetDatabase();
        ctx = RuntimeEnvironment.getApplication();
        // Both the tree list and the array are emptied, so nothing reaches ShadowLog unless a test
        // adds a tree.
        Logger.trees.clear();
        Logger.treeArray = new BaseLogTree[0];
    }

    /** Stores a place the way SaveEditActivity does; ids count up from 1. */
    private void store(int type, String name, boolean pin, long time, String note) {
        // Id 0 lets the database assign the id. Every place shares the coordinates 10.5, 20.25,
        // and its address is the name plus " St", e.g. "Work St".
        LocationItem item = new LocationItem(0, type, name, name + " St", 10.5, 20.25, 0f, false, pin, time, note);
        AppDatabase.getInstance(ctx).locationDao().insertionAdapter.insert(new Object[] {item});
    }

    /** Ids 1-3: Home (type 9 has no row, so icon 0), Shop (pinned), Work (newest); shown Shop, Work, Home. */
    private ListLocationActivity start3() {
        // Insertion order gives Home id 1, Shop id 2 and Work id 3. Pinned Shop comes first, then
        // the unpinned rows by newest time: Work at 3000 before Home at 1000. Work's note is a
        // single space.
        store(9, "Home", false, 1000L, "");
        store(4, "Shop", true, 500L, "gate B");
        store(2, "Work", false, 3000L, " ");
        return start();
    }

    private ListLocationActivity start() {
        // setup() runs the create, start and resume steps, so the list has loaded its rows when
        // this returns.
        return Robolectric.buildActivity(ListLocationActivity.class).setup().get();
    }

    private DataItemViewHolder row(ListLocationActivity a, int pos) {
        // Idling first delivers the pending database results. The explicit measure and 480x2000
        // layout then make the RecyclerView bind view holders; without the layout,
        // findViewHolderForAdapterPosition finds none.
        shadowOf(Looper.getMainLooper()).idle();
        a.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        a.recyclerView.layout(0, 0, 480, 2000);
        return (DataItemViewHolder) a.recyclerView.findViewHolderForAdapterPosition(pos);
    }

    private String titles(ListLocationActivity a) {
        // Builds e.g. "Shop;Work;Home;", with a trailing separator after every title.
        String s = "";
        for (int i = 0; i < a.adapter.getItemCount(); i++) {
            s += row(a, i).titleView.getText() + ";";
        }
        return s;
    }

    private static int icon(ImageView v) {
        // Compares drawables by the resource id they were inflated from.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private Intent click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the click started no activity.
        return shadowOf(ctx).getNextStartedActivity();
    }

    @Test
    public void rowsShowPlacesPinnedFirstAndEmptyViewWhenNone() {
        ListLocationActivity empty = start();
        // With no places, only the empty view shows.
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());

        ListLocationActivity a = start3();
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals("Shop;Work;Home;", titles(a));
        DataItemViewHolder shop = row(a, 0);
        DataItemViewHolder work = row(a, 1);
        // Type 4 and type 2 map to their own icons, while type 9 falls back to the icon for 0.
        assertEquals(IconNameResolver.getIconResource(4), icon(shop.iconView));
        assertEquals(IconNameResolver.getIconResource(2), icon(work.iconView));
        assertEquals(IconNameResolver.getIconResource(0), icon(row(a, 2).iconView));
        assertEquals("Work St", work.subtitleView.getText().toString());
        assertEquals(DateFormats.dateFormat.format(new Date(3000L)), work.dateView.getText().toString());
        // A pinned row shows check_circle_1 and a visible check mark. An unpinned row shows
        // unchecked and an INVISIBLE check mark, which still takes its space.
        assertEquals(R.drawable.check_circle_1, icon(shop.statusIcon));
        assertEquals(View.VISIBLE, shop.checkIcon.getVisibility());
        assertEquals(R.drawable.unchecked, icon(work.statusIcon));
        assertEquals(View.INVISIBLE, work.checkIcon.getVisibility());
    }

    @Test
    public void tappingIconOrTitleOpensOneDetailRow() {
        ListLocationActivity a = start3();
        DataItemViewHolder first = row(a, 0);
        DataItemViewHolder second = row(a, 1);
        assertEquals(View.GONE, first.detailLayout.getVisibility());
        first.titleView.performClick();
        assertEquals(View.VISIBLE, first.detailLayout.getVisibility());
        // Opening one row's detail closes the previously opened one.
        second.iconView.performClick();
        assertEquals(View.VISIBLE, second.detailLayout.getVisibility());
        assertEquals(View.GONE, first.detailLayout.getVisibility());
        assertEquals(View.GONE, row(a, 2).detailLayout.getVisibility());
        // the row's own area sends code 8, which does nothing, and opens it too
        Dialog before = ShadowDialog.getLatestDialog();
        // A null intent and an unchanged latest dialog show that the click started nothing and
        // opened no dialog.
        assertNull(click(row(a, 2).actionLayout));
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, row(a, 2).detailLayout.getVisibility());
        assertEquals(View.GONE, second.detailLayout.getVisibility());
    }

    @Test
    public void openInMapsEditAndShareIcons() {
        ListLocationActivity a = start3();
        DataItemViewHolder work = row(a, 1);
        // The field names do not match the actions: editIcon opens Maps, shareIcon opens the
        // editor, mapIcon shares, moreIcon copies and callIcon shows the info dialog.
        Intent maps = click(work.editIcon);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The destination is "lat,lon" followed by the name in parentheses, handed to the Google
        // Maps activity by explicit component.
        assertEquals("http://maps.google.com/maps?daddr=10.5,20.25 (Work)", maps.getData().toString());
        assertEquals("com.google.android.maps.MapsActivity", maps.getComponent().getClassName());
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());

        Intent edit = click(work.shareIcon);
        assertEquals(SaveEditActivity.class.getName(), edit.getComponent().getClassName());
        // Work was inserted third, so its id is 3.
        assertEquals(3, edit.getIntExtra("EXTRA_DATA_ITEM_ID", -1));

        Intent chooser = click(work.mapIcon);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // For Work the shared text is the formatted location followed by three newlines.
        assertEquals(MapUtils.formatLocation(10.5, 20.25, "Work St") + "\n\n\n", send.getStringExtra(Intent.EXTRA_TEXT));

        // Row 0 is Shop, so the clipboard gets Shop's address.
        click(row(a, 0).moreIcon);
        ClipboardManager cb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MapUtils.formatLocation(10.5, 20.25, "Shop St"), cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteAsksWithNameCancelKeepsDeleteRemoves() {
        ListLocationActivity a = start3();
        click(row(a, 1).deleteIcon);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The delete prompt's message is just the place name.
        assertEquals("Work", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The neutral button cancels; the negative button, used below, deletes.
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals("Shop;Work;Home;", titles(a));

        click(row(a, 1).deleteIcon);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals("Shop;Home;", titles(a));
        // A freshly started screen reads the database again, which proves the delete was stored.
        assertEquals("Shop;Home;", titles(start()));
    }

    @Test
    public void infoDialogShowsPlaceAndCloses() {
        ListLocationActivity a = start3();
        click(row(a, 1).callIcon);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Work", text(d, R.id.dialogLocationName));
        assertEquals("Work St", text(d, R.id.dialogLocationAddress));
        assertEquals("10.5", text(d, R.id.dialogLocationLat));
        assertEquals("20.25", text(d, R.id.dialogLocationLong));
        assertEquals(DateFormats.dateTimeFormat.format(new Date(3000L)), text(d, R.id.dialogLocationDate));
        // Work's blank note shows as "-", while Shop's "gate B" below is shown as it is.
        assertEquals("-", text(d, R.id.dialogLocationNote));
        // The dialog's button only closes it.
        d.findViewById(R.id.btnSaveGoAndroid).performClick();
        assertFalse(d.isShowing());

        click(row(a, 0).callIcon);
        assertEquals("gate B", text(ShadowDialog.getLatestDialog(), R.id.dialogLocationNote));
    }

    @Test
    public void infoForUnknownIdLogsAndShowsNothing() {
        // This test alone installs a tree, so the error reaches ShadowLog.
        BaseLogTree tree = new BaseLogTree();
        Logger.trees.add(tree);
        Logger.treeArray = new BaseLogTree[] {tree};
        ListLocationActivity a = start3();
        Dialog before = ShadowDialog.getLatestDialog();
        // Asks for the info dialog of id 99; no row has that id, because the ids here are 1 to 3.
        a.onButtonClick(0, 99, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ACME_ListLocationActivity").get(0).type);
    }

    @Test
    public void pinToggleMovesRowBetweenGroups() {
        ListLocationActivity a = start3();
        // Pinning Home (row 2) puts it in the pinned group ahead of Shop, since 1000 is newer than
        // 500. Unpinning Shop then sends it after Work, since 500 is older than 3000.
        click(row(a, 2).statusIcon);
        assertEquals("Home;Shop;Work;", titles(a));
        assertEquals(R.drawable.check_circle_1, icon(row(a, 0).statusIcon));
        click(row(a, 1).statusIcon);
        assertEquals("Home;Work;Shop;", titles(a));
        assertEquals("Home;Work;Shop;", titles(start()));
    }

    @Test
    public void mapButtonOpensMapActivity() {
        ListLocationActivity a = start();
        ViewGroup column = (ViewGroup) a.recyclerView.getParent();
        // The map button is the fourth child of the column that holds the list, so this depends on
        // the layout's child order.
        Intent map = click(column.getChildAt(3));
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
