/*
 * Twelve drawable ids as plain ints. The vals are neither const nor @JvmField, so Java reads them
 * through getters on PlaceCategories.INSTANCE.
 */
package places

import eu.syrelio.R

/**
 * Icons of the place categories [PlaceCategoryMapper] sorts places into.
 */
object PlaceCategories {
    val AIRPORT = R.drawable.ic_place_airport
    val FOOD = R.drawable.ic_place_food
    val SHOPPING = R.drawable.ic_place_shopping
    val STADIUM = R.drawable.ic_place_stadium
    val HEALTH = R.drawable.ic_place_health
    val TRAIN = R.drawable.ic_place_train
    val BUS = R.drawable.ic_place_bus
    val GOVERNMENT = R.drawable.ic_place_government
    val CULTURE = R.drawable.ic_place_culture
    val NIGHTLIFE = R.drawable.ic_place_nightlife
    val PARK = R.drawable.ic_place_park
    val DEFAULT = R.drawable.ic_place_default
}
