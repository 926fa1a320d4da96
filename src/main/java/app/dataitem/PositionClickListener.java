/*
 * Click handler for a location row's title or icon that opens that row's detail section through
 * DataItemViewHolder.showDetail. Unlike StatusClickListener and VisibilityClickListener, it never
 * calls the adapter's ButtonListener.
 */
package app.dataitem;

import android.view.View;

// Listener ---------------------------------------------

public final class PositionClickListener implements View.OnClickListener {

        public final int kind;
        public final DataItemViewHolder holder;
        /**
         * The index from the bind that created this listener, passed unchanged to showDetail.
         */
        public final int position;

        public PositionClickListener(DataItemViewHolder holder, int position, int kind) {
            this.kind = kind;
            this.holder = holder;
            this.position = position;
        }
        @Override
        public final void onClick(View v) {
            // Both kinds open the detail row of the clicked item.
            switch (kind) {
                case 0:
                    holder.showDetail(position);
                    break;
                default:
                   holder.showDetail(position);
            }
        }

    }
