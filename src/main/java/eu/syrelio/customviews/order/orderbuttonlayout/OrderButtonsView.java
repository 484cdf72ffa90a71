/*
 * Manages a button bar for the order flow with an order button, a finish button and a storno
 * button, and shows or hides them by order state. Several methods set the order button's click
 * handler (setOrderClickListener, setOrderButtonState, setOrderButton, enableDefaultClick,
 * setOrderDisabled), so the most recent call decides what a click does. The caller's listener is
 * kept in orderClickListener for reuse. setStornoState stores the storno flag and replays the last
 * state so the storno button updates at once.
 */
package eu.syrelio.customviews.order.orderbuttonlayout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import eu.syrelio.R;

import eu.syrelio.api.model.Product;
import eu.syrelio.customviews.order.orderbuttonlayout.vh.OrderButtonsViewViewHolder;
import eu.syrelio.customviews.productpicker.ColorSchemeListener;
import eu.syrelio.features.main.map.OrderStates;
import eu.syrelio.features.main.map.OrderStateInterface;

public class OrderButtonsView extends FrameLayout implements OrderStateInterface, ColorSchemeListener {
        OrderButtonsViewViewHolder binding;
        private View.OnClickListener orderClickListener;
        /**
         * Last state given to setOrderState, which setStornoState replays; it is null until the
         * first call.
         */
        private String lastOrderState;
        /**
         * Whether storno may appear in states outside the form states; false until setStornoState
         * sets it.
         */
        private boolean stornoEnabled;
        /**
         * Set on the order button only by enableDefaultClick.
         */
        private View.OnClickListener internalClickListener = new OrderClickRelay(this);

        public OrderButtonsView(Context context, AttributeSet attrs) {
                super(context, attrs);
                initView();
        }

        private void initView() {
                inflate(getContext(), R.layout.custom_order_buttons_views, this);

                binding = new OrderButtonsViewViewHolder(this);
        }

        @Override
        public void applyTheme(Product product) {
                int backgroundColor =  product.getButtonColor(getContext());
                int textColor = product.getButtonTextColor(getContext());
                applyButtonColors(backgroundColor, textColor, binding.btOrder);
                applyButtonColors(backgroundColor, textColor, binding.btFinish);
        }

        public void disableOrderButton() {
                binding.btOrder.setEnabled(false);
        }

        public void enableOrderButton() {
                binding.btOrder.setEnabled(true);
        }

        /**
         * Primary here means the finish button.
         */
        public boolean isPrimaryButtonVisible() {
                return binding.btFinish.getVisibility() == VISIBLE;
        }

        public void enableDefaultClick() {
                binding.btOrder.setOnClickListener(internalClickListener);
                // Dims the button without changing its enabled flag.
                binding.btOrder.setAlpha(0.5f);
        }

        public void showBackButtonLayout() {
                // The order listener is looked up on each click, so later changes apply
                binding.btFinish.setOnClickListener(clickedView -> {
                        View.OnClickListener listener = orderClickListener;
                        if (listener != null) {
                                listener.onClick(clickedView);
                        }
                });
                // Finish takes the order button's place, and storno is hidden.
                binding.btFinish.setVisibility(VISIBLE);
                binding.btOrder.setVisibility(GONE);
                binding.btStorno.setVisibility(View.GONE);
        }

        public void setOrderDisabled() {
                binding.btOrder.setText(R.string.action_button_order_disabled);
                // The next setOrderState re-enables the button and restores full alpha but does
                // not put back a click handler.
                binding.btOrder.setOnClickListener(null);
                binding.btOrder.setAlpha(0.5f);
                binding.btOrder.setEnabled(false);
        }

        public void setOrderButtonState(boolean isEnabled) {
                if (isEnabled) {
                        // Reuses the listener last given to setOrderClickListener; if there was
                        // none, the handler becomes null.
                        binding.btOrder.setOnClickListener(orderClickListener);
                        binding.btOrder.setAlpha(1f);
                } else {
                        binding.btOrder.setOnClickListener(null);
                        binding.btOrder.setAlpha(0.5f);
                }
        }

        public void setOrderClickListener(View.OnClickListener listener) {
                this.orderClickListener = listener;
                binding.btOrder.setOnClickListener(listener);
        }

        @Override
        public void setOrderState(String orderState) {
                // Each call first resets the order button to enabled and full alpha, undoing any
                // earlier dimming; the branches below may dim it again.
                lastOrderState = orderState;
                binding.btOrder.setEnabled(true);
                binding.btOrder.setAlpha(1f);
                // Made visible first, so only NO_BUTTONS hides the bar and any other state brings
                // it back.
                setVisibility(VISIBLE);
                // Comparing constant-first keeps a null state from throwing. A null matches none
                // of the names and lands in the final else branch, which hides the order button.
                if (OrderStates.NO_BUTTONS.equals(orderState)) {
                        setVisibility(GONE);
                } else {
                        if (OrderStates.ORDER_FORM.equals(orderState) || OrderStates.MAIN.equals(orderState) || OrderStates.ORDER_UNAVAILABLE.equals(orderState)) {
                                binding.btStorno.setVisibility(GONE);
                                binding.btOrder.setVisibility(VISIBLE);
                                binding.btFinish.setVisibility(GONE);
                                // ORDER_UNAVAILABLE shows the order button but disabled and
                                // dimmed.
                                if (orderState.equals(OrderStates.ORDER_UNAVAILABLE)) {
                                        binding.btOrder.setEnabled(false);
                                        binding.btOrder.setAlpha(0.5f);
                                }
                        } else {
                                // Here btFinish keeps whatever visibility it had before.
                                binding.btOrder.setVisibility(GONE);

                                if (stornoEnabled) {
                                        binding.btStorno.setVisibility(VISIBLE);
                                } else {
                                        binding.btStorno.setVisibility(GONE);
                                }
                        }
                }
        }

        public void setOrderTextButton(String text) {
                binding.btOrder.setText(text);
                binding.btOrder.setAlpha(1f);
                binding.btOrder.setEnabled(true);
        }

        public void setStornoClickListener(View.OnClickListener listener) {
                binding.btStorno.setOnClickListener(listener);
        }

        public void setOrderButton(String text, View.OnClickListener listener) {
                binding.btOrder.setText(text);
                binding.btOrder.setOnClickListener(listener);
                binding.btOrder.setAlpha(1f);
                binding.btOrder.setEnabled(true);
        }

        public void setStornoState(boolean stornoEnabled, String stornoText) {
                // A null or empty text keeps the current label.
                if (!TextUtils.isEmpty(stornoText)) {
                        binding.btStorno.setText(stornoText);
                }
                this.stornoEnabled = stornoEnabled;
                // Replaying lastOrderState applies the new flag straight away. Before any
                // setOrderState call this replays null, which hides the order button.
                setOrderState(lastOrderState);
        }

        private void applyButtonColors(int backgroundColor, int textColor, Button targetButton) {
                // SRC_IN replaces the background's painted pixels with backgroundColor and keeps
                // its transparent areas.
                targetButton.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                targetButton.setTextColor(textColor);
        }

}
