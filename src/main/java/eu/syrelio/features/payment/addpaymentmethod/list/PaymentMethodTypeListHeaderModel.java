/*
 * Epoxy model for the top header of the type list, built from a PaymentMethodTypeListHeaderInfo.
 * bind resolves the title and body Text against the view's context. If either resolves to blank
 * text, a fixed string resource is used instead, and then the image is loaded with a placeholder.
 * The holder wraps an IconTextBinding set in bindView. Equality rests on the info value, so Epoxy
 * rebinds only when the header content differs.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import app.binding.IconTextBinding;

import android.content.Context;
import android.view.View;

import app.imageload.GlideUtils;
import eu.syrelio.R;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import text.Text;

public final class PaymentMethodTypeListHeaderModel extends EpoxyModelWithHolder<PaymentMethodTypeListHeaderModel.Holder> {
    /**
     * Non-null, and its equality decides this model's equality.
     */
    private final PaymentMethodTypeListHeaderInfo info;

    public PaymentMethodTypeListHeaderModel(PaymentMethodTypeListHeaderInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    @Override
    public void bind(Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        IconTextBinding binding = holder.getBinding();
        Text title = info.getTitle();
        // Resolving a Text needs a Context, which is taken from the target view.
        Context titleContext = binding.subtitleText.getContext();
        Intrinsics.checkNotNullExpressionValue(titleContext, "getContext(...)");
        CharSequence titleText = title.resolve(titleContext);
        // The title goes into the subtitleText view and the body into titleText. Blank means empty
        // or whitespace only, so "  " falls back to payment_method_type_list_title.
        if (!StringsKt.isBlank(titleText)) {
            binding.subtitleText.setText(titleText);
        } else {
            binding.subtitleText.setText(R.string.payment_method_type_list_title);
        }

        Text text = info.getText();
        Context textContext = binding.titleText.getContext();
        Intrinsics.checkNotNullExpressionValue(textContext, "getContext(...)");
        CharSequence bodyText = text.resolve(textContext);
        // The same blank rule applies here, with payment_method_type_list_text as the fallback.
        if (!StringsKt.isBlank(bodyText)) {
            binding.titleText.setText(bodyText);
        } else {
            binding.titleText.setText(R.string.payment_method_type_list_text);
        }

        // Loads info.getImage() into the icon through GlideUtils.withView, with
        // payment_method_placeholder set as the placeholder.
        GlideUtils.withView((binding.iconImage)).load(info.getImage()).placeholder(R.drawable.payment_method_placeholder).into(binding.iconImage);
    }

    @Override
    protected int getDefaultLayout() {
        // Listed as full-span in PaymentMethodTypeListDecoration, so no divider touches this
        // header.
        return R.layout.payment_method_type_list_header;
    }

    @Override
    protected Holder createNewHolder(android.view.ViewParent parent) {
        // Starts unbound; bindView fills it before bind runs.
        return new Holder();
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentMethodTypeListHeaderModel)) {
            return false;
        }

        PaymentMethodTypeListHeaderModel that = (PaymentMethodTypeListHeaderModel) other;
        if (!Intrinsics.areEqual(info, that.info)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeListHeaderModel(info=" + info + ")";
    }

    public static final class Holder extends EpoxyHolder {
        private IconTextBinding binding;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            IconTextBinding bind = IconTextBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            binding = bind;
        }

        public final IconTextBinding getBinding() {
            IconTextBinding iconTextBinding = binding;
            if (iconTextBinding != null) {
                return iconTextBinding;
            }
            // Throws UninitializedPropertyAccessException, so the null return is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
