// Stand-in for Material's TextInputLayout (DetailAnimationListener kind 3, never reached): only its collapsing-text helper.
package com.google.android.material.textfield;

public class TextInputLayout {

    public final CollapsingTextHelper E0 = new CollapsingTextHelper();

    /** Moves the hint text between its expanded and collapsed places. */
    public static class CollapsingTextHelper {

        public float expansionFraction;

        /** Sets the expansion fraction, 0 collapsed to 1 expanded. */
        public void k(float fraction) {
            expansionFraction = fraction;
        }
    }
}
