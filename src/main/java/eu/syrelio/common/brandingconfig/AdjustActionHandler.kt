/*
 * Maps each AdjustAction to the matching string among the Android actions of a branding config.
 */
package eu.syrelio.common.brandingconfig

class AdjustActionHandler {

    fun handleAdjustAction(adjustAction: AdjustAction, adjustDataAction: BrandingAdjustData?): String? {
        // Returns null when the data, its Android part or its actions are missing; a matched field
        // may itself be null.
        val actions = adjustDataAction?.androidAdjustData?.actions ?: return null

        return when (adjustAction) {
            AdjustAction.ACTION_OPEN_APP -> actions.openApp
            AdjustAction.ORDER_CREATED -> actions.orderCreated
            AdjustAction.ORDER_CANCELLED -> actions.orderCancelled
            AdjustAction.REGISTER_PAYMENT_ACCOUNT -> actions.registerPaymentAccount
            AdjustAction.ADD_PAYMENT_METHOD -> actions.addPaymentMethod
            AdjustAction.PAY_WITH_APP -> actions.payWithApp
        }
    }
}
