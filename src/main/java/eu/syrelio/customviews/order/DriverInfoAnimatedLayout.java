/*
 * Hosts an animated car view and a driver info view, and passes each order and order-state update
 * to both. initView wires the driver info view as the car view's transition callback. When the
 * state moves from SEARCHING_DRIVER to an approaching or at-pickup state, the car view is only
 * marked as transition done, and neither child receives that new state.
 */
package eu.syrelio.customviews.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import eu.syrelio.R;

import eu.syrelio.api.model.Order;
import eu.syrelio.customviews.order.vh.DriverInfoAnimatedLayoutViewHolder;
import eu.syrelio.features.main.map.OrderState;
import eu.syrelio.features.main.map.OrderStates;
import eu.syrelio.features.main.map.OrderStateInterface;

public class DriverInfoAnimatedLayout extends FrameLayout implements OrderStateInterface {

        private DriverInfoAnimatedLayoutViewHolder binding;
        /**
         * The previous state passed to setOrderState; it is null until the first call.
         */
        private String lastOrderState;

        public DriverInfoAnimatedLayout(Context context, AttributeSet attrs) {
                super(context, attrs);
                initView();
        }

        /**
         * Maps the string through OrderState.fromValue; only APPROACHING and AT_PICKUP count as
         * arriving, and any other value returns false.
         */
        private boolean isArrivingState(String orderState) {
                switch (OrderState.fromValue(orderState)) {
                        case APPROACHING:
                        case AT_PICKUP:
                                return true;
                }
                return false;
        }

        private void initView() {
                inflate(getContext(), R.layout.custom_driver_info_animated_layout, this);

                binding = new DriverInfoAnimatedLayoutViewHolder(this);
                binding.vgAnimatedCar.setTransitionAnimationCallback(binding.vgDriverInfo);
        }

        public void setOrderData(Order order) {
                // Always forces the driver info view to rebind.
                bindOrder(order, true);
        }

        @Override
        public void setOrderState(String orderState) {
                // On the searching-to-arriving step the children keep their old state.
                // lastOrderState is still updated below, so the next call no longer matches
                // SEARCHING_DRIVER and reaches both children again.
                if (lastOrderState != null && lastOrderState.equals(OrderStates.SEARCHING_DRIVER) && isArrivingState(orderState)) {
                        binding.vgAnimatedCar.setTransitionDone();
                } else {
                        binding.vgAnimatedCar.setOrderState(orderState);
                        binding.vgDriverInfo.setOrderState(orderState);
                }
                lastOrderState = orderState;
        }

        public void bindOrder(Order order, boolean forceRebinding) {
                binding.vgAnimatedCar.setOrder(order);
                binding.vgDriverInfo.bindOrder(order, forceRebinding);
        }
}
