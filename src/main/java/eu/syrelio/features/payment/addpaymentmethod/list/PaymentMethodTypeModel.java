/*
 * Epoxy model for one selectable payment method type row. bind shows the type's title and shows
 * its inactive reason only when that reason is not blank. It loads an icon through ImageViewLoader
 * from the icon URL and type string, and an inactive type is disabled with its icon dimmed. A
 * click hands the type to the listener given at construction. Equality includes the listener, so
 * two models with equal types but different listener objects are not equal.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import app.binding.TaxiImageBinding;

import android.view.View;

import eu.syrelio.R;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.common.ImageViewLoader;
import eu.syrelio.customviews.imageview.TaxiImageView;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodTypeModel extends EpoxyModelWithHolder<PaymentMethodTypeModel.Holder> {
    private final PaymentMethodType method;

    /**
     * Invoked with method on each click of the row.
     */
    private final Function1<PaymentMethodType, Unit> onClickListener;

    public PaymentMethodTypeModel(PaymentMethodType method,
                                  Function1<? super PaymentMethodType, Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.method = method;
        // The unchecked cast narrows the wildcard parameter; the listener is only ever invoked
        // with method.
        this.onClickListener = (Function1<PaymentMethodType, Unit>) onClickListener;
    }

    @Override
    public void bind(Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        TaxiImageBinding binding = holder.getBinding();
        // A disabled view does not deliver clicks, so the listener set below fires only for active
        // types.
        binding.getRoot().setEnabled(method.getActive());
        // Alpha 255 is fully opaque; inactive types use 96 of 255, about 38 percent.
        binding.taxiImageView.setImageAlpha(method.getActive() ? 255 : 96);
        binding.secondaryText.setText(method.getTitle());
        // Despite its name, primaryText shows the inactive reason.
        binding.primaryText.setText(method.getInactiveReason());
        View tvSubtitle = binding.primaryText;
        Intrinsics.checkNotNullExpressionValue(tvSubtitle, "tvSubtitle");
        CharSequence reason = binding.primaryText.getText();
        Intrinsics.checkNotNullExpressionValue(reason, "getText(...)");
        // The check reads the text the view holds after setText, so a null or whitespace-only
        // reason hides the view. isBlank ^ true means not blank.
        tvSubtitle.setVisibility((StringsKt.isBlank(reason) ^ true) ? View.VISIBLE : View.GONE);
        PaymentMethodType type = method;
        String url = type.getIcon();
        TaxiImageView taxiImageView = binding.taxiImageView;
        Intrinsics.checkNotNullExpressionValue(taxiImageView, "ivIcon");
        // The type string is passed along with the URL.
        ImageViewLoader.setIconImage(taxiImageView, url, type.getType());
        // Set on every bind, replacing any listener left by the model previously bound to this
        // view.
        binding.getRoot().setOnClickListener((view) -> {
            handleClick(PaymentMethodTypeModel.this, view);
        });
    }

    /**
     * Body of the click lambda; the clicked view is not used.
     */
    private static final void handleClick(PaymentMethodTypeModel this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onClickListener.invoke(this$0.method);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.payment_method_type;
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
        if (!(other instanceof PaymentMethodTypeModel)) {
            return false;
        }

        PaymentMethodTypeModel that = (PaymentMethodTypeModel) other;
        if (!Intrinsics.areEqual(method, that.method)) {
            return false;
        }
        if (!Intrinsics.areEqual(onClickListener, that.onClickListener)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals: 31 times the method hash plus the listener hash.
        return method.hashCode() * 31 + onClickListener.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentMethodTypeModel(method=" + method + ", onClickListener=" + onClickListener + ")";
    }

    public static final class Holder extends EpoxyHolder {
        /**
         * Set in bindView; getBinding throws if it is read before then.
         */
        private TaxiImageBinding binding;

        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            TaxiImageBinding bind = TaxiImageBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            binding = bind;
        }

        public final TaxiImageBinding getBinding() {
            TaxiImageBinding taxiImageBinding = binding;
            if (taxiImageBinding != null) {
                return taxiImageBinding;
            }
            // Throws UninitializedPropertyAccessException, so the null return is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
