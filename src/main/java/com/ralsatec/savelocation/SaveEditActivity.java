/*
 * Shows a form for one saved location's latitude, longitude, address, name and category, and
 * writes it to the dataitem table. onCreate picks the mode from itemId: -1 starts a new entry from
 * coordinate and address extras, and any other id loads that row through a Room query run by hand
 * on the DAO's database. change hands the id and category to ChangeActivity, and onActivityResult
 * copies the returned category into the field and icon. save checks the text, then inserts a new
 * row or updates the loaded one, and shows a dialog whose positive button goes to a
 * DialogActionListener with code 1.
 */
package com.ralsatec.savelocation;

import app.consent.ConsentHelper;
import app.consent.DialogActionListener;
import app.dataitem.LocationDao;
import app.helpers.ActivityHelper;
import app.icons.IconNameResolver;
import app.insets.EdgeToEdgeHelper;
import app.listeners.InputTextWatcher;
import app.model.ItemType;
import app.model.LocationItem;
import app.toasts.ToastRunnable;
import app.types.LocationTypes;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatec.savelocation.database.AppDatabase;

import alert.DialogParams;
import dialogs.ActionDialogBuilder;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Date;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import logging.Logger;

public class SaveEditActivity extends AppCompatActivity {


    /**
     * Set to this in onCreate and used as the Context for intents, toasts, resources and the
     * dialog.
     */
    public SaveEditActivity  activity = null;
    public ActivityHelper helper = null;

    /**
     * -1 means a new entry. onCreate replaces it from the EXTRA_DATA_ITEM_ID extra, and save uses
     * it to choose between insert and update.
     */
    public int itemId = -1;
    public static final int DEFAULT_CATEGORY = 0;
    /**
     * The item type id that save writes to itemTypeId. It starts at 0 and changes on load or when
     * ChangeActivity returns a category.
     */
    public int category = DEFAULT_CATEGORY;

    public EditText latitudeInput = null;
    public EditText longitudeInput = null;
    public EditText addressInput = null;
    public EditText nameInput = null;
    public EditText categoryInput = null;
    public ImageView categoryIcon = null;

    /**
     * Goes through onBackPressed, which only calls super and logs.
     */
    public void back(View view) {
        Logger.debug( " go_MapActivity()");
        onBackPressed();
    }
    /**
     * Sends the current id and category. Request code 111 must match the check in
     * onActivityResult.
     */
    public void change(View view) {
        Logger.debug( " change()");
        Intent intent = new Intent(activity, ChangeActivity.class);
        intent.putExtra("EXTRA_DATA_ITEM_ID",  itemId);
        intent.putExtra("EXTRA_CATEGORY",  category);
        startActivityForResult(intent, 111);
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == 111) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // only when ChangeActivity return and save. then this code will reach.
                 String result = data.getStringExtra("result");

                // A missing extra keeps the current category, so a result without it changes
                // nothing.
                category = data.getIntExtra("EXTRA_CATEGORY",  category); // if not get any value. use the current value.

                AppDatabase database = AppDatabase.getInstance(this);
                // The label comes from the category number, while the icon comes from the type
                // row's iconAt.
                ItemType itemType = database.itemTypeDao().findById(category);
                categoryInput.setText(IconNameResolver.getName(category) );
                categoryIcon.setImageResource(IconNameResolver.getIconResource(itemType.iconAt));

            }
        }
    }



    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Logger.debug( " onBackPressed()  do not thing");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        Logger.debug("%s.onCreate() ", getClass().getSimpleName() );

        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_save_edit);

        ConstraintLayout root = findViewById(R.id.saveEditActivity);
        // Apply the insets
        EdgeToEdgeHelper.getInstance().applyInsets(activity, root);
        helper = new ActivityHelper(activity);
        helper.setUp();

        // for consent
        ConsentHelper consentHelper = new ConsentHelper(activity, helper);


        latitudeInput = (EditText)findViewById(R.id.latitudeInput);
        longitudeInput = (EditText)findViewById(R.id.longitudeInput);
        addressInput = (EditText)findViewById(R.id.addressInput);
        nameInput = (EditText)findViewById(R.id.nameInput);
        categoryInput = (EditText)findViewById(R.id.category);
        categoryIcon = (ImageView)findViewById(R.id.categoryIcon);



        Intent intent = getIntent();



        // Without the extra, itemId stays -1 and the new-entry branch runs.
        itemId = intent.getIntExtra("EXTRA_DATA_ITEM_ID", itemId);


        if(itemId != -1){
            // get the db information and set the input.
            LocationDao dao = AppDatabase.getInstance(this).locationDao();

            // load the item with this id
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dataitem WHERE itemId  = ?", 1);
            query.bindLong(1, itemId);
            RoomDatabase roomDatabase = (RoomDatabase) dao.database;
            // Room's guard against running this blocking query inside a suspending transaction.
            roomDatabase.assertNotSuspendingTransaction();
            // Runs synchronously on the calling thread, which is the main thread in onCreate.
            Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
            LocationItem item;
            try {
                // Each index is found by column name, and a missing column throws before any row
                // is read.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemTypeID");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                int addressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                int accuracyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                int syncColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
                int pinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isPin");
                int modifyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastModify");
                int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                // Only the first row is used. isSync and isPin are stored as integers, and any
                // nonzero value reads as true.
                if (cursor.moveToFirst()) {
                    item = new LocationItem(
                            cursor.getInt(idColumn),
                            cursor.getInt(typeColumn),
                            cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn),
                            cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn),
                            cursor.getDouble(latitudeColumn),
                            cursor.getDouble(longitudeColumn),
                            cursor.getFloat(accuracyColumn),
                            cursor.getInt(syncColumn) != 0,
                            cursor.getInt(pinColumn) != 0,
                            cursor.getLong(modifyColumn),
                            cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn));
                } else {
                    item = null;
                }
            } finally {
                // The finally block closes the cursor and releases the query even if reading a row
                // throws.
                cursor.close();
                query.release();
            }

            if (item != null) {
                latitudeInput.setText(Double.toString(item.latitude));

                longitudeInput.setText(Double.toString(item.longitude));
                addressInput.setText( item.address);
                nameInput.setText( item.itemName);
                categoryInput.setText( IconNameResolver.getName(item.itemTypeId) );
                // category takes the stored type, so a save without changes writes the same
                // itemTypeId back.
                category = item.itemTypeId;
                // The icon index comes from LocationTypes.iconIndexOf on the whole item, not from
                // itemTypeId directly.
                int itemTypeId = LocationTypes.iconIndexOf(activity, item);
                categoryIcon.setImageResource(IconNameResolver.getIconResource(itemTypeId));
            }else{
                // data changed. and we cannot find this item in the database.
                latitudeInput.setText("");
                longitudeInput.setText("");
                addressInput.setText("");
                nameInput.setText("");
                categoryInput.setText("");
                String message = activity.getResources().getString(R.string.data_changed);
                activity.runOnUiThread(new ToastRunnable(activity, message, 0));
            }
        }else {


        // get the input
            String latitude = intent.getStringExtra("EXTRA_LATITUDE");
            // Each extra may be missing. A null one leaves that field as the layout set it.
            String longitude = intent.getStringExtra("EXTRA_LONGITUDE");
            String address = intent.getStringExtra("EXTRA_ADDRESS");

            // set the input
            if (latitude != null) {
                latitudeInput.setText(latitude.trim());
            }
            if (longitude != null) {
                longitudeInput.setText(longitude.trim());
            }
            if (address != null)
                addressInput.setText(address.trim());
            nameInput.setText("");
            // A new entry starts on category 0, both in the label and the icon.
            categoryInput.setText( IconNameResolver.getName(0));
            categoryIcon.setImageResource(IconNameResolver.getIconResource(0));
            category = DEFAULT_CATEGORY;  // just for default
        }


        // Each field gets its own watcher, told apart by 0 for latitude and 1 for longitude.
        latitudeInput.addTextChangedListener( new InputTextWatcher(this, 0));
        longitudeInput.addTextChangedListener( new InputTextWatcher(this, 1));
    }


    /**
     * Saves the form as a new row or an update, then shows a confirmation dialog. Latitude,
     * longitude and name must be non-empty, and each empty case returns early with a message. A
     * coordinate that Double.parseDouble can't read returns early with the coordinates' message.
     */
    public void save(View view) {
        Logger.debug( " save()");

        // get the input
        String latitude = latitudeInput.getText().toString().trim();
        String longitude = longitudeInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String cate = categoryInput.getText().toString().trim();



        // validation input
        if(latitude.length() <1 || longitude.length() <1) {
            Activity activity = this.activity;
            activity.runOnUiThread(new ToastRunnable(activity, "Please in latitude or longitude", 0));

            return;
        }
        try {
            // Parsed only to check them. "12.5" passes, while "12,5" throws NumberFormatException
            // and gets the same message.
            Double.parseDouble(latitude);
            Double.parseDouble(longitude);
        } catch (NumberFormatException e) {
            activity.runOnUiThread(new ToastRunnable(activity, "Please in latitude or longitude", 0));
            return;
        }

        // The name is checked only after both coordinates are valid, so at most one message shows
        // per tap.
        if(name.length()==0) {
            Logger.debug( "name is empty");
            Toast.makeText(this, "Please in put name.", Toast.LENGTH_LONG).show();
            return;
        }

        AppDatabase database = AppDatabase.getInstance(this);
        LocationDao itemDao = database.locationDao();

        String message = "";
        if(itemId == -1) {
            // make new item
            Logger.debug( "insert to database itemId :" + itemId + " name:" + name + ", itemTypeID:" + category + "  category:" + cate);


            double doubleLatitude = Double.parseDouble(latitude);
            double doubleLongitude = Double.parseDouble(longitude);
            // Milliseconds since the epoch, stored as lastModify.
            long time = new Date().getTime();
            // A one-element array, because the DAO's insertionAdapter.insert is called with an
            // array here.
            LocationItem[] items = new LocationItem[1];
            LocationItem item = new LocationItem();
            item.itemTypeId = category;
            item.itemName = name;
            item.address = address;
            item.latitude = doubleLatitude;
            item.longitude = doubleLongitude;
            // New rows start with accuracy 0, not synced, not pinned and an empty note.
            item.accuracy = 0f;
            item.isSync = false;
            item.isPin = false;
            item.lastModify = time;
            item.note = "";
            items[0] = item;

            // insert the new item inside a transaction
            RoomDatabase roomDatabase = (RoomDatabase) itemDao.database;
            roomDatabase.assertNotSuspendingTransaction();
            // endTransaction commits only if setTransactionSuccessful ran. If insert throws, the
            // insert is rolled back and the exception still leaves save.
            roomDatabase.beginTransaction();
            try {
                itemDao.insertionAdapter.insert(items);
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
            message = "Save new data success.";
        }else{
            // save update
            Logger.debug( "save update to database itemId :" + itemId + " name:" + name + ", category:" + cate);

            int[] idArray = {itemId};

            // load the items with these ids
            RoomDatabase roomDatabase = (RoomDatabase) itemDao.database;
            StringBuilder sql = new StringBuilder();
            // The IN list gets one placeholder, so the finished SQL is "SELECT * FROM dataitem
            // WHERE itemId IN (?)", bound to itemId.
            sql.append("SELECT * FROM dataitem WHERE itemId IN (");
            StringUtil.appendPlaceholders(sql, 1);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(")").toString(), 1);
            query.bindLong(1, idArray[0]);
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
            ArrayList<LocationItem> itemlist;
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemTypeID");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                int addressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                int accuracyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                int syncColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSync");
                int pinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isPin");
                int modifyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastModify");
                int noteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                // Sized from the row count. The loop reads every row, but only the first is used
                // below.
                itemlist = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    itemlist.add(new LocationItem(
                            cursor.getInt(idColumn),
                            cursor.getInt(typeColumn),
                            cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn),
                            cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn),
                            cursor.getDouble(latitudeColumn),
                            cursor.getDouble(longitudeColumn),
                            cursor.getFloat(accuracyColumn),
                            cursor.getInt(syncColumn) != 0,
                            cursor.getInt(pinColumn) != 0,
                            cursor.getLong(modifyColumn),
                            cursor.isNull(noteColumn) ? null : cursor.getString(noteColumn)));
                }
            } finally {
                cursor.close();
                query.release();
            }



            Logger.debug( "Query return of itemId:" + itemId + "  get number of item   size:" + itemlist.size());
            // Only name, coordinates, address and type are replaced. accuracy, isSync, isPin,
            // lastModify and note keep their stored values.
            if(itemlist.size() >0) {

                // change some information
                LocationItem item = itemlist.get(0);
                item.itemName = nameInput.getText().toString().trim();
                // Parsing again is safe to reach here, because the same trimmed text passed the
                // parse check above.
                item.latitude = Double.parseDouble( latitudeInput.getText().toString().trim());
                item.longitude = Double.parseDouble( longitudeInput.getText().toString().trim());
                item.address = addressInput.getText().toString().trim();
                item.itemTypeId = category;

                // Unlike the insert path, the update goes through the DAO's own update method with
                // no explicit transaction here.
                itemDao.update( new LocationItem[]{item});

                message = "Save update data success.";

            } else {
                // The row was deleted after this screen loaded it, so nothing is written and the
                // data_changed text is shown.
                message = activity.getResources().getString(R.string.data_changed);
            }
        }

        // The dialog opens in all three outcomes: new row, updated row, or missing row.
        ActionDialogBuilder builder = new ActionDialogBuilder(activity);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Save";
        params.message = message;
        params.iconId = R.drawable.ic_outline_navigate_next_24;
        // Code 1 and this activity are handed to the listener that handles the "Yes" button.
        DialogActionListener listener = new DialogActionListener(1, this);
        params.positiveButtonText = "Yes";
        params.positiveButtonListener = listener;
        builder.create().show();
    }


}
