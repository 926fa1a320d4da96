/*
 * The screen lists saved locations and acts on them. On the first launch, a SharedPreferences flag
 * makes onCreate insert eight item-type rows, icon indexes 0 to 7. reloadItems reads the dataitem
 * table with two raw Room queries, pinned rows and then unpinned rows, each ordered by lastmodify.
 * The results are merged into the shared locations list, and a new DataItemAdapter is made whose
 * listener is this activity. onButtonClick finds the clicked row by itemId in that list, then
 * opens Google Maps, confirms a delete, edits, shares, shows details, toggles the pin or copies to
 * the clipboard. findItem and hasValidSelection both read locations, so reloadItems must have run
 * before any click.
 */
package com.ralsatec.savelocation;

import app.insets.EdgeToEdgeHelper;

import app.consent.ConsentDialogListener;
import app.consent.ConsentHelper;
import app.consent.DateFormats;
import app.consent.DismissClickListener;

import app.helpers.ActivityHelper;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import app.dataitem.DataItemAdapter;
import app.dataitem.ItemTypeDao;
import app.dataitem.LocationDao;

import app.model.ItemType;
import app.model.LocationItem;

import core.ButtonListener;
import app.types.LocationTypes;

import app.icons.IconNameResolver;
import maputil.MapUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.savelocation.database.AppDatabase;

import alert.DialogParams;
import androidx.appcompat.app.AppCompatActivity;

import app.info.InfoDialogViews;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import logging.Logger;

import dialogs.ActionDialogBuilder;

import app.listeners.InfoDialogClickListener;

import app.listeners.DialogActionListener;

/**
 * Shows saved locations with pinned ones first, and handles each row's buttons by index in
 * onButtonClick.
 */
public class ListLocationActivity extends AppCompatActivity implements ButtonListener {

    // UI
    public TextView emptyView = null;
    /**
     * Looked up again and given a new adapter on every reloadItems call.
     */
    public RecyclerView recyclerView;

    // Data
    public ArrayList locations = null;

    // Helper
    public ActivityHelper helper = null;

    /**
     * Replaced on every reloadItems call; hasValidSelection reads its NO_SELECTION, so a click
     * handler must not run before the first reload.
     */
    public DataItemAdapter adapter;
    /**
     * Self-reference set in onCreate, used as the Context for dialogs and intents and as the
     * adapter listener.
     */
    public ListLocationActivity activity = null;


    // ==========================================
    // Lifecycle
    // ==========================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Logger.debug("%s.onCreate() ", this.getClass().getSimpleName());

        //set ui
        setContentView(R.layout.activity_list_type);

        ConstraintLayout root = findViewById(R.id.main);
        EdgeToEdgeHelper.getInstance().applyInsets(activity, root);

        // Set helper
        helper = new ActivityHelper(activity);
        helper.setUp();

        ConsentHelper consentHelper = new ConsentHelper(activity, helper);

        // --------------------------------------
        // Initialize database
        // --------------------------------------
        {
            Logger.debug("initialDatabase: ");
            // A missing key reads as true, so the seeding block runs only while the flag is absent
            // or still true, in practice on the first launch.
            boolean isNeedToInitialDatabase = activity.getSharedPreferences("com.acme.preference_file_keySave location map", MODE_PRIVATE).getBoolean("IS_NEED_TO_INITIAL_DATABASE", true);
            Logger.debug("initialDatabase: isNeedToInitialDatabase=%s", isNeedToInitialDatabase);
            if (isNeedToInitialDatabase) {
                {
                    // The flag is set to false with a synchronous commit before any row is
                    // inserted, so a later launch skips seeding even if an insert below throws.
                    SharedPreferences.Editor spEditor = activity.getSharedPreferences("com.acme.preference_file_keySave location map", MODE_PRIVATE).edit();
                    spEditor.putBoolean("IS_NEED_TO_INITIAL_DATABASE", false);
                    spEditor.commit();
                }
                AppDatabase database = AppDatabase.getInstance(this);
                ItemTypeDao itemTypeDao = database.itemTypeDao();
                {
                    // The existing item-type rows are only logged here; seeding does not check
                    // them before inserting.
                    ArrayList allItemType = itemTypeDao.getAll();
                    for (Object obj : allItemType) {
                        ItemType itemType = (ItemType) obj;
                        itemType.log();
                    }
                }

                {
                    try {
                        Logger.debug("WAIT CheckFrequencyRun");
                        // The 200 ms sleep is on the calling thread. If it is interrupted, the
                        // catch block is reached before any insertRow call, so none of the eight
                        // rows is added and only a stack trace is printed.
                        Thread.sleep(200);
                        // Each call inserts one ItemType in its own transaction, with itemTypeID
                        // equal to the icon index, so the seeded IDs are 0 through 7.
                        insertRow(itemTypeDao, 0);
                        insertRow(itemTypeDao, 1);
                        insertRow(itemTypeDao, 2);
                        insertRow(itemTypeDao, 3);
                        insertRow(itemTypeDao, 4);
                        insertRow(itemTypeDao, 5);
                        insertRow(itemTypeDao, 6);
                        insertRow(itemTypeDao, 7);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // test get back data after insert
                {
                    // Reads back the icon for index 0 only to log it; the value is not used
                    // further.
                    int iconAt = LocationTypes.getIconAt(activity, 0);
                    Logger.debug("initialDatabase: test get back data after insert LocationType.GENERAL=0 iconAt=" + iconAt);
                }

            } else {
                Logger.debug("initialDatabase: no need to initial database");
            }
        }
        // --------------------------------------
        // end of Initialize database
        // --------------------------------------

        // set data
        emptyView = findViewById(R.id.empty_view);
        Button btnPinPreview = findViewById(R.id.btnPinPreview);

        // Must come after emptyView is assigned, because reloadItems sets its visibility.
        reloadItems();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("ListDataActivity", " onResume() ");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // A single item with no ID; onOptionsItemSelected shows the same dialog for any selection
        // and always returns true.
        menu.add(R.string.action_consent_options);
        return true;
    }

    // The one menu item: a dialog to open the store page or to reset the stored consent.
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ActionDialogBuilder builder = new ActionDialogBuilder(activity);
        DialogParams p = (DialogParams) builder.params;
        // The dialog title is the selected menu item's own text.
        p.title = item.getTitle();
        p.positiveButtonText = activity.getResources().getString(R.string.action_store_page);
        p.positiveButtonListener = new ConsentDialogListener(EdgeToEdgeHelper.getInstance(), activity);
        p.neutralButtonText = activity.getResources().getString(R.string.action_reset_consent);
        p.neutralButtonListener = new ConsentDialogListener(activity);
        p.negativeButtonText = activity.getResources().getString(R.string.action_cancel);
        p.negativeButtonListener = new DismissClickListener(2);
        builder.create().show();
        return true;
    }


    // ==========================================
    // ButtonListener Callback
    // ==========================================

    @Override
    public final void onButtonClick(int position, int itemId, int buttonIndex) {
        Logger.debug(" onClick()  position:" + position + "  itemId:" + itemId + "  button:" + buttonIndex);

        // Indexes 0, 1, 2, 3 and 6 first check hasValidSelection; indexes 4 and 5 instead check
        // whether findItem returned null, and any other index does nothing past the log.
        if (buttonIndex == 0) {
            Logger.debug(" BUTTON_GO  position:" + position + "  itemId:" + itemId);
            if (hasValidSelection()) {
                LocationItem data = findItem(itemId);
                // open the location in Google Maps
                String tag = MapUtils.TAG;
                Log.d(tag, "openGoogleMap()");
                Locale locale = Locale.ENGLISH;
                String url = "http://maps.google.com/maps?daddr=" + data.latitude + "," + data.longitude + " (" + data.itemName + ")";
                Log.d(tag, " Open:".concat(url));
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // The intent names an explicit component in the Google Maps package, so
                // startActivity throws ActivityNotFoundException when that activity is not
                // installed.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                activity.startActivity(intent);
            }
        } else if (buttonIndex == 1) {
            Logger.debug(" BUTTON_DELETE  position:" + position + "  itemId:" + itemId);
            if (hasValidSelection()) {
                LocationItem data = findItem(itemId);

                ActionDialogBuilder builder = new ActionDialogBuilder(activity);
                DialogParams p = (DialogParams) builder.params;
                // The confirmation dialog shows the item's name as its message, with Yes, Delete
                // and Cancel buttons.
                p.message = data.itemName;
                p.positiveButtonText = activity.getResources().getString(R.string.action_yes);
                p.iconId = R.drawable.ic_baseline_check_circle_24;

                String titleDelete = activity.getResources().getString(R.string.action_delete);
                p.negativeButtonText = titleDelete;
                // The delete action is attached to the negative button labelled Delete, which gets
                // this activity and the found item; the positive Yes button gets no listener in
                // this code.
                p.negativeButtonListener = new DialogActionListener(this, data);

                String titleCancel = activity.getResources().getString(R.string.action_cancel);
                p.neutralButtonText = titleCancel;
                p.neutralButtonListener = new DismissClickListener(3);

                builder.create().show();
            }
        } else if (buttonIndex == 2) {
            Logger.debug(" BUTTON_EDIT  position:" + position + "  itemId:" + itemId);
            if (hasValidSelection()) {
                LocationItem data = findItem(itemId);
                Intent intent = new Intent(activity, SaveEditActivity.class);
                // data.itemId equals the clicked itemId, because findItem returns only an exact
                // match.
                intent.putExtra("EXTRA_DATA_ITEM_ID", data.itemId);
                startActivity(intent);
            }
        } else if (buttonIndex == 3) {
            Logger.debug(" BUTTON_SHARE  position:" + position + "  itemId:" + itemId);
            if (hasValidSelection()) {
                LocationItem data = findItem(itemId);
                Context context = activity;
                // Share text is the formatted location from MapUtils followed by three newlines;
                // the chooser lets the user pick the target app.
                String textToShare = MapUtils.formatLocation(data.latitude, data.longitude, data.address) + "\n\n\n";
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", textToShare);
                context.startActivity(Intent.createChooser(intent, "Share via"));
            }

        } else if (buttonIndex == 4) {
            Logger.debug(" BUTTON_INFO  position:" + position + "  itemId:" + itemId);
            Logger.debug(" showInfomationDialog()  itemId:" + itemId);
            // The base context is used only to read the dialog title string.
            Context context = activity.getBaseContext();
            String dialogTitle = context.getResources().getString(R.string.dialog_info_title);

            // Unlike most other buttons, info does not call hasValidSelection; a missing itemId is
            // only logged as an error.
            LocationItem data = findItem(itemId);
            if (data != null) {
                InfoDialogViews dialogViews = new InfoDialogViews();
                // createInfoDialog must run first: it creates the Dialog and stores the text views
                // in dialogViews that the setText calls below use.
                createInfoDialog(dialogViews, dialogTitle);
                ((TextView) dialogViews.nameView).setText(data.itemName);
                ((TextView) dialogViews.addressView).setText(data.address);
                ((TextView) dialogViews.latitudeView).setText(Double.toString(data.latitude));
                ((TextView) dialogViews.longitudeView).setText(Double.toString(data.longitude));
                ((TextView) dialogViews.dateView).setText(DateFormats.dateTimeFormat.format(new Date(data.lastModify)));
                // The note is trimmed and a blank note is shown as "-", so "   " displays as "-".
                String note = data.note.trim();
                if (note.length() == 0) note = "-";
                ((TextView) dialogViews.noteView).setText(note);
                ((Dialog) dialogViews.dialog).show();
            } else {
                Logger.tag("ACME_ListLocationActivity").error("showInfomationDialog() input itemId not found");
            }


        } else if (buttonIndex == 6) {
            Logger.debug(" BUTTON_COPY  position:" + position + "  itemId:" + itemId);
            if (hasValidSelection()) {
                LocationItem data = findItem(itemId);
                String textToShare = MapUtils.formatLocation(data.latitude, data.longitude, data.address);
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", textToShare);
                clipboard.setPrimaryClip(clip);
            }
        } else if (buttonIndex == 5) {
            Logger.debug(" BUTTON_PIN  position:" + position + "  itemId:" + itemId);
            Logger.debug(" onPin() itemId:%s", itemId);

            // find data
            LocationItem data = findItem(itemId);
            // The pin flag is flipped on the object held in locations and written with update.
            // reloadItems then re-queries, so the row moves between the pinned and unpinned
            // groups. For example, pinning an unpinned row places it among the pinned rows at the
            // top, ordered by lastmodify.
            if (data != null) {
                {
                    AppDatabase database = AppDatabase.getInstance(this);
                    LocationDao dao = database.locationDao();
                    // toggle isPin
                    data.isPin = !data.isPin;
                    dao.update(data);

                }
                reloadItems();
                // reload
            }
        }
    }

    /**
     * Returns false and shows a long toast when locations is null, or when the adapter's
     * NO_SELECTION is at least the list size. With an empty list, any NO_SELECTION of 0 or more
     * fails. It does not check the clicked itemId, so callers still get null from findItem when
     * the ID is absent.
     */
    public final boolean hasValidSelection() {
        if (locations == null) {
            Toast.makeText(this, "No data in database.", Toast.LENGTH_LONG).show();
            return false;
        }
        if (adapter.NO_SELECTION >= locations.size()) {
            Toast.makeText(this, "Selected item not found.", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;

    }

    // ==========================================
    // Button click handlers
    // ==========================================

    public void go_MapActivity(View view) {
        // Takes a View so it can serve as a click handler; the view argument is not read. It opens
        // MapActivity without extras.
        Logger.debug(" go_MapActivity()");
        Intent intent = new Intent(activity, MapActivity.class);
        startActivity(intent);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Logger.debug(" onBackPressed()  do not thing");
    }

    // ==========================================
    // Info dialog
    // ==========================================
    private void createInfoDialog(InfoDialogViews viewHolder, String title) {
        // A new Dialog is built on every info click. setCancelable(false) stops back presses and
        // outside touches from dismissing it, so the button with id btnSaveGoAndroid, wired to
        // InfoDialogClickListener with index 0 and the holder, is its way out.
        viewHolder.dialog = new Dialog(activity);
        ((Dialog) viewHolder.dialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog) viewHolder.dialog).setCancelable(false);
        ((Dialog) viewHolder.dialog).setContentView(R.layout.dialog_info_location);

        // click listener
        Button btnClose = ((Dialog) viewHolder.dialog).findViewById(R.id.btnSaveGoAndroid);
        btnClose.setOnClickListener(new InfoDialogClickListener(0, viewHolder));

        // The window's current attributes are copied first so only width, height and gravity
        // change: full width, height wrapped to content, centred.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(((Dialog) viewHolder.dialog).getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        ((Dialog) viewHolder.dialog).getWindow().setAttributes(lp);

        TextView dialogTitle = (TextView) ((Dialog) viewHolder.dialog).findViewById(R.id.dialogTitle);

        dialogTitle.setText(title);
        //get views
        viewHolder.nameView = (TextView) ((Dialog) viewHolder.dialog).findViewById(R.id.dialogLocationName);
        viewHolder.addressView = (TextView) ((Dialog) viewHolder.dialog).findViewById(R.id.dialogLocationAddress);
        viewHolder.latitudeView = (TextView) ((Dialog) viewHolder.dialog).findViewById(R.id.dialogLocationLat);
        viewHolder.longitudeView = (TextView) ((Dialog) viewHolder.dialog).findViewById(R.id.dialogLocationLong);
        viewHolder.dateView = (TextView) ((Dialog) viewHolder.dialog).findViewById(R.id.dialogLocationDate);
        viewHolder.noteView = (TextView) ((Dialog) viewHolder.dialog).findViewById(R.id.dialogLocationNote);


        Log.d("e1", "MyInfoDialog.createDialog()  end");

    }

    /**
     * Linear scan of locations, returning the first row whose itemId matches. It returns null and
     * logs an error when nothing matches. locations must be non-null, which reloadItems ensures.
     */
    public final LocationItem findItem(int itemId) {
        LocationItem item = null;
        for (Object obj : locations) {
            LocationItem data = (LocationItem) obj;
            if (data.itemId == itemId) {
                item = data;
                break;
            }
        }
        if (item == null) {
            Logger.error("getByItemId() input itemId not found : %s", itemId);
        }
        return item;
    }

    public final void reloadItems() {
        // get datatabase
        AppDatabase database = AppDatabase.getInstance(this);
        LocationDao dao = database.locationDao();

        // get all datas
        locations = null;

        // The DAO's database field is cast to RoomDatabase so the two ordered queries can be run
        // directly instead of through a DAO method.
        RoomDatabase connection = (RoomDatabase) dao.database;

        // add pins
        {
            // Pinned rows come first, newest lastmodify first. The statement takes no bind
            // arguments, so the count passed is 0. assertNotMainThread makes Room throw on the
            // main thread unless the database allows main-thread queries.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM dataitem WHERE isPin = 1 ORDER BY lastmodify DESC", 0);
            connection.assertNotMainThread();
            Cursor cursor = DBUtil.query(connection, statement, false, null);
            ArrayList pin;
            try {
                // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws
                // if the result set lacks any of these columns.
                int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                int itemTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemTypeID");
                int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                int isSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
                int isPinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPin");
                int lastModifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModify");
                int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                int count = cursor.getCount();
                // The list is sized to the cursor's row count up front.
                pin = new ArrayList<>(count);
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(itemIdIndex);
                    int itemTypeId = cursor.getInt(itemTypeIdIndex);
                    // Only text columns are checked for NULL before reading; latitude, longitude,
                    // accuracy and the flags are read directly.
                    String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                    String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                    double latitude = cursor.getDouble(latitudeIndex);
                    double longitude = cursor.getDouble(longitudeIndex);
                    float accuracy = cursor.getFloat(accuracyIndex);
                    // Flags are stored as integers, and any non-zero value reads as true.
                    boolean isSync = cursor.getInt(isSyncIndex) != 0;
                    boolean isPin = cursor.getInt(isPinIndex) != 0;
                    long lastModify = cursor.getLong(lastModifyIndex);
                    String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                    pin.add(new LocationItem(id, itemTypeId, itemName, address, latitude, longitude, accuracy, isSync, isPin, lastModify, note));
                }
            } finally {
                // Runs even if reading a row throws, so the cursor is always closed and the
                // statement released back to Room's pool.
                cursor.close();
                statement.release();
            }
            // locations now points at the pinned list itself, and the unpinned rows below are
            // appended to this same list.
            locations = pin;
        }
        // add others
        {
            // Same query and row mapping as the pinned block, except isPin = 0.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM dataitem WHERE isPin = 0 ORDER BY lastmodify DESC", 0);
            connection.assertNotMainThread();
            Cursor cursor = DBUtil.query(connection, statement, false, null);
            ArrayList others;
            try {
                int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                int itemTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemTypeID");
                int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                int isSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
                int isPinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPin");
                int lastModifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModify");
                int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                int count = cursor.getCount();
                others = new ArrayList<>(count);
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(itemIdIndex);
                    int itemTypeId = cursor.getInt(itemTypeIdIndex);
                    String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                    String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                    double latitude = cursor.getDouble(latitudeIndex);
                    double longitude = cursor.getDouble(longitudeIndex);
                    float accuracy = cursor.getFloat(accuracyIndex);
                    boolean isSync = cursor.getInt(isSyncIndex) != 0;
                    boolean isPin = cursor.getInt(isPinIndex) != 0;
                    long lastModify = cursor.getLong(lastModifyIndex);
                    String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                    others.add(new LocationItem(id, itemTypeId, itemName, address, latitude, longitude, accuracy, isSync, isPin, lastModify, note));
                }
            } finally {
                cursor.close();
                statement.release();
            }
            // Unpinned rows are appended after all pinned rows. For example, pinned A (lastmodify
            // 5) and unpinned B (9) and C (7) give the order A, B, C.
            for (Object o : others) {
                LocationItem item = (LocationItem) o;
                locations.add(item);
            }
        }

        // --- RecyclerView ---
        recyclerView = findViewById(R.id.recycler_view);

        // A new layout manager and adapter are made on every reload, so the previous adapter and
        // its selectedHolder are dropped.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DataItemAdapter();
        adapter.selectedHolder = null;
        adapter.items = locations;
        adapter.context = activity;
        // Row button presses return to onButtonClick through this listener.
        adapter.listener = activity;
        recyclerView.setAdapter(adapter);

        // --- Empty View ---
        if (locations.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }

    }

    /**
     * Builds one ItemType whose type ID and icon index are both iconAt, with the current time and
     * the name from IconNameResolver stored as the note, and inserts it through the DAO's
     * inserter. A negative or unknown iconAt is passed through unchecked.
     */
    public static void insertRow(ItemTypeDao itemTypeDao, int iconAt) {
        ItemType[] rows = new ItemType[1];
        String note = IconNameResolver.getName(iconAt);
        // Milliseconds since the epoch at the time of insertion.
        long lastModify = new java.util.Date().getTime();
        int itemTypeID = iconAt;
        ItemType itemType = new ItemType(itemTypeID, iconAt, lastModify, note);
        rows[0] = itemType;
        itemType.log();

        // insert the row inside a transaction
        RoomDatabase database = (RoomDatabase) itemTypeDao.database;
        database.assertNotMainThread();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; if the insert throws, the transaction is rolled back and the exception
        // propagates.
        database.beginTransaction();
        try {
            itemTypeDao.inserter.insert(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        Logger.debug("insertRow new row : iconAt=" + iconAt + " itemTypeID=" + itemTypeID + "  name=" + note);
    }
}
