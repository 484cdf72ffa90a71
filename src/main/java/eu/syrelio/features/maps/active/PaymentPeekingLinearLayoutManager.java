/*
 * Layout manager that treats only payment line rows and order option rows as peekable, deciding by
 * each child's item view type. The peeking itself comes from PeekingLinearLayoutManager.
 */
package eu.syrelio.features.maps.active;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.common.PeekingLinearLayoutManager;

import app.res.LayoutRes;

import res.Layouts;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentPeekingLinearLayoutManager extends PeekingLinearLayoutManager {
    public PaymentPeekingLinearLayoutManager(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected boolean isPeekable(View child, RecyclerView.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
        int viewType = getItemViewType(child);
        // Epoxy uses a model's layout resource as its view type by default, which is why layout
        // ids are compared here.
        return viewType == LayoutRes.paymentLineItem || viewType == Layouts.orderOptionItem;
    }
}
