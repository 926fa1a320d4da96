// Stand-in for Material's BottomSheetBehavior (DetailAnimationListener kind 1, never reached): only its shape drawable field.
package com.google.android.material.bottomsheet;

import v2.g;

public class BottomSheetBehavior {

    /** The sheet's shape drawable, or null. */
    public g i;
}
