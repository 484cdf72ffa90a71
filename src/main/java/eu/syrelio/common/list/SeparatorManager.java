package eu.syrelio.common.list;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import decoration.DividerDecoration;

import eu.syrelio.R;

/**
 * For now we only support decorations from the a3-recyclerview-decorations library
 */
public final class SeparatorManager {

    private SeparatorManager() {
    }


    /**
     * @param context      ApplicationContext
     * @param recyclerView the RecyclerView to draw the thin line separators
     */
    public static void setA3Separator(Context context, RecyclerView recyclerView) {
        // for now we don't support separator padding
        setA3SeparatorWithPadding(context, recyclerView, 0, 0);
    }

    /**
     * @param context          ApplicationContext to get colors and Resources
     * @param recyclerView     the RecyclerView to draw the thin line separators
     * @param paddingLeftPixel the gap of the line to left border
     * @param paddingRightPixel the gap of line to right border
     */
    public static void setA3SeparatorWithPadding(Context context, RecyclerView recyclerView, int paddingLeftPixel, int paddingRightPixel) {
        Resources res = context.getResources();
        int separatorColor = ContextCompat.getColor(context, R.color.list_divider);
        // This value is in dp, not pixels; the padding values below are in pixels.
        int separatorHeightDp = 1;
        DividerDecoration separatorDecoration = new DividerDecoration(res, separatorColor, separatorHeightDp);
        // The decoration takes its insets in dp.
        float density = res.getDisplayMetrics().density;
        separatorDecoration.setInsets(Math.round(paddingLeftPixel / density), Math.round(paddingRightPixel / density));
        // Each call adds one more decoration, so calling this twice on the same RecyclerView draws
        // two separators.
        recyclerView.addItemDecoration(separatorDecoration);
    }

}
