/*
 * Lists the stored item types in a single-column RecyclerView and sends the chosen type's ID back
 * to the activity that started this one. onCreate reads every ItemType row through ItemTypeDao and
 * gives the list to a TypeItemAdapter. The adapter's listener is this activity, so row button
 * presses arrive in onButtonClick. The empty view or the list is shown depending on the row count.
 * Only button index 0 ends the screen: it sets RESULT_OK, puts the type ID in EXTRA_CATEGORY and
 * finishes.
 */
package com.ralsatec.savelocation;

import app.insets.EdgeToEdgeHelper;

import app.consent.ConsentHelper;

import app.helpers.ActivityHelper;

import app.dataitem.ItemTypeDao;
import app.dataitem.TypeItemAdapter;

import core.ButtonListener;

import app.model.ItemType;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.savelocation.database.AppDatabase;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import logging.Logger;

public class ChangeActivity extends AppCompatActivity implements ButtonListener {

    // UI
    public TextView emptyView = null;
    public RecyclerView recyclerView;

    // Data
    public ArrayList items = null;

    // Helper
    public ActivityHelper helper = null;

    /**
     * Set to this in onCreate, then used both as the Context for helpers and views and as the
     * adapter's ButtonListener.
     */
    public ChangeActivity activity = null;


    // ==========================================
    // Lifecycle
    // ==========================================


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Logger.debug("%s.onCreate() ", this.getClass().getSimpleName());

        //set ui
        setContentView(R.layout.activity_change);

        ConstraintLayout root = findViewById(R.id.main);
        // Window insets are applied to the root ConstraintLayout with id main, so the layout must
        // contain that view.
        EdgeToEdgeHelper.getInstance().applyInsets(activity, root);

        // set helper
        helper = new ActivityHelper(activity);
        helper.setUp();

        ConsentHelper consentHelper = new ConsentHelper(activity, helper);

        // set data
        emptyView = findViewById(R.id.empty_view);
        AppDatabase database = AppDatabase.getInstance(this);
        ItemTypeDao locationTypeDao = database.itemTypeDao();
        items = null;
        // The DAO returns a raw ArrayList, so the logging loop and the adapter treat each element
        // as an ItemType by cast; a non-ItemType element would throw ClassCastException in the
        // loop below.
        items = locationTypeDao.getAll();// get data from database

        recyclerView = findViewById(R.id.recycler_view_change);

        // With a span count of 1 the grid lays out one item per row, so it acts as a plain
        // vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //LOG
        for (Object item : items) {
            ItemType typeItem = (ItemType) item;
            Log.d("ACME_ChangeActivity", "typeItem.itemTypeName :" + typeItem.itemTypeName);
        }

        // create adapter
        TypeItemAdapter adapter = new TypeItemAdapter();
        // The adapter starts with no held view holder and with position 0 as its selected
        // position.
        adapter.selectedHolder = null;
        adapter.selectedPosition = 0;
        adapter.items = items;
        adapter.context = activity;
        // Makes this activity receive the adapter's button clicks in onButtonClick.
        adapter.listener = activity;
        recyclerView.setAdapter(adapter);

        // set ui size zero item
        if (items.size() > 0) {
            // Exactly one of the two views is visible: one or more rows shows the list, and zero
            // rows shows the empty view instead.
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }


    //callback from ButtonListener
    @Override
    public final void onButtonClick(int position, int itemTypeID, int buttonIndex) {
        Log.d("ACME_ChangeActivity", " onClick()  position:" + position + "  itemId:" + itemTypeID + "  button:" + buttonIndex);
        // Button index 0 is the only one acted on here; any other index is logged and ignored.
        if (buttonIndex == 0) {
            Log.d("ACME_ChangeActivity", " BUTTON_GO  position:" + position + "  itemId:" + itemTypeID);
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            // The extra is added to the same Intent object that was just passed to setResult, and
            // the caller reads the chosen type ID from EXTRA_CATEGORY.
            returnIntent.putExtra("EXTRA_CATEGORY", itemTypeID);
            finish();
        }
    }
}
