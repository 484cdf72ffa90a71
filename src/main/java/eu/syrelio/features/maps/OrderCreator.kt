/*
 * Builds and submits an order for a product. createOrder turns the caller's selections into one
 * value per product option, filling gaps from the converter and giving empty date options a
 * computed time, then attaches a recent attribution and saves source and destination addresses.
 * The product's conditions are checked before the order is posted; a created order logs analytics
 * and may trigger a notification permission request. Selections, attribution and saved addresses
 * are all handled at call time, before anything is subscribed.
 */
package eu.syrelio.features.maps

import analytics.Analytics
import analytics.AnalyticsCategory
import api.ApiService
import app.res.ObservableMapper
import app.res.ServicesHelper
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.features.maps.address.RecentLocationSaver
import eu.syrelio.features.maps.order.OptionValueConverter
import eu.syrelio.features.maps.order.mandatory.OrderTimeCalculator
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import notifications.NotificationPermissionRequester
import app.order.payment.OrderOptionsKt.mapOrder
import origin.OriginHolder
import app.resource.Resource
import app.resource.ResourceExtensionsKt.toResourceStream
import app.ui.BaseActivity
import util.TimeUtils

class OrderCreator(
    private val apiService: ApiService,
    private val attributionManager: OriginHolder,
    private val validateConditions: ConditionValidator,
    private val saveRecentLocationUseCase: RecentLocationSaver,
    private val notificationPermissionManager: NotificationPermissionRequester,
    private val activity: BaseActivity,
    private val servicesHelper: ServicesHelper,
) {
    /**
     * Selections are keyed by option id; a missing key or null value makes buildSelections fall
     * back to the converter.
     */
    data class OrderData(
        val product: Product,
        val selections: Map<String, OptionValue?>
    )

    /**
     * The origin is logged whenever one exists, but returned only if its timestamp lies within
     * ATTRIBUTION_TIMEOUT minutes, i.e. 5 × 60000 = 300000 ms; an older origin yields null.
     */
    private fun getValidAttribution(): String? {
        val origin = attributionManager.takeOrigin()
            ?: return null

        // log in any case
        Analytics.logEventWithLabel(AnalyticsCategory.ORDER, "ORDER_ATTRIBUTION", origin.value())

        return if (TimeUtils.isRecent(
                origin.timestamp(),
                TimeUnit.MINUTES.toMillis(ATTRIBUTION_TIMEOUT),
            )
        ) origin.value() else null
    }

    private fun saveRecentLocations(options: List<OptionValue?>) {
        // find takes the first option with a matching id; an option that is missing, null or not
        // an address is skipped.
        val sourceOption = options.find { option -> option?.id == "A-ADR" } as? OptionValueAddress
        val destinationOption = options.find { option -> option?.id == "Z-ADR" } as? OptionValueAddress

        sourceOption?.value?.let { sourceAddress -> saveRecentLocationUseCase.saveRecent(sourceAddress) }
        destinationOption?.value?.let { destAddress -> saveRecentLocationUseCase.saveRecent(destAddress) }
    }

    /**
     * Orders pass through mapOrder only when isNotHms is false; doOnNext runs the creation side
     * effects for each emitted order before it is wrapped as a Resource stream.
     */
    private fun postOrder(newOrder: NewOrder): Observable<Resource<Order>> {
        return apiService.createOrder(newOrder)
            .map { order: Order ->
                if (ObservableMapper.isNotHms(servicesHelper)) {
                    order
                } else {
                    mapOrder(order)
                }
            }
            .doOnNext { handleCreatedOrder(it) }
            .let { toResourceStream(it, null) }
    }

    private fun handleCreatedOrder(order: Order) {
        Analytics.logEvent(AnalyticsCategory.ORDER, EVENT_CREATE)
        // Pre-orders log an extra event; every other status requests notification permission, with
        // errors swallowed and the result not kept.
        if (order.orderStatus == OrderStatus.PRE_ORDERED) {
            Analytics.logEvent(AnalyticsCategory.ORDER, EVENT_CREATE_PREORDER)
        } else {
            notificationPermissionManager.requestPermission(activity).onErrorComplete().subscribe()
        }
    }

    fun createOrder(parameter: OrderData): Observable<Resource<Order>> {
        val product = parameter.product
        val selections = buildSelections(product, parameter.selections)

        val attribution = getValidAttribution()
        // filterNotNull drops options that resolved to null, while saveRecentLocations still
        // receives the unfiltered list and tolerates its nulls.
        val newOrder = NewOrder(product.id, selections.filterNotNull(), attribution)

        // Runs before conditions are checked, so addresses are saved even when validation later
        // fails.
        saveRecentLocations(selections)

        // checkProduct reads user data right here; andThen subscribes to the post only after
        // validation completes, so a validation error ends the stream without posting.
        return validateConditions.checkProduct(product)
            .andThen(postOrder(newOrder))
    }

    companion object {
        private const val EVENT_CREATE = "ORDER_CREATED"
        private const val EVENT_CREATE_PREORDER = "ORDER_IS_PREORDER"
        private const val ATTRIBUTION_TIMEOUT = 5L

        private val verifiedStatuses = listOf(
            UserStatus.PHONE_NUMBER_VERIFIED,
            UserStatus.EMAIL_VERIFIED,
            UserStatus.COMPLETE_PROFILE,
        )

        /**
         * Produces one entry per option in allOptions order; a selection whose key matches no
         * option id is ignored.
         */
        private fun buildSelections(
            product: Product,
            selections: Map<String, OptionValue?>,
        ): List<OptionValue?> {
            return product.allOptions.map { option ->
                val selectedValue =
                    selections[option.id] ?: OptionValueConverter.INSTANCE.toOptionValue(option)

                resolveSelection(option, selectedValue)
            }.toList()
        }

        private fun resolveSelection(
            option: ProductOption<*>,
            value: OptionValue?,
        ): OptionValue? {
            // A date option with no value or an OptionValueEmpty is replaced by a value holding
            // the next computed order time; any other value is kept unchanged.
            return if (option is OptionDate && (value == null || value is OptionValueEmpty)) {
                OptionValueLocalDateTime(option.id, option.type, OrderTimeCalculator.computeNextOrderTime(option))
            } else {
                value
            }
        }
    }
    /**
     * Same stream as createOrder, including its call-time side effects.
     */
    fun placeOrder(orderData: OrderData): Observable<Resource<Order>> {
        return createOrder(orderData)
    }
}
