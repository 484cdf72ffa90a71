/*
 * Divider decoration for the confirmation list, built with zero-size dimensions. It never draws a
 * divider for the item at adapter position 0 and leaves every other item to the base class rule.
 */
package eu.syrelio.features.order.confirmation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.forms.DividerItemDecoration;
import eu.syrelio.forms.Dimension;

import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmationDivider extends DividerItemDecoration {

    public OrderConfirmationDivider(Context context) {
        super(context, Dimension.ZeroDimension.INSTANCE, Dimension.ZeroDimension.INSTANCE);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // eu.syrelio.forms.DividerItemDecoration
    protected boolean shouldDrawDivider(RecyclerView parent, View child, @org.jetbrains.annotations.Nullable View nextView) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that has no
        // adapter position, so such views fall through to the base check.
        if (parent.getChildAdapterPosition(child) == 0) {
            return false;
        }
        return super.shouldDrawDivider(parent, child, nextView);
    }
}
