/*
 * Divider decoration for the product list that skips section headers and section dividers. A
 * divider goes below a child only when neither that child nor the next visible child is a section
 * view. It never goes below the last child, whose next child is null.
 */
package eu.syrelio.features.maps.order.product;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.forms.Dimension;
import eu.syrelio.forms.DividerItemDecoration;

import org.jetbrains.annotations.Nullable;

import res.Layouts;

public final class ProductDividerDecoration extends DividerItemDecoration {
    public ProductDividerDecoration(Context context, Dimension paddingStart) {
        // Passes the start padding through and uses a zero end inset.
        super(context, paddingStart, Dimension.ZeroDimension.INSTANCE);
    }

    private final boolean isSectionType(int viewType) {
        return viewType == Layouts.sectionHeader || viewType == Layouts.sectionDivider;
    }

    @Override
    protected boolean shouldDrawDivider(RecyclerView recyclerView, View child, @Nullable View nextChild) {
        if (this.isSectionType(recyclerView.getChildViewHolder(child).getItemViewType())) {
            return false;
        }
        if (nextChild != null) {
            return !this.isSectionType(recyclerView.getChildViewHolder(nextChild).getItemViewType());
        }
        return false;
    }

    public final void setSpacing(int minimumItemHeight, int minPrice) {
    }
}
