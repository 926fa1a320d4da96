/*
 * Sends a location row's action-icon click to the adapter's ButtonListener with the bind-time
 * position, the item's itemId and an action code picked by kind. Kinds 0 to 4 give delete, share,
 * map, dial and more, and any other kind gives sync. adapter.listener is read at click time, so
 * whichever listener the adapter holds then gets the call; if it is null, the click throws
 * NullPointerException.
 */
package app.dataitem;

import android.view.View;

import app.model.LocationItem;

public final class StatusClickListener implements View.OnClickListener {
        public final int kind;
        public final DataItemAdapter adapter;
        public final int position;
        /**
         * Captured at bind; its itemId is read only when the click happens.
         */
        public final LocationItem item;
        public StatusClickListener(DataItemAdapter adapter, int position, LocationItem item, int kind) {
            this.kind = kind;
            this.adapter = adapter;
            this.position = position;
            this.item = item;
        }

        @Override
        public final void onClick(View v) {
            switch (kind) {
                case 0:
                    adapter.listener.onButtonClick(position, item.itemId,DataItemAdapter.ACTION_DELETE);
                    break;
                case 1:
                    adapter.listener.onButtonClick(position, item.itemId,DataItemAdapter.ACTION_SHARE);
                    break;
                case 2:
                    adapter.listener.onButtonClick(position, item.itemId,DataItemAdapter.ACTION_MAP);
                    break;
                case 3:
                    adapter.listener.onButtonClick(position, item.itemId,DataItemAdapter.ACTION_DIAL);
                    break;
                case 4:
                    adapter.listener.onButtonClick(position, item.itemId,DataItemAdapter.ACTION_MORE);
                    break;
                default:
                    adapter.listener.onButtonClick(position, item.itemId,DataItemAdapter.ACTION_SYNC);
            }
        }

    }
