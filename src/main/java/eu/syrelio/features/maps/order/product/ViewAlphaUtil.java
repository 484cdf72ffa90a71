package eu.syrelio.features.maps.order.product;

import android.view.View;

public final class ViewAlphaUtil {

    /**
     * Alpha exactly 0 gives INVISIBLE, keeping the view's layout space; any other alpha gives
     * VISIBLE.
     */
    private static final void applyAlpha(View view, float alpha) {
        boolean z = true;
        boolean z2 = alpha == 0.0f;
        if (!z2) {
            z = false;
        }
        int i = z ? View.INVISIBLE : View.VISIBLE;
        view.setVisibility(i);
        view.setAlpha(alpha);
    }

    public static final void setViewAlpha(View view, float alpha) {
        applyAlpha(view, alpha);
    }
}
