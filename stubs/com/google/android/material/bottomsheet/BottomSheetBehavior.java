// Stand-in for Material's BottomSheetBehavior (DetailAnimationListener kind 1, never reached): only its shape drawable field.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior {

    /** The sheet's shape drawable, or null. */
    public MaterialShapeDrawable materialShapeDrawable;
}
