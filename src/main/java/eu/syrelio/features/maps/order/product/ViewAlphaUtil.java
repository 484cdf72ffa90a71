package eu.syrelio.features.maps.order.product;

import android.view.View;

public final class ViewAlphaUtil {

    /**
     * Alpha exactly 0 gives INVISIBLE, keeping the view's layout space; any other alpha gives
     * VISIBLE.
     */
    private static final void applyAlpha(View view, float alpha) {
        boolean invisible = true;
        boolean transparent = alpha == 0.0f;
        if (!transparent) {
            invisible = false;
        }
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        view.setAlpha(alpha);
    }

    public static final void setViewAlpha(View view, float alpha) {
        applyAlpha(view, alpha);
    }
}
