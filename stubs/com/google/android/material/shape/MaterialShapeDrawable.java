// Stand-in for Material's MaterialShapeDrawable (DetailAnimationListener kind 1, a branch the app never reaches): only the members that branch uses.
package com.google.android.material.shape;

import android.graphics.drawable.Drawable;

public abstract class MaterialShapeDrawable extends Drawable {

    /** The drawable's state. */
    public MaterialShapeDrawableState drawableState;
    /** Set when the shape's path must be rebuilt. */
    public boolean pathDirty;

    /** The drawable's state: only the interpolation field. */
    public static class MaterialShapeDrawableState {

        /** Interpolation of the shape, 0 to 1. */
        public float interpolation;
    }
}
