/*
 * Epoxy form row for a LineItem that shows a title, a value text, an optional remote icon and a
 * reset button, and forwards taps to callbacks. bindModel compares the current option with the
 * previously bound one and rewrites only the parts that changed, or every part on a first bind. A
 * tap on the row calls the listener from the base class, and a tap on the reset button calls
 * onReset. Read-only or non-clickable items have their row click listener removed.
 */
package app.forms.options;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;

import org.jetbrains.annotations.Nullable;

import theme.ColorScheme;

import view.binding.ButtonIconTwoTextAltBinding;

import app.imageload.GlideUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import text.Text;
import text.TextViewExtensionsKt;

public final class ActionRow extends OptionModelWithHolder<FormItem.LineItem, ActionRow.ActionHolder> {
    /**
     * Holds the view binding that bindView creates; getBinding throws
     * UninitializedPropertyAccessException if it is used before bindView.
     */
    public static final class ActionHolder extends EpoxyHolder {
        private ButtonIconTwoTextAltBinding binding = null;

        public ActionHolder() {
        }

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.binding = ButtonIconTwoTextAltBinding.bind(itemView);
        }

        public final ButtonIconTwoTextAltBinding getBinding() {
            ButtonIconTwoTextAltBinding buttonIconTwoTextAltBinding = this.binding;
            if (buttonIconTwoTextAltBinding != null) {
                return buttonIconTwoTextAltBinding;
            }
            // This call always throws, so the return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    /**
     * Reset callback set through setOnReset; while it is null, reset taps do nothing.
     */
    @Nullable private Function0<Unit> onReset = null;

    public ActionRow(FormItem.LineItem option) {
        super(option);
        Intrinsics.checkNotNullParameter(option, "option");
    }

    /**
     * onReset is read at click time, so a callback replaced after binding still takes effect
     * without a rebind.
     */
    private static final void onResetClicked(ActionRow actionRow, View v) {
        Intrinsics.checkNotNullParameter(actionRow, "this$0");
        Function0<Unit> function0 = actionRow.onReset;
        if (function0 != null) {
            function0.invoke();
        }
    }

    private static final void onActionClicked(ActionRow actionRow, View v) {
        Intrinsics.checkNotNullParameter(actionRow, "this$0");
        Function0<Unit> listener = actionRow.getListener();
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    protected void bindColors(ActionHolder actionHolder, ColorScheme colorScheme) {
        Intrinsics.checkNotNullParameter(actionHolder, "holder");
        Intrinsics.checkNotNullParameter(colorScheme, "colors");
    }

    @Override
    protected void bindModel(ActionHolder actionHolder, @Nullable FormItem.LineItem lineItem) {
        Intrinsics.checkNotNullParameter(actionHolder, "holder");
        ButtonIconTwoTextAltBinding binding = actionHolder.getBinding();
        Text title = getOption().getTitle();
        if (lineItem == null || !Intrinsics.areEqual(lineItem.getTitle(), title)) {
            TextView titleView = binding.title;
            Intrinsics.checkNotNullExpressionValue(titleView, "title");
            TextViewExtensionsKt.setTextFrom(titleView, title);
        }
        Text value = getOption().getValue();
        if (lineItem == null || !Intrinsics.areEqual(lineItem.getValue(), value)) {
            TextView valueView = binding.value;
            Intrinsics.checkNotNullExpressionValue(valueView, "value");
            TextViewExtensionsKt.setTextFrom(valueView, value);
        }
        String icon = getOption().getIcon();
        if (lineItem == null || !Intrinsics.areEqual(lineItem.getIcon(), icon)) {
            View iconView = binding.icon;
            Intrinsics.checkNotNullExpressionValue(iconView, "icon");
            // A null icon URL hides the icon view, but the Glide load is still issued with that
            // null URL.
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
            GlideUtils.withView(binding.icon).load(icon).into(binding.icon);
        }
        boolean hasValue = getOption().getMeta().hasValue();
        if (lineItem == null || lineItem.getMeta().hasValue() != hasValue) {
            View actionReset = binding.actionReset;
            Intrinsics.checkNotNullExpressionValue(actionReset, "actionReset");
            // The reset button appears only for a value that is not required; for example,
            // hasValue true with isRequired true hides it.
            actionReset.setVisibility((hasValue && !getOption().getMeta().isRequired()) ? View.VISIBLE : View.GONE);
        }
        // Read-only or non-clickable rows lose the row click listener and clickability; this
        // branch sets no reset listener.
        if (getOption().isReadOnly() || !getOption().isClickable()) {
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setClickable(false);
        } else {
            ActionRow actionRow = this;
            binding.actionReset.setOnClickListener(view -> onResetClicked(actionRow, view));
            binding.getRoot().setOnClickListener(view -> onActionClicked(actionRow, view));
        }
    }

    @Override
    protected ActionHolder createNewHolder(ViewParent parent) {
        return new ActionHolder();
    }

    /**
     * Returns this so it can be chained while building the model.
     */
    public final ActionRow setOnReset(@Nullable Function0<Unit> listener) {
        this.onReset = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return FormLayoutIds.sheetLayoutId;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
