// Stand-in for DiscreteSlider's DisplayUtility (not on Maven Central).
package com.etiennelawlor.discreteslider.library.utilities;

import android.content.Context;

public final class DisplayUtility {
    private DisplayUtility() {}

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
