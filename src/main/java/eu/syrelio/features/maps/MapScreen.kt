/*
 * Describes the screens that can sit over the map and gives all of them one shared banner relay
 * and one shared notification-text relay.
 */
package eu.syrelio.features.maps

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import text.Text

/**
 * A screen shown over the map; the nested classes are the screens one can navigate to.
 */
interface MapScreen {

    /**
     * The map shows one banner, shared by all map screens.
     */
    fun bannerRelay(): Relay<MapBanner> = banners

    /**
     * The text the map shows for the driver notification, shared like the banner.
     */
    fun notificationTextRelay(): Relay<Text> = notificationTexts

    data class OrderTracking(val orderId: String) : MapScreen

    data class OrderDetails(val orderId: String) : MapScreen

    companion object {
        /**
         * Kept in the companion, so every screen's relay methods return these same two relays;
         * each replays its latest value, starting with no banner and an empty text.
         */
        private val banners: BehaviorRelay<MapBanner> = BehaviorRelay.createDefault(MapBanner.None)
        private val notificationTexts: BehaviorRelay<Text> = BehaviorRelay.createDefault(Text.EmptyText.EMPTY)
    }
}
