package app.dataitem;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import core.ButtonListener;
import app.icons.IconNameResolver;
import androidx.recyclerview.widget.RecyclerView;
import com.ralsatec.savelocation.R;
import app.model.ItemType;

import java.util.ArrayList;

 /**
  * Binds ItemType rows with alternating backgrounds. context, items and listener must be set before
  * binding.
  */
 public final class TypeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "CKH" + "_" + TypeItemAdapter.class.getSimpleName();
    public static final int NO_SELECTION = -1;
    public Context context;
    public ArrayList items;
    public int selectedPosition;
    public TypeItemViewHolder selectedHolder;

     public ButtonListener listener;
    @Override
    public final int getItemCount() {
        int count = this.items.size();
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int itemId) {
        TypeItemViewHolder viewHolder = (TypeItemViewHolder) holder;
        Context ctx = this.context;
        // itemId here is the adapter position, not a type id.
        ItemType myItemType = (ItemType) items.get(itemId);

        // checkView shows the type's icon, resolved from iconAt.
        viewHolder.checkView.setImageResource(IconNameResolver.getIconResource(myItemType.iconAt));
        viewHolder.titleView.setText(myItemType.itemTypeName);
        Log.d("DataItemAdaptor", itemId + "  " + myItemType.itemTypeName);
        // Even positions get the light background and odd ones the dark. For example, rows 0 and 2
        // are light and row 1 is dark.
        if (itemId % 2 == 0) {
            viewHolder.itemView.setBackgroundColor(ResourcesCompat.getColor(ctx.getResources(), R.color.typeitem_listView_background_light, null));
        } else {
            viewHolder.itemView.setBackgroundColor(ResourcesCompat.getColor(ctx.getResources(), R.color.typeitem_listView_background_dark, null));
        }

        // Listeners are created on every bind so they carry the current position and item.
        viewHolder.iconView.setOnClickListener(new TypeItemClickListener(this, itemId, myItemType, viewHolder, 0));
        viewHolder.detailTable.setOnClickListener(new TypeItemClickListener(this, itemId,myItemType,viewHolder,1));
        viewHolder.titleView.setOnClickListener(new TypeItemClickListener(this, itemId,myItemType,viewHolder,2));
        viewHolder.checkView.setOnClickListener(new TypeItemClickListener(this, itemId,myItemType,viewHolder,3));


        if (NO_SELECTION == itemId) {
            viewHolder.selectItem(itemId);
        }
        // While position 0 is the tracked one (at the start, or row 0 picked), binding row 0 keeps
        // its holder tracked, so the next selectItem repaints row 0's stripe even if it was never
        // highlighted. Another row's tracked selection stays.
        if (itemId == 0 && selectedPosition == 0) {
            selectedHolder = viewHolder;
            selectedPosition = 0;
        }
    }

    //Method to inflate and return the proper layout resource.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.typeitem_listview, parent, false);
        return new TypeItemViewHolder(this, view);
    }

}
