/*
 * Receives fullscreen progress values from PaymentInfoHeaderModel and raises the payment row's
 * minimum height from the holder's stored base toward that base plus heightDelta. Each progress
 * value first goes through the model's slide interpolator.
 */
package eu.syrelio.features.maps.order.product;

import android.view.View;

import app.binding.TextImageRowBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PaymentHeightListener extends Lambda<Unit> implements Function1<Float, Unit> {
    final TextImageRowBinding binding;
    final PaymentInfoHeaderModel.PaymentInfoHeaderHolder holder;
    final int heightDelta;
    final PaymentInfoHeaderModel model;

    PaymentHeightListener(TextImageRowBinding textImageRowBinding, PaymentInfoHeaderModel.PaymentInfoHeaderHolder paymentInfoHeaderHolder, int heightDelta, PaymentInfoHeaderModel paymentInfoHeaderModel) {
        super(1);
        this.binding = textImageRowBinding;
        this.holder = paymentInfoHeaderHolder;
        this.heightDelta = heightDelta;
        this.model = paymentInfoHeaderModel;
    }

    public final void updateMinHeight(Float progress) {
        View root = this.binding.getRoot();
        int minHeight = this.holder.getMinHeight();
        float interpolatedValue = PaymentInfoHeaderModel.access$getHeightInterpolator$p(this.model).interpolate(progress);
        // The scaled delta is cut down to an int. Example: base 56, delta 16 and an interpolated
        // 0.5 give a minimum height of 64.
        root.setMinimumHeight(minHeight + ((int) (this.heightDelta * interpolatedValue)));
    }

    @Override
    public Unit invoke(Float progress) {
        updateMinHeight(progress);
        return Unit.INSTANCE;
    }
}
