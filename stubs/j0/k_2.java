// Stand-in for RecyclerView's FastScroller (DetailAnimationListener kind 2, never reached): the thumb and track drawables and the list.
package j0;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 {

    /** Vertical thumb. */
    public Drawable c;
    /** Vertical track. */
    public Drawable d;
    public RecyclerView s;
}
