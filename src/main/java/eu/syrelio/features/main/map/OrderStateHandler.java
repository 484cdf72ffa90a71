/*
 * Keeps a stack of order-state strings and pushes each change to the registered listeners.
 * setCurrentState pushes a state and notifies; popState returns to the state below. The query
 * methods all read the top of the stack. The constructor pushes the home state, so the stack
 * starts with one entry.
 */
package eu.syrelio.features.main.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 *  this helper handles the current mode of the app and informs about the mode to interested
 *  classes
 */
public class OrderStateHandler {
    public static final String STATE_SUBMITTING = "SUBMITTING";
    /**
     * Listeners are kept without duplicates, judged by equals, and notified in the order they were
     * added.
     */
    private List<OrderStateInterface> mOrderStateList = new ArrayList<>();
    /**
     * The top of the stack is the current mode.
     */
    private Stack<String> mStateHistory = new Stack<>();

    public static final String STATE_HOME = "HOMESCREEN";
    public static final String STATE_OPTIONS = "OPTIONS";
    public static final String STATE_PREORDER = "VORBESTELLUNG";
    public static final String STATE_BOOKED = "VORGEMERKT";
    public static final String STATE_IN_PROGRESS = "IN_BEARBEITUNG";
    public static final String STATE_DONE = "ERLEDIGT";
    public static final String STATE_APPROACHING = "IN_ANFAHRT";
    public static final String STATE_AT_PICKUP = "BEI_ABFAHRTADRESSE";
    public static final String STATE_AT_ROUTE = "UNTERWEGS";
    public static final String STATE_STORNO = "STORNO";


    public OrderStateHandler() {
        // No listener is registered yet, so this first push notifies nobody.
        setCurrentState(STATE_HOME);
    }

    public void addOrderStateItem(OrderStateInterface osi) {
        if (!mOrderStateList.contains(osi)) {
            mOrderStateList.add(osi);
        }
    }

    public void removeOrderStateItem(OrderStateInterface osi) {
        if (mOrderStateList.contains(osi)) {
            mOrderStateList.remove(osi);
        }
    }

    public void setCurrentState(String state) {
        // Pushes even when the state equals the current one, so one popState after setting the
        // same state twice leaves it current.
        mStateHistory.push(state);
        for (OrderStateInterface osi: mOrderStateList) {
            osi.setOrderState(state);
        }
    }

    /**
     * Removes the current state and notifies listeners of the one below. Popping from
     * HOMESCREEN alone empties the stack and throws.
     */
    public void popState() {
        mStateHistory.pop();
        String state = mStateHistory.get(mStateHistory.size()-1);
        for (OrderStateInterface osi: mOrderStateList) {
            osi.setOrderState(state);
        }

    }

    public boolean isOptionMode() {
        return getCurrentMode().equals(STATE_OPTIONS);
    }

    public boolean isPreorderMode() {
        return getCurrentMode().equals(STATE_PREORDER) || getCurrentMode().equals(STATE_BOOKED);
    }

    /**
     * Every state except home counts, the options screen included.
     */
    public boolean isInProgress() {
        return !getCurrentMode().equals(STATE_HOME);
    }

    public String getCurrentMode() {
        return mStateHistory.get(mStateHistory.size()-1);
    }
}
