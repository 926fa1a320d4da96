// Stand-in for RecyclerView's FastScroller (DetailAnimationListener kind 2, never reached): the thumb and track drawables and the list.
package recyclerview;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller {

    public Drawable verticalThumbDrawable;
    public Drawable verticalTrackDrawable;
    public RecyclerView recyclerView;
}
