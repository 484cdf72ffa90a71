package eu.syrelio.customviews.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import at.nortatix.t4me.MB_BerlinTZBEU.R;

import eu.syrelio.api.model.Order;
import eu.syrelio.customviews.order.binding.DriverInfoBinding;
import eu.syrelio.features.main.map.OrderState;
import eu.syrelio.features.main.map.OrderStates;
import eu.syrelio.features.main.map.OrderStateListener;

/**
 * Forwards order data and state to the animated car and the driver info view, except for one state
 * jump handled specially.
 */
public class DriverInfoAnimatedLayout extends FrameLayout implements OrderStateListener {

        private DriverInfoBinding binding;
        private String lastOrderState;

        public DriverInfoAnimatedLayout(Context context, AttributeSet attrs) {
                super(context, attrs);
                initView();
        }

        /**
         * Only APPROACHING and AT_PICKUP count as arriving; every other value maps to false.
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

                binding = new DriverInfoBinding(this);
                binding.animatedCarLayout.setTransitionAnimationCallback(binding.driverInfoView);
        }

        public void setOrderData(Order order) {
                bindOrder(order, true);
        }

        @Override
        public void setOrderState(String orderState) {
                // Going straight from searching to an arriving state only marks the transition
                // done, so neither child receives this state now.
                if (lastOrderState != null && lastOrderState.equals(OrderStates.SEARCHING_DRIVER) && isArrivingState(orderState)) {
                        binding.animatedCarLayout.setTransitionDone();
                } else {
                        binding.animatedCarLayout.setOrderState(orderState);
                        binding.driverInfoView.setOrderState(orderState);
                }
                // Kept even when the state was swallowed above, so the next call compares against
                // it.
                lastOrderState = orderState;
        }

        public void bindOrder(Order order, boolean forceRebinding) {
                binding.animatedCarLayout.setOrder(order);
                binding.driverInfoView.bindOrder(order, forceRebinding);
        }
}
