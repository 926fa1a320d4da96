// Stand-in for Material's CollapsingTextHelper (TextInputLayout's, DetailAnimationListener kind 3, never reached).
package com.google.android.material.internal;

/** Moves the hint text between its expanded and collapsed places. */
public class CollapsingTextHelper {

    public float expansionFraction;

    /** Sets the expansion fraction, 0 collapsed to 1 expanded. */
    public void setExpansionFraction(float fraction) {
        expansionFraction = fraction;
    }
}
