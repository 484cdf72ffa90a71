/*
 * Names the app events whose tracking value AdjustActionHandler looks up.
 */
package eu.syrelio.common.brandingconfig

enum class AdjustAction {

    ACTION_OPEN_APP,
    ORDER_CREATED,
    ORDER_CANCELLED,
    REGISTER_PAYMENT_ACCOUNT,
    ADD_PAYMENT_METHOD,
    PAY_WITH_APP
}
