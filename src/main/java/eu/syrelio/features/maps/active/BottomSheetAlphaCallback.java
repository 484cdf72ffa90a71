/*
 * Fades a fixed set of views as a bottom sheet slides. Each slide offset becomes one alpha value,
 * which is applied to every view passed in. State changes do nothing beyond the null check, so the
 * views' alpha follows only the slide offset.
 */
package eu.syrelio.features.maps.active;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import eu.syrelio.features.maps.order.product.ProductBottomSheetCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetAlphaCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final View[] animatedViews;
    private final ProductBottomSheetCallback.SlideInterpolator interpolator;

    public BottomSheetAlphaCallback(View... animatedViews) {
        Intrinsics.checkNotNullParameter(animatedViews, "animatedViews");
        // The array is stored as given. If a caller passes an array and later changes an element,
        // that changes which view fades.
        this.animatedViews = animatedViews;
        // Maps slide offsets in the 0.1 to 0.4 range to alpha 0 to 1 through a decelerating curve; every view gets
        // the same alpha per slide event.
        this.interpolator = new ProductBottomSheetCallback.SlideInterpolator(0.1f, 0.4f, 0.0f, 1.0f, new DecelerateInterpolator());
    }

    @Override
    public void onSlide(View view, float offset) {
        Intrinsics.checkNotNullParameter(view, "view");
        float alpha = this.interpolator.interpolate(offset);
        int length = this.animatedViews.length;
        for (int i = 0; i < length; i++) {
            // The views are updated in array order, and all of them get the same alpha for one
            // event.
            this.animatedViews[i].setAlpha(alpha);
        }
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // Only the parameter check runs here; a new sheet state does not change any view's alpha.
        Intrinsics.checkNotNullParameter(view, "p0");
    }
}
