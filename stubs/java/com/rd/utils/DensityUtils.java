// Stand-in for PageIndicatorView's DensityUtils (com.rd:pageindicatorview, not on Maven Central).
package com.rd.utils;

import android.content.res.Resources;

public class DensityUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
