/*
 * Shows a title strip on a tinted bottom-sheet background. It is hidden at first and appears for
 * any order state other than ORDER_FORM, MAIN and ORDER_UNAVAILABLE. When shown, the background is
 * tinted taxi_green for DRIVER_APPROACHING, DRIVER_AT_PICKUP and RIDE_IN_PROGRESS, and with the
 * in-process color for every other visible state. setTitle sets the text on its own.
 */
package eu.syrelio.customviews.order.inprocesstitle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.syrelio.R;

import eu.syrelio.features.main.map.OrderStates;
import eu.syrelio.features.main.map.OrderStateInterface;

public class InProcessTitleView extends FrameLayout implements OrderStateInterface {
        private TextView titleView;

        public InProcessTitleView(Context context, AttributeSet attrs) {
                super(context, attrs);
                initView();
        }

        private void initView() {
                // The background must be set here because setBackgroundColor tints getBackground()
                // and would fail on a null background.
                setBackgroundResource(R.drawable.background_bottomsheet_ordering);
                inflate(getContext(), R.layout.custom_in_process_title_view, this);
                this.titleView = findViewById(R.id.tvOrderingTitle);
                // Stays hidden until a setOrderState call picks a visible state.
                setVisibility(GONE);
        }

        /**
         * Takes a String, so this overloads rather than overrides View.setBackgroundColor(int).
         */
        private void setBackgroundColor(String orderState) {
                int backgroundColor = ContextCompat.getColor(getContext(), R.color.in_process_background_color);
                if (orderState.equals(OrderStates.DRIVER_APPROACHING) || orderState.equals(OrderStates.DRIVER_AT_PICKUP) || orderState.equals(OrderStates.RIDE_IN_PROGRESS)) {
                        backgroundColor = ContextCompat.getColor(getContext(), R.color.taxi_green);
                }
                // SRC_ATOP keeps the drawable's shape and paints the chosen color over its opaque
                // pixels.
                getBackground().setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP));
        }

        @Override
        public void setOrderState(String orderState) {
                // orderState must be non-null; the hidden states skip recoloring.
                if (orderState.equals(OrderStates.ORDER_FORM) || orderState.equals(OrderStates.MAIN) || orderState.equals(OrderStates.ORDER_UNAVAILABLE)) {
                        setVisibility(GONE);
                } else {
                        setVisibility(VISIBLE);
                        setBackgroundColor(orderState);
                }
        }

        public void setTitle(String string) {
                this.titleView.setText(string);
        }
}
