/*
 * Epoxy model for one order option row: a title, a value text, an optional icon loaded by URL or
 * path, and a click action. bind fills the row from a FormItem.LineItem. It attaches the click
 * handler only when the item is clickable and not read-only; otherwise it makes the row
 * unclickable. equals and hashCode include the line item, so a changed item makes the row differ
 * from its previous model.
 */
package eu.syrelio.features.maps.active;

import text.TextViewExtensionsKt;

import app.binding.ToolbarRowBinding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import eu.syrelio.forms.FormItem;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import res.Layouts;

import app.imageload.GlideUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class OrderOptionModel extends EpoxyModelWithHolder<OrderOptionModel.OrderOptionHolder> {
    private final FormItem.LineItem option;
    @Nullable
    private Function0<Unit> clickListener;

    public OrderOptionModel(FormItem.LineItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.option = option;
    }

    /**
     * Chainable. The listener is read when the row is clicked, and null makes a click do nothing.
     */
    public final OrderOptionModel setClickListener(@Nullable Function0<Unit> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    private static final void handleClick(OrderOptionModel model, View view) {
        Intrinsics.checkNotNullParameter(model, "this$0");
        Function0<Unit> clickListener = model.clickListener;
        if (clickListener != null) {
            clickListener.invoke();
        }
    }

    @Override
    protected OrderOptionHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderOptionHolder();
    }

    @Override
    public void bind(OrderOptionHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ToolbarRowBinding binding = holder.getBinding();
        TextView textView = binding.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "title");
        TextViewExtensionsKt.setTextFrom(textView, this.option.getTitle());
        TextView textView2 = binding.subtitleText;
        Intrinsics.checkNotNullExpressionValue(textView2, "value");
        TextViewExtensionsKt.setTextFrom(textView2, this.option.getValue());
        final String icon = this.option.getIcon();
        View iconView = binding.iconView;
        Intrinsics.checkNotNullExpressionValue(iconView, "icon");
        // The row shows no icon when the item has none.
        iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        GlideUtils.withView(binding.iconView).load(icon).into(binding.iconView);
        // Both the listener and the clickable flag are reset because row views are reused, and a
        // view that served a clickable item would otherwise keep that item's behaviour. Read-only
        // takes precedence: a read-only item that is also marked clickable still gets no handler.
        if (this.option.isReadOnly() || !this.option.isClickable()) {
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setClickable(false);
            return;
        }
        // Setting a non-null listener makes the root clickable again, which undoes an earlier
        // setClickable(false) on this reused view.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderOptionModel.handleClick(OrderOptionModel.this, view);
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return Layouts.orderOptionItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The base model's equality must hold before the line items are compared. The click
        // listener takes no part, so replacing only the listener does not make the models differ.
        if (!(o instanceof OrderOptionModel) || !super.equals(o)) {
            return false;
        }
        return this.option.equals(((OrderOptionModel) o).option);
    }

    @Override
    public int hashCode() {
        return (super.hashCode() * 31) + this.option.hashCode();
    }

    /**
     * Builds the row binding once from the item view; getBinding throws if it is read before
     * bindView.
     */
    public static final class OrderOptionHolder extends EpoxyHolder {
        private ToolbarRowBinding binding;

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ToolbarRowBinding bind = ToolbarRowBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        public final ToolbarRowBinding getBinding() {
            ToolbarRowBinding toolbarRowBinding = this.binding;
            if (toolbarRowBinding != null) {
                return toolbarRowBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
