/*
 * Handles dialog button clicks in two modes fixed by the constructor. In mode 0 it holds a
 * ListLocationActivity and a LocationItem: a click runs the item through the DAO's write adapter
 * inside one database transaction, then reloads the list and dismisses the dialog. In mode 1 it
 * holds an ActivityHolder and a string, and a click opens the system share chooser with that
 * string as plain text. The two fields swap roles between modes, so every cast in onClick depends
 * on which constructor built the instance.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralsatec.savelocation.ListLocationActivity;
import com.ralsatec.savelocation.database.AppDatabase;

import app.dataitem.DataItemWriteAdapter;
import app.dataitem.LocationDao;

import app.model.LocationItem;

import androidx.room.RoomDatabase;

import ui.ActivityHolder;
import ui.IntentLauncher;

import host.AppHost;

// Confirm and share
public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * The activity in mode 0, the text to share in mode 1.
     */
    public final Object payload;
    /**
     * The item to write in mode 0, the holder in mode 1.
     */
    public final Object data;
    public final int kind;

    public DialogActionListener(ListLocationActivity listLocationActivity, LocationItem locationItem) {
        this.kind = 0;
        this.payload = listLocationActivity;
        this.data = locationItem;
    }

    public DialogActionListener(ActivityHolder activityHolder, String str) {
        this.kind = 1;
        this.data = activityHolder;
        this.payload = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index i is ignored, so the listener acts the same for whichever
        // button it is attached to.
        switch (this.kind) {
            case 0: {
                ListLocationActivity listLocationActivity = (ListLocationActivity) this.payload;
                LocationDao locationDao = AppDatabase.getInstance(listLocationActivity.activity).locationDao();
                LocationItem locationItem = (LocationItem) this.data;
                RoomDatabase databaseConnection = (RoomDatabase) locationDao.database;
                // The write sits between beginTransaction and endTransaction. If bind or
                // executeUpdateDelete throws, endTransaction runs without setTransactionSuccessful
                // and the change is rolled back.
                databaseConnection.beginTransaction();
                databaseConnection.assertNotSuspendingTransaction();
                try {
                    DataItemWriteAdapter dataItemWriteAdapter = (DataItemWriteAdapter) locationDao.writer;
                    androidx.sqlite.db.SupportSQLiteStatement acquire = dataItemWriteAdapter.acquire();
                    try {
                        dataItemWriteAdapter.bind(acquire, locationItem);
                        acquire.executeUpdateDelete();
                    } finally {
                        // release runs even when the statement fails, so the acquired statement
                        // always goes back to the adapter.
                        dataItemWriteAdapter.release(acquire);
                    }
                    databaseConnection.setTransactionSuccessful();
                } finally {
                    databaseConnection.endTransaction();
                }
                // The reload runs only after the transaction has ended, so it sees the committed
                // state. An exception above skips both the reload and the dismiss.
                listLocationActivity.reloadItems();
                dialogInterface.dismiss();
                return;
            }
            default: {
                ActivityHolder activityHolder = (ActivityHolder) this.data;
                String str = (String) this.payload;
                IntentLauncher intentLauncher = AppHost.SHARED.launcher;
                // createChooser wraps the ACTION_SEND intent, so the user picks the target app
                // each time.
                Intent createChooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", str), "Share via");
                IntentLauncher.startActivity(activityHolder.activity, createChooser);
                return;
            }
        }
    }
}
