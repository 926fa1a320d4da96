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

import e.b_2;
import e.h_2;

import java.util.ArrayList;
import java.util.Date;

import k0.u_2;
import k0.v_2;

import l3.d_2;

/**
 * Screen for creating a new location or editing a stored one. itemId decides the mode: -1 means
 * new, and any other value is the id of the row being edited.
 */
public class SaveEditActivity extends h_2 {


    public SaveEditActivity  activity = null;
    public ActivityHelper helper = null;

    /**
     * The -1 sentinel is checked both in onCreate and in save(), so changing it here means
     * changing both checks.
     */
    public int itemId = -1;
    public static final int DEFAULT_CATEGORY = 0;
    /**
     * Holds the item type id the item will be saved with. It is set in onCreate, replaced by the
     * ChangeActivity result, and read only by save().
     */
    public int category = DEFAULT_CATEGORY;

    public EditText latitudeInput = null;
    public EditText longitudeInput = null;
    public EditText addressInput = null;
    public EditText nameInput = null;
    public EditText categoryInput = null;
    public ImageView categoryIcon = null;

    public void back(View view) {
        d_2.a( " go_MapActivity()");
        onBackPressed();
    }
    public void change(View view) {
        d_2.a( " change()");
        Intent intent = new Intent(activity, ChangeActivity.class);
        intent.putExtra("EXTRA_DATA_ITEM_ID",  itemId);
        intent.putExtra("EXTRA_CATEGORY",  category);
        // The request code 111 must match the check in onActivityResult, or the chosen category is
        // ignored.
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

                category = data.getIntExtra("EXTRA_CATEGORY",  category); // if not get any value. use the current value.

                AppDatabase database = AppDatabase.getInstance(this);
                // The name comes straight from the category id, while the icon goes through the
                // stored item type's iconId.
                ItemType itemType = database.itemTypeDao().findById(category);
                categoryInput.setText(IconNameResolver.nameOf(category) );
                categoryIcon.setImageResource(IconNameResolver.iconOf(itemType.iconId));

            }
        }
    }



    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        d_2.a( " onBackPressed()  do not thing");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        d_2.a("%s.onCreate() ", getClass().getSimpleName() );

        setContentView(R.layout.activity_save_edit);

        ConstraintLayout root = findViewById(R.id.saveEditActivity);
        // Apply the insets
        EdgeToEdgeHelper.getInstance().apply(activity, root);
        helper = new ActivityHelper(activity);
        helper.setup();

        // for consent
        ConsentHelper consentHelper = new ConsentHelper(activity, helper);


        latitudeInput = (EditText)findViewById(R.id.latitudeInput);
        longitudeInput = (EditText)findViewById(R.id.longitudeInput);
        addressInput = (EditText)findViewById(R.id.addressInput);
        nameInput = (EditText)findViewById(R.id.nameInput);
        categoryInput = (EditText)findViewById(R.id.category);
        categoryIcon = (ImageView)findViewById(R.id.categoryIcon);



        Intent intent = getIntent();



        itemId = intent.getIntExtra("EXTRA_DATA_ITEM_ID", itemId);


        // Edit mode. If the row has vanished, the fields are cleared and itemId is kept, so save()
        // takes the update path and reports data_changed again.
        if(itemId != -1){
            // get the db information and set the input.
            LocationDao dao = AppDatabase.getInstance(this).locationDao();

            // load the item with this id
            v_2 query = v_2.j("SELECT * FROM dataitem WHERE itemId  = ?", 1);
            query.k(itemId, 1);
            u_2 roomDatabase = (u_2) dao.database;
            roomDatabase.b();
            Cursor cursor = W1.c.z(roomDatabase, query);
            LocationItem item;
            try {
                int idColumn = V1.d_2.r(cursor, "itemId");
                int typeColumn = V1.d_2.r(cursor, "itemTypeID");
                int nameColumn = V1.d_2.r(cursor, "itemName");
                int addressColumn = V1.d_2.r(cursor, "address");
                int latitudeColumn = V1.d_2.r(cursor, "latitude");
                int longitudeColumn = V1.d_2.r(cursor, "longitude");
                int accuracyColumn = V1.d_2.r(cursor, "accuracy");
                int syncColumn = V1.d_2.r(cursor, "isSync");
                int pinColumn = V1.d_2.r(cursor, "isPin");
                int modifyColumn = V1.d_2.r(cursor, "lastModify");
                int noteColumn = V1.d_2.r(cursor, "note");
                // Only the first matching row is read. An empty result leaves item null.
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
                // The cursor is closed in finally, so it is released even when a column lookup or
                // read throws.
                cursor.close();
                query.m();
            }

            if (item != null) {
                // Double.toString can give exponent form, for example 0.0001 becomes "1.0E-4".
                // Double.parseDouble in save() reads that form back.
                latitudeInput.setText(Double.toString(item.latitude));

                longitudeInput.setText(Double.toString(item.longitude));
                addressInput.setText( item.address);
                nameInput.setText( item.itemName);
                categoryInput.setText( IconNameResolver.nameOf(item.itemTypeId) );
                category = item.itemTypeId;
                // The icon is picked from LocationTypes.typeOf, not from itemTypeId directly, so
                // it can differ from the type named in categoryInput.
                int itemTypeId = LocationTypes.typeOf(activity, item);
                categoryIcon.setImageResource(IconNameResolver.iconOf(itemTypeId));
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
            categoryInput.setText( IconNameResolver.nameOf(0));
            categoryIcon.setImageResource(IconNameResolver.iconOf(0));
            // Type 0 matches the name and icon shown just above, so the screen and the saved value
            // agree.
            category = DEFAULT_CATEGORY;  // just for default
        }


        // The watchers are added after the fields are filled, so the setText calls above do not
        // reach them.
        latitudeInput.addTextChangedListener( new InputTextWatcher(this, 0));
        longitudeInput.addTextChangedListener( new InputTextWatcher(this, 1));
    }


    /**
     * Saves the form as a new row or an update, then shows a confirmation dialog. Latitude,
     * longitude and name must be non-empty, and each empty case returns early with a message. Only
     * emptiness is checked here. The coordinates are parsed with Double.parseDouble, which throws
     * on text that is not a number.
     */
    public void save(View view) {
        d_2.a( " save()");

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

        if(name.length()==0) {
            d_2.a( "name is empty");
            Toast.makeText(this, "Please in put name.", Toast.LENGTH_LONG).show();
            return;
        }

        AppDatabase database = AppDatabase.getInstance(this);
        LocationDao itemDao = database.locationDao();

        String message = "";
        if(itemId == -1) {
            // make new item
            d_2.a( "insert to database itemId :" + itemId + " name:" + name + ", itemTypeID:" + category + "  category:" + cate);


            double doubleLatitude = Double.parseDouble(latitude);
            double doubleLongitude = Double.parseDouble(longitude);
            // lastModify is stored as milliseconds since the epoch.
            long time = new Date().getTime();
            LocationItem[] items = new LocationItem[1];
            LocationItem item = new LocationItem();
            item.itemTypeId = category;
            item.itemName = name;
            item.address = address;
            item.latitude = doubleLatitude;
            item.longitude = doubleLongitude;
            // New items start with accuracy 0, not synced, not pinned, and an empty note.
            item.accuracy = 0f;
            item.isSync = false;
            item.isPin = false;
            item.lastModify = time;
            item.note = "";
            items[0] = item;

            // insert the new item inside a transaction
            u_2 roomDatabase = (u_2) itemDao.database;
            roomDatabase.b();
            roomDatabase.c();
            try {
                ((M0.b_2) itemDao.insertionAdapter).f(items);
                roomDatabase.o();
            } finally {
                roomDatabase.l();
            }
            message = "Save new data success.";
        }else{
            // save update
            d_2.a( "save update to database itemId :" + itemId + " name:" + name + ", category:" + cate);

            // One id, so the IN list is built with exactly one placeholder to match the single
            // bound value.
            int[] idArray = {itemId};

            // load the items with these ids
            u_2 roomDatabase = (u_2) itemDao.database;
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM dataitem WHERE itemId IN (");
            V1.d_2.d(1, sql);
            v_2 query = v_2.j(sql.append(")").toString(), 1);
            query.k(idArray[0], 1);
            roomDatabase.b();
            Cursor cursor = W1.c.z(roomDatabase, query);
            ArrayList<LocationItem> itemlist;
            try {
                int idColumn = V1.d_2.r(cursor, "itemId");
                int typeColumn = V1.d_2.r(cursor, "itemTypeID");
                int nameColumn = V1.d_2.r(cursor, "itemName");
                int addressColumn = V1.d_2.r(cursor, "address");
                int latitudeColumn = V1.d_2.r(cursor, "latitude");
                int longitudeColumn = V1.d_2.r(cursor, "longitude");
                int accuracyColumn = V1.d_2.r(cursor, "accuracy");
                int syncColumn = V1.d_2.r(cursor, "isSync");
                int pinColumn = V1.d_2.r(cursor, "isPin");
                int modifyColumn = V1.d_2.r(cursor, "lastModify");
                int noteColumn = V1.d_2.r(cursor, "note");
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
                query.m();
            }



            d_2.a( "Query return of itemId:" + itemId + "  get number of item   size:" + itemlist.size());
            // No row means the item was removed since this screen loaded. The dialog then shows
            // data_changed instead of a success message.
            if(itemlist.size() >0) {

                // change some information
                LocationItem item = itemlist.get(0);
                // Only name, coordinates, address and type are overwritten. Accuracy, sync, pin,
                // lastModify and note keep their stored values.
                item.itemName = nameInput.getText().toString().trim();
                item.latitude = Double.parseDouble( latitudeInput.getText().toString().trim());
                item.longitude = Double.parseDouble( longitudeInput.getText().toString().trim());
                item.address = addressInput.getText().toString().trim();
                item.itemTypeId = category;

                itemDao.update( new LocationItem[]{item});

                message = "Save update data success.";

            } else {
                message = activity.getResources().getString(R.string.data_changed);
            }
        }

        // The same dialog is shown for every outcome, with a single "Yes" button handled by
        // DialogActionListener with code 1.
        H.h_2 builder = new H.h_2(activity);
        b_2 params = (b_2) builder.l;
        params.e = "Save";
        params.g = message;
        params.c = R.drawable.ic_outline_navigate_next_24;
        DialogActionListener listener = new DialogActionListener(1, this);
        params.h = "Yes";
        params.i = listener;
        builder.a().show();
    }


}
