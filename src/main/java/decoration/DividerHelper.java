package decoration;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppColors;

@Deprecated
public final class DividerHelper {

    /**
     * Colors the divider with AppColors.dividerColor, passes thickness 1.0F and sets the insets
     * before handing it to recyclerView.addItemDecoration.
     */
    public static final void addDivider(final Context context, final RecyclerView recyclerView, final int insetStart, final int insetEnd) {
        final Resources resources = context.getResources();
        final int color = ContextCompat.getColor(context, AppColors.dividerColor);
        final DividerDecoration itemDecoration = new DividerDecoration(resources, color, 1.0F);
        itemDecoration.setInsets(insetStart, insetEnd);
        recyclerView.addItemDecoration(itemDecoration);
    }
}
