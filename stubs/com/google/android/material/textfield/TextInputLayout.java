// Stand-in for Material's TextInputLayout (DetailAnimationListener kind 3, never reached): only its collapsing-text helper.
package com.google.android.material.textfield;

import com.google.android.material.internal.CollapsingTextHelper;

public class TextInputLayout {

    public final CollapsingTextHelper collapsingTextHelper = new CollapsingTextHelper();
}
