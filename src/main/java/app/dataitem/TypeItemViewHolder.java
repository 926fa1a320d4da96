/*
 * Holds the icon, check image, title and table views of one type row and moves the selection
 * highlight between rows. selectItem treats the adapter's selectedHolder and selectedPosition as
 * shared state. It reads both to restore the old row's stripe using the same even-light, odd-dark
 * rule the adapter applies at bind, paints this row, and then overwrites both fields.
 */
package app.dataitem;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import androidx.recyclerview.widget.RecyclerView;
import com.ralsatec.savelocation.R;

public final class TypeItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final ImageView checkView;
        public TextView titleView = null;
        public TableLayout detailTable;
        public final TypeItemAdapter adapter;

        /**
         * All ids come from the typeitem_listview layout inflated by the adapter.
         */
        public TypeItemViewHolder(TypeItemAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            iconView = (ImageView) v.findViewById(R.id.typeicon);
            checkView = (ImageView) v.findViewById(R.id.typecheck);
            titleView = (TextView) v.findViewById(R.id.typename);
            detailTable = (TableLayout) v.findViewById(R.id.typelayout);
        }

        // Restores the previous selection's row color by its position's parity, then highlights this row.
        public final void selectItem(final int selectPosition) {
            Log.d(TypeItemAdapter.TAG, "selectedItem() : View.VISIBLE ");
            if (adapter.selectedHolder != null) {
                View itemView = adapter.selectedHolder.itemView;
                int tableBackColor;
                // For example, position 3 gives 1 (dark) and 0 gives 0 (light); Java's remainder
                // keeps the sign, so -1 gives -1 and takes the dark branch.
                if (adapter.selectedPosition % 2 == 0) {
                    tableBackColor = ResourcesCompat.getColor(adapter.context.getResources(), R.color.typeitem_listView_background_light, null);
                }else{
                    tableBackColor = ResourcesCompat.getColor(adapter.context.getResources(), R.color.typeitem_listView_background_dark, null);
                }
                itemView.setBackgroundColor(tableBackColor);
            }
            // The same selected color resource the location list uses.
            int tableBackColor = ResourcesCompat.getColor(adapter.context.getResources(), R.color.dataitem_listView_background_selected, null);
            this.itemView.setBackgroundColor(tableBackColor);
            // Both fields are written after the repaint, so the old values were read above.
            adapter.selectedHolder = this;
            adapter.selectedPosition = selectPosition;
        }
    }
