/*
 * Epoxy list model for a section header that shows one Text in the payment_method_type_header
 * layout. Epoxy binds the Holder to its view first, and bind then writes the text into the
 * TextView through setTextFrom. Equality and hash code depend only on the text, so two headers
 * with equal text count as the same content when Epoxy diffs.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import app.binding.TextViewBinding2;

import android.view.View;
import android.widget.TextView;

import eu.syrelio.R;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

import text.Text;
import text.TextViewExtensionsKt;

public final class PaymentMethodTypeHeaderModel extends EpoxyModelWithHolder<PaymentMethodTypeHeaderModel.Holder> {
    /**
     * Non-null, as the constructor checks.
     */
    private final Text text;

    public PaymentMethodTypeHeaderModel(Text text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public void bind(Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The superclass bind runs before the text is set.
        super.bind(holder);
        TextView textView = holder.getBinding().text;
        Intrinsics.checkNotNullExpressionValue(textView, "text");
        TextViewExtensionsKt.setTextFrom(textView, text);
    }

    @Override
    protected int getDefaultLayout() {
        // This layout id is listed as full-span in PaymentMethodTypeListDecoration, so no divider
        // is drawn next to this header.
        return R.layout.payment_method_type_header;
    }

    @Override
    protected Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentMethodTypeHeaderModel)) {
            return false;
        }

        PaymentMethodTypeHeaderModel that = (PaymentMethodTypeHeaderModel) other;
        if (!Intrinsics.areEqual(text, that.text)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals, because only text counts.
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeHeaderModel(text=" + text + ")";
    }

    public static final class Holder extends EpoxyHolder {
        /**
         * Set in bindView; reading it earlier through getBinding throws.
         */
        private TextViewBinding2 binding;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            TextViewBinding2 bind = TextViewBinding2.bindViews(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            binding = bind;
        }

        public final TextViewBinding2 getBinding() {
            TextViewBinding2 binding2 = binding;
            if (binding2 != null) {
                return binding2;
            }
            // Throws UninitializedPropertyAccessException, so the null return below is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
