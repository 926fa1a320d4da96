// Stand-in for Material's MaterialShapeDrawable state (DetailAnimationListener kind 1, never reached): only the interpolation field.
package v2;

public class f {

    /** Interpolation of the shape, 0 to 1. */
    public float i;
}
