/*
 * Epoxy model for the payment-method row of an order form. bind works out the selected method id,
 * finds that method in the option's list, and fills in the text, icon, enabled state and inactive
 * reason. It routes clicks to the listener with that id. It also subscribes to the fullscreen
 * progress stream so that PaymentHeightListener can stretch the row. The subscription is kept in a
 * disposable delegate and disposed in unbind. bind needs setFullscreenProgress and setListener
 * called beforehand, because it subscribes to the stream and clicks invoke the listener without
 * null checks.
 */
package eu.syrelio.features.maps.order.product;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.binding.TextImageRowBinding;

import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionValueString;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.common.ImageViewLoader;
import eu.syrelio.common.extensions.DisposableDelegate;
import eu.syrelio.common.extensions.DisposableDelegatesKt;

import app.imageload.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

import res.Layouts;

public final class PaymentInfoHeaderModel extends EpoxyModelWithHolder<PaymentInfoHeaderModel.PaymentInfoHeaderHolder> {
    /**
     * Property metadata for heightDisposable, which is handed to the delegate on every get and
     * set.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(PaymentInfoHeaderModel.class, "heightDisposable", "getHeightDisposable()Lio/reactivex/disposables/Disposable;", 0))};
    private Observable<Float> fullscreenProgress;
    private Function2<? super OptionPayment, ? super String, Unit> listener;
    private final OptionPayment optionPayment;
    @Nullable
    private final OptionValueString optionValue;
    private final DisposableDelegate heightDisposable;
    /**
     * Read by PaymentHeightListener through the accessor below. It eases each progress value
     * before that value scales the height delta.
     */
    private final ProductBottomSheetCallback.SlideInterpolator heightInterpolator;

    public static final class PaymentInfoHeaderHolder extends EpoxyHolder {
        private TextImageRowBinding binding;
        private int minHeight;

        @Override
        protected void bindView(View view) {
            this.binding = TextImageRowBinding.bind(view);
            // Stores the layout's own minimum height once, as the fixed base for the height
            // listener. Later setMinimumHeight calls on the root do not change this stored value.
            this.minHeight = view.getMinimumHeight();
        }

        public final TextImageRowBinding getBinding() {
            return this.binding;
        }

        public final int getMinHeight() {
            return this.minHeight;
        }
    }

    public PaymentInfoHeaderModel(OptionPayment optionPayment, @Nullable OptionValueString optionValueString) {
        super();
        this.optionPayment = optionPayment;
        this.optionValue = optionValueString;
        this.heightDisposable = DisposableDelegatesKt.create();
        this.heightInterpolator = new ProductBottomSheetCallback.SlideInterpolator(0.2f, 1f, 0f, 1f, new android.view.animation.AccelerateDecelerateInterpolator());
    }

    /**
     * Lets PaymentHeightListener, which sits in the same package, read the private interpolator.
     */
    public static final ProductBottomSheetCallback.SlideInterpolator access$getHeightInterpolator$p(PaymentInfoHeaderModel paymentInfoHeaderModel) {
        return paymentInfoHeaderModel.heightInterpolator;
    }

    /**
     * Sends the option together with the id that bind resolved; the clicked view itself is
     * ignored.
     */
    private static final void onSelectionClicked(PaymentInfoHeaderModel paymentInfoHeaderModel, String selectionId, View view) {
        paymentInfoHeaderModel.listener.invoke(paymentInfoHeaderModel.optionPayment, selectionId);
    }

    private static final void invokeHeightListener(Function1 listener, Object progress) {
        listener.invoke(progress);
    }

    private final Disposable getHeightDisposable() {
        return this.heightDisposable.getValue(this, delegatedProperties[0]);
    }

    private final void setHeightDisposable(Disposable disposable) {
        this.heightDisposable.setValue(this, delegatedProperties[0], disposable);
    }

    @Override
    public void bind(PaymentInfoHeaderHolder paymentInfoHeaderHolder) {
        Object next;
        super.bind(paymentInfoHeaderHolder);
        TextImageRowBinding binding = paymentInfoHeaderHolder.getBinding();
        OptionValueString optionValueString = this.optionValue;
        String selectionId;
        // If there is no option value, or it holds a null string, the option's default payment
        // method id is used instead, and an empty string if that is null as well.
        if (optionValueString == null || (selectionId = optionValueString.getValue()) == null) {
            selectionId = this.optionPayment.getValue().getPaymentMethodID();
            if (selectionId == null) {
                selectionId = "";
            }
        }
        // Linear search for the first method whose id equals the selection. next ends as null when
        // nothing matches.
        Iterator it = this.optionPayment.getPaymentMethodList().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Intrinsics.areEqual(selectionId, ((PaymentMethod) next).getId())) {
                break;
            }
        }
        PaymentMethod paymentMethod = (PaymentMethod) next;
        binding.valueText.setHint(this.optionPayment.getText());
        binding.valueText.setText(paymentMethod != null ? paymentMethod.getTitle() : null);
        // When no method matches, the row counts as active, with full opacity 255 and enabled. An
        // inactive method dims the icon to 96 out of 255 and disables the icon row.
        binding.icon.setImageAlpha(paymentMethod == null || paymentMethod.isActive() ? 255 : 96);
        binding.iconRow.setEnabled(paymentMethod == null || paymentMethod.isActive());
        // The title view doubles as the line for the inactive reason and is hidden with GONE
        // whenever that text is blank or was set to null.
        binding.titleText.setText(paymentMethod != null ? paymentMethod.getInactiveReasonText() : null);
        View description = binding.titleText;
        boolean blank = true;
        CharSequence text = binding.titleText.getText();
        if (!StringsKt.isBlank(text)) {
            blank = false;
        }
        description.setVisibility(blank ? View.GONE : View.VISIBLE);
        // resolveIcon gets the matched method's icon and type, or nulls when there is no match,
        // along with the option's own icon as a further source.
        GlideUtils.withView(binding.icon)
                .load(ImageViewLoader.resolveIcon(paymentMethod != null ? paymentMethod.getIcon() : null, paymentMethod != null ? paymentMethod.getType() : null, this.optionPayment.getIcon()))
                .into(binding.icon);
        // Copied into a final local so the click lambda keeps the id resolved during this bind.
        final String clickedSelectionId = selectionId;
        binding.container.setOnClickListener(view -> onSelectionClicked(this, clickedSelectionId, view));
        TypedValue typedValue = new TypedValue();
        // Looks up listPreferredItemHeight as the expanded height. If the attribute is missing,
        // the default is the holder's minimum, which makes the delta zero.
        TypedArray obtainStyledAttributes = binding.getRoot().getContext().obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.listPreferredItemHeight});
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, paymentInfoHeaderHolder.getMinHeight());
        // A TypedArray has to be recycled once it has been read.
        obtainStyledAttributes.recycle();
        Observable<Float> observable = this.fullscreenProgress;
        // Example: a preferred height of 72 and a minimum of 56 give a delta of 16 pixels.
        Function1 heightListener = new PaymentHeightListener(binding, paymentInfoHeaderHolder, dimensionPixelSize - paymentInfoHeaderHolder.getMinHeight(), this);
        // The new subscription is stored through the delegate; unbind later disposes whatever is
        // stored, so progress no longer reaches a holder Epoxy has recycled.
        setHeightDisposable(observable.subscribe(progress -> invokeHeightListener(heightListener, progress)));
    }

    @Override
    protected PaymentInfoHeaderHolder createNewHolder(android.view.ViewParent parent) {
        return new PaymentInfoHeaderHolder();
    }

    /**
     * Returns this for chaining. It must be set before bind, which subscribes to this stream.
     */
    public final PaymentInfoHeaderModel setFullscreenProgress(Observable<Float> observable) {
        this.fullscreenProgress = observable;
        return this;
    }

    /**
     * Returns this for chaining. The listener is called with the payment option and the selected
     * method id.
     */
    public final PaymentInfoHeaderModel setListener(Function2<? super OptionPayment, ? super String, Unit> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void unbind(PaymentInfoHeaderHolder paymentInfoHeaderHolder) {
        super.unbind(paymentInfoHeaderHolder);
        // Stops progress updates, so the height listener no longer changes the root view of this
        // holder.
        getHeightDisposable().dispose();
    }

    @Override
    protected int getDefaultLayout() {
        return Layouts.paymentInfoHeader;
    }

    /**
     * Only the payment option and the selected value take part. The listener and the progress
     * stream are left out of equality and the hash, so changing just those does not count as a
     * model change.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentInfoHeaderModel)) {
            return false;
        }
        PaymentInfoHeaderModel paymentInfoHeaderModel = (PaymentInfoHeaderModel) obj;
        if (!Intrinsics.areEqual(this.optionPayment, paymentInfoHeaderModel.optionPayment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionValue, paymentInfoHeaderModel.optionValue)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, with 0 standing in for a null option value.
        int hashCode = this.optionPayment.hashCode() * 31;
        OptionValueString optionValueString = this.optionValue;
        return hashCode + (optionValueString == null ? 0 : optionValueString.hashCode());
    }

    @Override
    public String toString() {
        return "PaymentInfoHeaderModel(optionPayment=" + this.optionPayment + ", optionValue=" + this.optionValue + ")";
    }
}
