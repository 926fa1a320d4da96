/*
 * One ValueAnimator update listener serving four targets; kind picks the target type and how each
 * frame's animated value is applied. Kind 0 sets a DataItemViewHolder's detail height in pixels
 * from an int animator. Kind 1 writes a float into a bottom sheet shape drawable's interpolation.
 * Kind 2 scales a 0 to 1 float to alpha 0 to 255 on a FastScroller's thumb and track. Any other
 * kind sets a TextInputLayout's hint expansion fraction. The animator's value must be an Integer
 * for kind 0 and a Float otherwise, or the cast throws ClassCastException.
 */
package app.dataitem;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;

import recyclerview.FastScroller;

    public final class DetailAnimationListener implements ValueAnimator.AnimatorUpdateListener {

            public final int kind;
            /**
             * Untyped; onAnimationUpdate casts it to the class its kind expects.
             */
            public final Object target;

            public DetailAnimationListener(int kind, Object target) {
                this.kind = kind;
                this.target = target;
            }
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                switch (kind) {
                    case 0:
                        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                        DataItemViewHolder holder = (DataItemViewHolder) target;
                        ViewGroup.LayoutParams layoutParams = holder.detailLayout.getLayoutParams();
                        layoutParams.height = animatedValue;
                        // A new LayoutParams height takes effect only after requestLayout.
                        holder.detailLayout.requestLayout();
                        break;
                    case 1:
                        float floatValue = (Float) valueAnimator.getAnimatedValue();
                        BottomSheetBehavior sheet = (BottomSheetBehavior) target;
                        MaterialShapeDrawable shape = sheet.materialShapeDrawable;
                        if (shape != null) {
                            MaterialShapeDrawable.MaterialShapeDrawableState underlying = shape.drawableState;
                            // Unchanged values skip the redraw; pathDirty marks the shape path for
                            // rebuilding before invalidateSelf schedules drawing.
                            if (underlying.interpolation != floatValue) {
                                underlying.interpolation = floatValue;
                                shape.pathDirty = true;
                                shape.invalidateSelf();
                            }
                        }
                        break;
                    case 2:
                        // For example 0.4 gives 102.0, and the int cast below truncates it to
                        // alpha 102.
                        float value= (float) ((Float)valueAnimator.getAnimatedValue()*255d);
                        FastScroller scroller = (FastScroller) target;
                        scroller.verticalThumbDrawable.setAlpha((int)value);
                        scroller.verticalTrackDrawable.setAlpha((int)value);
                        // The recycler view is invalidated so the new alpha gets drawn.
                        scroller.recyclerView.invalidate();
                        break;
                    default:
                        TextInputLayout textInputLayout = (TextInputLayout) target;
                        textInputLayout.collapsingTextHelper.setExpansionFraction((Float)valueAnimator.getAnimatedValue());

                }
            }

        }
