/*
 * Epoxy model for one row that shows a driver's car and plate, with call and message buttons. bind
 * fills the title with the car make and colour and the subtitle with the licence plate. It shows
 * each button only when the driver allows that kind of contact, and routes clicks to optional
 * callbacks set through the chained setters. The holder creates the view binding in bindView, and
 * getBinding throws if it is read before that. Callbacks are looked up at click time, so one set
 * after bind still runs on the next click.
 */
package eu.syrelio.features.maps.active;

import app.binding.ImageButtonPairBinding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import eu.syrelio.common.extensions.StringExtensionsKt;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import syvano.CarInfo;
import syvano.DriverInfo;

import res.Layouts;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DriverInfoModel extends EpoxyModelWithHolder<DriverInfoModel.DriverInfoHolder> {
    private final DriverInfo driverInfo;
    @Nullable
    private Function0<Unit> callAction;
    @Nullable
    private Function0<Unit> messageAction;

    public DriverInfoModel(DriverInfo driverInfo) {
        Intrinsics.checkNotNullParameter(driverInfo, "driverInfo");
        this.driverInfo = driverInfo;
    }

    /**
     * Returns this so the setter can be chained. Passing null removes the action, and a call click
     * then does nothing.
     */
    public final DriverInfoModel setCallAction(@Nullable Function0<Unit> callAction) {
        this.callAction = callAction;
        return this;
    }

    /**
     * Reads the model's current action when the click happens, not when the row was bound.
     */
    private static final void handleCallClick(DriverInfoModel model, View view) {
        Intrinsics.checkNotNullParameter(model, "this$0");
        Function0<Unit> callAction = model.callAction;
        if (callAction != null) {
            callAction.invoke();
        }
    }

    public final DriverInfoModel setMessageAction(@Nullable Function0<Unit> messageAction) {
        this.messageAction = messageAction;
        return this;
    }

    /**
     * Same pattern as the call click: the message action is read at click time, and null makes the
     * click a no-op.
     */
    private static final void handleMessageClick(DriverInfoModel model, View view) {
        Intrinsics.checkNotNullParameter(model, "this$0");
        Function0<Unit> messageAction = model.messageAction;
        if (messageAction != null) {
            messageAction.invoke();
        }
    }

    @Override
    protected DriverInfoHolder createNewHolder(android.view.ViewParent parent) {
        return new DriverInfoHolder();
    }

    @Override
    public void bind(DriverInfoHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        ImageButtonPairBinding binding = holder.getBinding();
        binding.subtitleView.setText(this.driverInfo.getLicensePlate());
        TextView textView = binding.titleView;
        // The title is built from make followed by colour through joinNonEmpty, in that fixed
        // order.
        String[] carParts = new String[2];
        // The driver info must carry a car, because its make and colour are read without a null
        // check.
        CarInfo car = this.driverInfo.getCar();
        carParts[0] = car.getMake();
        carParts[1] = car.getColor();
        textView.setText(StringExtensionsKt.joinNonEmpty(carParts));
        View actionCall = binding.firstButton;
        Intrinsics.checkNotNullExpressionValue(actionCall, "actionCall");
        // A driver who cannot be called takes no space for the button.
        actionCall.setVisibility(this.driverInfo.getCanCall() ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is gone, so visibility alone decides whether a
        // click can reach it.
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverInfoModel.handleCallClick(DriverInfoModel.this, view);
            }
        });
        View actionMessage = binding.secondButton;
        Intrinsics.checkNotNullExpressionValue(actionMessage, "actionMessage");
        // Messaging follows the same rule as calling: the button is GONE, not just invisible, when
        // messaging is not allowed.
        actionMessage.setVisibility(this.driverInfo.getCanMessage() ? View.VISIBLE : View.GONE);
        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverInfoModel.handleMessageClick(DriverInfoModel.this, view);
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return Layouts.driverInfoItem;
    }

    /**
     * Holds the row's view binding, created from the item view when the holder is bound to its
     * view.
     */
    public static final class DriverInfoHolder extends EpoxyHolder {
        private ImageButtonPairBinding binding;

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ImageButtonPairBinding bind = ImageButtonPairBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            this.binding = bind;
        }

        /**
         * Throws UninitializedPropertyAccessException if called before bindView; the null return
         * after that call is never reached.
         */
        public final ImageButtonPairBinding getBinding() {
            ImageButtonPairBinding imageButtonPairBinding = this.binding;
            if (imageButtonPairBinding != null) {
                return imageButtonPairBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }
}
