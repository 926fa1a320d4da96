/*
 * Binds saved location items to list rows. Each row shows an icon picked from the item's type, the
 * name, the address, the last-modified date and the pin state, and gets fresh click listeners on
 * every bind. The listeners either send an action code to the shared ButtonListener with the row
 * index and itemId, or open the row's detail section through DataItemViewHolder.showDetail.
 * selectedHolder is state shared with the view holders, so that opening one row's detail can
 * collapse the row opened before.
 */
package app.dataitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.ButtonListener;
import app.types.LocationTypes;
import app.icons.IconNameResolver;
import androidx.recyclerview.widget.RecyclerView;
import com.ralsatec.savelocation.R;
import logging.Logger;
import app.model.LocationItem;
import app.consent.DateFormats;

import java.util.ArrayList;
import java.util.Date;

/**
 * Binds LocationItem rows. context, items and listener are public fields read directly by getItemCount() and onBindViewHolder(),
 * so they must be set before the list binds.
 */
public final class DataItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Resolves to "CKH_DataItemAdapter"; DataItemViewHolder logs under it too.
     */
    public static final String TAG = "CKH" + "_" + DataItemAdapter.class.getSimpleName();

    public Context context;
    /**
     * Raw list; onBindViewHolder casts each element to LocationItem, so an element of any other
     * type throws ClassCastException when its row binds.
     */
    public ArrayList items;
    public ButtonListener listener;
    /**
     * Holder whose detail layout showDetail last opened; showDetail hides it before opening
     * another and then stores itself here.
     */
    public DataItemViewHolder selectedHolder;
    /**
     * Action codes sent as the third argument of ButtonListener.onButtonClick:
     * VisibilityClickListener sends SHOWLAYOUT or HIDELAYOUT, and StatusClickListener maps its
     * kinds 0 to 4 to DELETE, SHARE, MAP, DIAL and MORE, with any other kind sending SYNC.
     */
    public static final int ACTION_SHOWLAYOUT = 0;
    public static final int ACTION_HIDELAYOUT =8;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_SHARE = 2;
    public static final int ACTION_MAP = 3;
    public static final int ACTION_DIAL=4;
    public static final int ACTION_SYNC=5;
    public static final int ACTION_MORE=6;
    public static final int NO_SELECTION = -1;

    @Override
    public final int getItemCount() {
        int count = this.items.size();
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int itemIndex) {
        DataItemViewHolder viewHolder = (DataItemViewHolder) holder;
        LocationItem myItem = (LocationItem) items.get(itemIndex);
        // The type index from LocationTypes picks the drawable through IconNameResolver.
        int type = LocationTypes.iconIndexOf(context,myItem);
        viewHolder.iconView.setImageResource(IconNameResolver.getIconResource(type));
        viewHolder.titleView.setText(myItem.itemName);
        viewHolder.subtitleView.setText(myItem.address);
        // Date(long) treats lastModify as epoch milliseconds; the static DateFormats.dateFormat
        // turns it into text.
        viewHolder.dateView.setText(DateFormats.dateFormat.format(new Date(myItem.lastModify)));
        // INVISIBLE rather than GONE keeps the check icon's space, so pinned and unpinned rows lay
        // out alike.
        if (myItem.isPin){
            viewHolder.statusIcon.setImageResource(R.drawable.check_circle_1);
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.statusIcon.setImageResource(R.drawable.unchecked);
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        Logger.log("DataItem " + " " + itemIndex + "  " + myItem.itemName);


        // Listeners are rebuilt on every bind, so a recycled holder's clicks report the index and
        // item of its latest bind, not the row it showed first.
        viewHolder.editIcon.setOnClickListener(new VisibilityClickListener(this, itemIndex, myItem, viewHolder,0));
        // Kinds 0 to 4 map to delete, share, map, dial and more; statusIcon's kind 5 falls to the
        // default branch and sends ACTION_SYNC.
        viewHolder.deleteIcon.setOnClickListener(new StatusClickListener(this, itemIndex, myItem,0));
        viewHolder.shareIcon.setOnClickListener(new StatusClickListener(this, itemIndex, myItem,1));
        viewHolder.mapIcon.setOnClickListener(new StatusClickListener(this, itemIndex, myItem,2));
        viewHolder.callIcon.setOnClickListener(new StatusClickListener(this, itemIndex, myItem,3));
        viewHolder.moreIcon.setOnClickListener(new StatusClickListener(this, itemIndex, myItem,4));
        viewHolder.statusIcon.setOnClickListener(new StatusClickListener(this, itemIndex, myItem,5));


        // Kind 1 reports ACTION_HIDELAYOUT, but the listener still calls showDetail afterwards.
        viewHolder.actionLayout.setOnClickListener(new VisibilityClickListener(this, itemIndex, myItem, viewHolder,1));

        // Title and icon open the detail row directly, without telling the ButtonListener.
        viewHolder.titleView.setOnClickListener(new PositionClickListener(viewHolder, itemIndex,1));
        viewHolder.iconView.setOnClickListener(new PositionClickListener(viewHolder, itemIndex,0));

        if (NO_SELECTION == itemIndex) {
            viewHolder.showDetail(itemIndex);
        }
        // Each bind of row 0 stores its holder as selectedHolder, so the next showDetail hides row
        // 0's detail layout instead of one opened earlier.
        if (itemIndex == 0) {
            selectedHolder = viewHolder;
        }

    }

    //Method to inflate and return the proper layout resource.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are built for it.
        View view = inflater.inflate(R.layout.dataitem_listview, parent, false);
        return new DataItemViewHolder(this, view);
    }


}
