/*
 * Actions a push can request; the PushData constructor requires one of these five.
 */
package eu.syrelio.api.model.dialog;

public enum PushType {
    UPDATE_ORDER,
    ORDER_DETAIL,
    PAY,
    SHOW_DIALOG,
    RATE_ORDER
}
