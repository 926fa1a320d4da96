/*
 * Holds the views of one location row, looked up once when the row is inflated, and opens that
 * row's detail section on request. showDetail hides the detail layout of the adapter's
 * selectedHolder, paints this row with the selected color and makes its detail layout visible. It
 * then grows the layout's height from 0 to 150 pixels through a kind-0 DetailAnimationListener and
 * records itself as the adapter's selectedHolder. Because that adapter field is the only link
 * between rows, each call collapses at most one earlier row.
 */
package app.dataitem;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import androidx.recyclerview.widget.RecyclerView;
import com.ralsatec.savelocation.R;

public final class DataItemViewHolder extends RecyclerView.ViewHolder {
    // holder view
        public ImageView iconView = null;
        public TextView titleView = null;
        public TextView subtitleView = null;
        public TextView dateView = null;
        public final ImageView moreIcon;
        public LinearLayout actionLayout;
        public LinearLayout detailLayout;
        public final ImageView editIcon;
        public final ImageView deleteIcon;
        public final ImageView shareIcon;
        public final ImageView mapIcon;
        public final ImageView callIcon;
        public final ImageView statusIcon;
        public final ImageView checkIcon;
        public final DataItemAdapter adapter;

        /**
         * Every id lookup assumes the dataitem_listview layout; an id absent from it leaves the
         * field null, and the adapter's bind then fails on it.
         */
        public DataItemViewHolder(DataItemAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            iconView = (ImageView) v.findViewById(R.id.iconimage);
            titleView = (TextView) v.findViewById(R.id.titletext);
            subtitleView = (TextView) v.findViewById(R.id.subtitletext);
            dateView = (TextView) v.findViewById(R.id.datetext);

            actionLayout = (LinearLayout) v.findViewById(R.id.linactions);
            detailLayout  = (LinearLayout) v.findViewById(R.id.linexpand);
            // Runs once per holder, not on recycling, so a reused holder keeps whatever detail
            // visibility it had last.
            detailLayout.setVisibility(View.GONE);

            editIcon = (ImageView) v.findViewById(R.id.actedit);
            deleteIcon = (ImageView) v.findViewById(R.id.actdelete);
            shareIcon = (ImageView) v.findViewById(R.id.actshare);
            mapIcon = (ImageView) v.findViewById(R.id.actmap);
            moreIcon = (ImageView) v.findViewById(R.id.actmore);
            callIcon = (ImageView) v.findViewById(R.id.actcall);
            statusIcon = (ImageView) v.findViewById(R.id.actstatus);
            checkIcon = (ImageView) v.findViewById(R.id.actcheck);
        }


    // Hides the previously selected detail row, highlights this row and animates its detail row open.
    public final void showDetail(final int selectPosition) {
            LinearLayout linearLayoutExpand = detailLayout;

            Log.d(DataItemAdapter.TAG, "selectedItem() : View.VISIBLE ");
            // Null before any selection or row-0 bind; if it is this holder, its layout is hidden
            // and then reopened just below.
            if (adapter.selectedHolder != null) {
                adapter.selectedHolder.detailLayout.setVisibility(View.GONE);
            }
            // A null theme resolves the plain color resource; ResourcesCompat also covers older
            // API levels.
            int tableBackColor = ResourcesCompat.getColor(adapter.context.getResources(), R.color.dataitem_listView_background_selected, null);
            this.itemView.setBackgroundColor(tableBackColor);
            linearLayoutExpand.setVisibility(View.VISIBLE);
            Log.d(DataItemAdapter.TAG, "selectedItem()  linearLayoutExpand.getHeight(): " + linearLayoutExpand.getHeight());
            // LayoutParams.height is in pixels, so this grows the layout from 0 to 150 px in 300
            // ms; with the accelerate-decelerate curve, at 150 ms the fraction is 0.5 and the
            // height 75.
            ValueAnimator animator = ValueAnimator.ofInt(0, 150).setDuration(300L);
            animator.addUpdateListener(new DetailAnimationListener(0, this));
            // The single animator sits in a set so the set's interpolator shapes its timing.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
            // Stored last so the hiding step above acted on the previous holder, not this one.
            adapter.selectedHolder = this;
        }
}
