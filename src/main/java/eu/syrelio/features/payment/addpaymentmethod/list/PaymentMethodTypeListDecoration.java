/*
 * Divider rules for the type list. The base class gets the divider colour and 1.0, and ordinary
 * rows get a start inset of the list item padding plus 40dp. getDivider looks at each pair of
 * adjacent holders, and headers never get a divider on either side.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.R;

import eu.syrelio.common.DividerDecoration;
import eu.syrelio.forms.Dimension;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodTypeListDecoration extends DividerDecoration {
    /**
     * Layout ids of the two header models; a divider is dropped when either neighbour uses one.
     */
    private final List<Integer> fullSpanViewTypes = CollectionsKt.listOf(new Integer[]{
        R.layout.payment_method_type_list_header, R.layout.payment_method_type_header
    });

    /**
     * Start inset in dp, converted to pixels once in the constructor.
     */
    private final Dimension dividerInset = Dimension.Companion.getListItemPaddingStart().plus(new Dimension.DpDimension(40));

    private final DividerDecoration.DividerSpacing defaultSpacing;

    public PaymentMethodTypeListDecoration(Context context) {
        super(context, ContextCompat.getColor(context, R.color.divider), 1.0F);
        Intrinsics.checkNotNullParameter(context, "context");
        // The dp-to-pixel conversion needs the context, so this spacing is built here and not at
        // declaration.
        this.defaultSpacing = new DividerDecoration.DividerSpacing(this.dividerInset.toPixels(context), 0.0F);
    }

    @Override
    protected DividerDecoration.DividerSpacing getDivider(@org.jetbrains.annotations.Nullable RecyclerView.ViewHolder current, @org.jetbrains.annotations.Nullable RecyclerView.ViewHolder next, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // A missing current holder or a row using the no_divider_item layout gets zero spacing.
        if (current == null || current.getItemViewType() == R.layout.no_divider_item) {
            return DividerDecoration.DividerSpacing.Companion.getZero();
        }

        // Example: two adjacent type rows get defaultSpacing. A type row followed by a header, or
        // the last row where next is null, gets none.
        boolean noFullSpanNeighbour = (next != null) &&
            (!this.fullSpanViewTypes.contains(current.getItemViewType())) &&
            (!this.fullSpanViewTypes.contains(next.getItemViewType()));

        return noFullSpanNeighbour ? this.defaultSpacing : DividerDecoration.DividerSpacing.Companion.getNone();
    }
}
