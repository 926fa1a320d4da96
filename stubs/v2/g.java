// Stand-in for Material's MaterialShapeDrawable (DetailAnimationListener kind 1, a branch the app never reaches): only the members that branch uses.
package v2;

import android.graphics.drawable.Drawable;

public abstract class g extends Drawable {

    /** The drawable's state. */
    public f j;
    /** Set when the shape's path must be rebuilt. */
    public boolean n;
}
