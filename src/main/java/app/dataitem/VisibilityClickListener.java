/*
 * Handles a location row's edit icon (kind 0) and action layout (any other kind). It reports
 * ACTION_SHOWLAYOUT or ACTION_HIDELAYOUT with the position and itemId to the adapter's
 * ButtonListener, then opens the row's detail through showDetail in both cases.
 */
package app.dataitem;

import android.view.View;

import app.model.LocationItem;

public final class VisibilityClickListener implements View.OnClickListener {
    public final int kind;
    public final DataItemAdapter adapter;
    public final int position;
    public final LocationItem item;
    public final DataItemViewHolder holder;

    public VisibilityClickListener(DataItemAdapter adapter, int position, LocationItem item, DataItemViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Sent before showDetail, so during the callback adapter.selectedHolder still
                // names the earlier open row.
                adapter.listener.onButtonClick(position, item.itemId,DataItemAdapter.ACTION_SHOWLAYOUT);
                holder.showDetail(position);
               break;
            default:
                adapter.listener.onButtonClick(position, item.itemId,DataItemAdapter.ACTION_HIDELAYOUT);
                holder.showDetail(position);
        }
    }

}
