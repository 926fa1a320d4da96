/*
 * Handles clicks on a type row's icon, table, title or check image. It reports
 * DataItemAdapter.ACTION_SHOWLAYOUT with the position and itemTypeID to the TypeItemAdapter's
 * ButtonListener, then moves the highlight with TypeItemViewHolder.selectItem. Since the listener
 * runs first, during its callback the adapter's selectedPosition and selectedHolder still name the
 * earlier selection.
 */
package app.dataitem;

import android.view.View;

import app.model.ItemType;

// Listener ---------------------------------------------

public final class TypeItemClickListener implements View.OnClickListener {

        public final int kind;
        public final TypeItemAdapter adapter;
        public final int position;
        public final ItemType item;

        /**
         * The holder from the same bind, so the highlight goes to the row that was tapped.
         */
        public final TypeItemViewHolder holder;

        public TypeItemClickListener(TypeItemAdapter adapter, int position, ItemType item,TypeItemViewHolder holder , int kind) {
            this.kind = kind;
            this.adapter = adapter;
            this.position = position;
            this.item = item;

            this.holder = holder;
        }
    @Override
    public final void onClick(View v) {
            // Every kind reports the click and selects the row.
            switch (kind) {
                case 0:
                    // The action code comes from DataItemAdapter; every kind sends 0.
                    adapter.listener.onButtonClick(position, item.itemTypeID,DataItemAdapter.ACTION_SHOWLAYOUT);
                    holder.selectItem(position);
                    break;
                case 1:
                    adapter.listener.onButtonClick(position, item.itemTypeID,DataItemAdapter.ACTION_SHOWLAYOUT);
                    holder.selectItem(position);
                    break;
                case 2:
                    adapter.listener.onButtonClick(position, item.itemTypeID,DataItemAdapter.ACTION_SHOWLAYOUT);
                    holder.selectItem(position);
                    break;
                default:
                    adapter.listener.onButtonClick(position, item.itemTypeID,DataItemAdapter.ACTION_SHOWLAYOUT);
                    holder.selectItem(position);
            }

    }

    }
