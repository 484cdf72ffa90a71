/*
 * Horizontal strip that shows one indicator view per order except orders with status NEW, plus a
 * separate selection indicator and an add-order button shown when some order is NEW. The orders
 * list keeps every order, including NEW ones, so list positions and child positions differ: each
 * child's tag holds its list index, and listeners receive that index plus one. setOrders rebuilds
 * everything and must run before any selection call, because it creates the selection indicator
 * that selectIndicator uses without a null check. The indicator's visibility is copied into
 * savedVisibility whenever it changes, so updateButtons can restore it.
 */
package eu.syrelio.customviews.map.multiorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import eu.syrelio.R;

import eu.syrelio.customviews.map.multiorder.binding.MultiOrderLayout;
import eu.syrelio.api.model.Order;
import eu.syrelio.features.main.map.OrderState;
import eu.syrelio.features.main.map.OrderStateInterface;
import eu.syrelio.features.main.map.OrderStates;

import java.util.ArrayList;
import java.util.List;

public class MultiOrderIndicator extends HorizontalScrollView implements OrderStateInterface {

    private MultiOrderLayout layout;
    OrderSelectionListener listener;
    private List<Order> orders;
    private OrderState orderState;
    private OrderIndicatorView indicatorView;

    /**
     * Starts as GONE, so updateButtons keeps the indicator hidden until a state or selection has
     * shown it.
     */
    private int savedVisibility = GONE;

    /*
     * Wahr wenn einer der Auftraege den Status OrderStates.NEW hat
     */
    private boolean hasCurrentOrder = false;

    private boolean suspended;

    public MultiOrderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorView = null;
        suspended = false;
        initViews();
    }

    private void setupIndicator() {
        indicatorView = new OrderIndicatorView(getContext(), null);
        indicatorView.showAsAddButton();
        indicatorView.setOnClickListener(new AddOrderClickListener(this));
        indicatorView.setVisibility(GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;

        // Clearing first keeps repeated setOrders calls from stacking several selection
        // indicators.
        layout.selectionContainer.removeAllViews();
        layout.selectionContainer.addView(indicatorView, params);
    }

    private void initViews() {
        inflate(getContext(), R.layout.custom_multi_order, this);

        orders = new ArrayList<>();

        layout = new MultiOrderLayout(this);

        layout.addOrderButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAddOrder();
            }
        });
    }

    private void setIndicatorClickListeners() {
        // Starts at 1, so the child at index 0 keeps its earlier click listener; the position
        // passed is the one-based list index from the tag.
        for (int i = 1; i < layout.orderContainer.getChildCount(); i++) {
            OrderIndicatorView child = (OrderIndicatorView) layout.orderContainer.getChildAt(i);
            int position = i;
            // The list position is read from the tag when the click happens, while the child index
            // to select is fixed now.
            child.setOnClickListener(view -> {

                if (listener != null) {
                    listener.onOrderSelected(child.getOrder(),
                            ((OrderIndicatorData) child.getTag()).position + 1);
                    selectIndicator(position);
                }
            });
        }
    }

    /**
     * Setzt die Klick-Listener der Indikatoren neu und hebt die Auswahl auf.
     */
    public void refreshOrders(Order order) {
        if (order == null) return;
        for (int i = 0; i < orders.size(); i++) {
            Order u = orders.get(i);
            if (u != null && u.getId().equals(order.getId())) {
                break;
            }
        }
        // Only clears the views when the list is empty; listeners are then reattached and any
        // selection is cleared.
        if (orders.size() < 1) {
            layout.orderContainer.removeAllViews();
        }

        setIndicatorClickListeners();
        selectIndicator(-1);
    }

    /**
     * Ersetzt einen vorhandenen Auftrag, wenn sich dessen Status geaendert hat.
     */
    public void refreshOrderStatus(Order order) {
        for (int i = 0; i < orders.size(); i++) {
            Order u = orders.get(i);
            if (u != null && u.getId().equals(order.getId())) {
                // An update with the same status leaves the stored object and the highlight
                // unchanged; the search stops at the first matching id.
                if (!u.getStatus().equals(order.getStatus())) {
                    orders.set(i, order);
                    refreshChildSelection(i);
                }
                return;
            }
        }
    }

    @Override
    public void setOrderState(String orderState) {
        this.orderState = OrderState.fromValue(orderState);

        // While booked or in progress, the add button, the strip and the selection indicator are
        // hidden regardless of hasCurrentOrder.
        if (OrderState.isOneOf(this.orderState, OrderState
                .BOOKED, OrderState.IN_PROGRESS)) {

            if (layout.addOrderButton != null) {
                layout.addOrderButton.setVisibility(GONE);
            }

            if (layout.orderContainer != null) {
                layout.orderContainer.setVisibility(GONE);
            }

            if (indicatorView != null) {
                indicatorView.setVisibility(GONE);
                savedVisibility = indicatorView.getVisibility();
            }
        } else {
            suspended = false;

            if (layout.orderContainer != null) {
                layout.orderContainer.setVisibility(VISIBLE);
            }

            if (indicatorView != null) {
                // Outside those states the selection indicator shows only while approaching, at
                // pickup or en route, and updateButtons then reapplies that saved value.
                if (OrderState.isOneOf(this.orderState, OrderState
                        .APPROACHING, OrderState.AT_PICKUP, OrderState.EN_ROUTE)) {
                    indicatorView.setVisibility(VISIBLE);
                    savedVisibility = indicatorView.getVisibility();
                } else {
                    indicatorView.setVisibility(GONE);
                    savedVisibility = indicatorView.getVisibility();
                }
            }

            updateButtons();
        }
    }

    public List<Order> setOrders(List<Order> orders) {
        // Read before the list is cleared, so highlighting only happens when the strip was empty
        // before this call.
        boolean firstLoad = this.orders.isEmpty();
        layout.orderContainer.removeAllViews();
        hasCurrentOrder = false;

        setupIndicator();

        this.orders.clear();

        int currentIndex = 0;

        for (int i = 0; i < orders.size(); i++) {
            Order order = orders.get(i);
            if (order.getStatus().equals(OrderStates.NEW)) {
                hasCurrentOrder = true;
            }
            this.orders.add(order);
            int last = this.orders.size() - 1;

            // NEW orders stay in the list but get no view, so currentIndex counts only views: for
            // statuses [NEW, A, B], list indices 1 and 2 become children 0 and 1, and tapping the
            // first child reports position 2.
            if (!order.getStatus().equals(OrderStates.NEW)) {
                addIndicator(order, i, currentIndex);
                currentIndex++;
            }

            if (firstLoad) {
                // Highlights the view tagged with this list index, which is the view just added
                // unless the order is NEW.
                refreshChildSelection(last);
            }
        }

        selectIndicator(-1);

        // A known order state is reapplied so that its visibility rules override the default
        // chosen here.
        if (orderState != null) {
            setOrderState(orderState.getValue());
        } else if (hasCurrentOrder) {
            layout.addOrderButton.setVisibility(VISIBLE);
        } else {
            layout.addOrderButton.setVisibility(GONE);
        }
        // Returns the live internal list, not a copy; changes made by callers act on this
        // indicator's state.
        return this.orders;
    }

    public void freezeUpdates() {
        suspended = true;
    }

    public void suspendUpdates() {
        suspended = true;
    }

    public void updateButtons() {
        if (layout.addOrderButton != null) {
            if (hasCurrentOrder) {
                layout.addOrderButton.setVisibility(VISIBLE);
            } else {
                layout.addOrderButton.setVisibility(GONE);
            }
        }
        if (indicatorView != null) {
            indicatorView.setVisibility(savedVisibility);
        }
    }

    public void selectFirst() {
        selectIndicator(0);
    }

    public void setOrderSelectionListener(OrderSelectionListener l) {
        this.listener = l;
    }

    /**
     * Only highlights matching views; nothing is unhighlighted here.
     */
    private void refreshChildSelection(int i) {
        for (int j = 0; j < layout.orderContainer.getChildCount(); j++) {
            View view = layout.orderContainer.getChildAt(j);
            if (view.getTag() != null) {
                OrderIndicatorData data = OrderIndicatorData.class.cast(view.getTag());
                if (data.position == i) {
                    OrderIndicatorView iv = (OrderIndicatorView) view;
                    iv.highlight();
                }
            }
        }
    }

    /**
     * Markiert einen Auftrag anhand seiner ID.
     *
     * @return Wahr wenn der Auftrag gefunden wurde und auch erfolgreich ausgewählt wurde
     */
    public boolean selectOrder(String orderId) {
        int childCounter = 0;
        // childCounter counts the orders before the match that are not new, turning a list index
        // into a view index: for [new X, B, C], selecting C reports position 3 and selects view 1.
        for (int i = 0; i < orders.size(); i++) {
            Order order = orders.get(i);
            if (order != null && order.getId().equals(orderId)) {

                // Requires a listener to be set, because it is called here without a null check.
                listener.onOrderSelected(order, i + 1);

                selectIndicator(childCounter);

                return true;
            }

            if (!order.isNew()) {
                childCounter++;
            }
        }
        return false;
    }

    private void addIndicator(Order order, int i, int currentIndex) {
        OrderIndicatorView orderIndicator = new OrderIndicatorView(getContext(), null);

        orderIndicator.bind(order, false);

        orderIndicator.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOrderSelected(order, i + 1);
                selectIndicator(currentIndex);
            }
        });

        OrderIndicatorData data = new OrderIndicatorData();
        data.order = order;
        data.position = i;

        orderIndicator.setTag(data);

        layout.orderContainer.addView(orderIndicator);
    }

    /**
     * -1 hides the selection indicator and deselects every view; any other index shows it, and an
     * index with no view still deselects them all.
     */
    private void selectIndicator(int index) {
        if (index == -1) {
            indicatorView.setVisibility(GONE);
        } else {
            indicatorView.setVisibility(VISIBLE);
        }

        savedVisibility = indicatorView.getVisibility();

        for (int i = 0; i < layout.orderContainer.getChildCount(); i++) {
            OrderIndicatorView child = (OrderIndicatorView) layout.orderContainer.getChildAt(i);
            if (i == index) {
                child.select();
            } else {
                child.deselect();
            }
        }
    }

    public Order findOrder(String id) {
        for (int i = 0; i < orders.size(); i++) {
            Order m = orders.get(i);
            if (m != null && m.getId().equals(id)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Tritt ein wenn ein einzelner Auftrag upgedatet wurde.
     */
    public void updateOrder(Order order) {

        // Finished orders are ignored and remain in the strip.
        if (order.isFinished()) return;

        boolean contains = false;
        for (int i = 0; i < layout.orderContainer.getChildCount(); i++) {
            View v = layout.orderContainer.getChildAt(i);
            OrderIndicatorData data = OrderIndicatorData.class.cast(v.getTag());
            // An order that already has a view is updated in place and the method returns, so the
            // stored list is left unchanged in that case.
            if (data.order.getId().equals(order.getId())) {
                OrderIndicatorView iv = (OrderIndicatorView) v;
                iv.update(order);
                return;
            }
        }

        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getId().equals(order.getId())) {
                orders.set(i, order);
                contains = true;
                break;
            }
        }

        if (!contains) {
            orders.add(order);
        }

        // Passes a copy because setOrders clears this.orders before iterating its argument;
        // passing the field itself would rebuild from an empty list.
        setOrders(new ArrayList<>(orders));

        if (!order.getStatus().equals(OrderStates.NEW)) {
            // Selects the last view, which is the order's own view when it was appended to the
            // end.
            selectIndicator(layout.orderContainer.getChildCount() - 1);
        }
    }

    /**
     * Tag stored on each order view, pairing the order with its index in the orders list, where
     * NEW orders are counted too.
     */
    private class OrderIndicatorData {
        public Order order;
        public int position;
    }

    public interface OrderSelectionListener {
        void onAddOrder();

        /**
         * listPosition is one-based: the order's index in the full list, NEW orders included, plus
         * one.
         */
        void onOrderSelected(Order order, int listPosition);

        void onClearSelection();
    }

}
