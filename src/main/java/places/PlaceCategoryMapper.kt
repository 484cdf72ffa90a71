/*
 * Turns an autocomplete suggestion into one of the PlaceCategories integer codes by looking at its
 * Place.Type. categoryOf maps each listed type to a code and returns 0 for null or unlisted types.
 * getCategory treats 0 as no match and then returns the shared defaultCategory.
 */
package places

import android.content.Context
import app.address.PlacesAddressSearch
import app.address.SuggestionLabel
import com.google.android.libraries.places.api.model.Place

/**
 * Maps [Place.Type] values to our local [PlaceCategories].
 */
class PlaceCategoryMapper(private val context: Context) {
    /**
     * Several Places types share one code: BAR, CAFE and BAKERY all give FOOD, and POST_OFFICE
     * falls under SHOPPING.
     */
    private fun categoryOf(type: Place.Type?): Int {
        if (type == null) {
            return 0
        }
        return when (type) {
            Place.Type.AIRPORT -> PlaceCategories.AIRPORT
            Place.Type.BAR,
            Place.Type.CAFE,
            Place.Type.CASINO,
            Place.Type.FOOD,
            Place.Type.MEAL_TAKEAWAY,
            Place.Type.RESTAURANT,
            Place.Type.BAKERY -> PlaceCategories.FOOD
            Place.Type.BICYCLE_STORE,
            Place.Type.BOOK_STORE,
            Place.Type.CLOTHING_STORE,
            Place.Type.CONVENIENCE_STORE,
            Place.Type.DEPARTMENT_STORE,
            Place.Type.ELECTRONICS_STORE,
            Place.Type.FLORIST,
            Place.Type.FURNITURE_STORE,
            Place.Type.HOME_GOODS_STORE,
            Place.Type.GROCERY_OR_SUPERMARKET,
            Place.Type.HARDWARE_STORE,
            Place.Type.JEWELRY_STORE,
            Place.Type.LIQUOR_STORE,
            Place.Type.MEAL_DELIVERY,
            Place.Type.PET_STORE,
            Place.Type.SHOE_STORE,
            Place.Type.SHOPPING_MALL,
            Place.Type.STORE,
            Place.Type.POST_OFFICE -> PlaceCategories.SHOPPING
            Place.Type.STADIUM -> PlaceCategories.STADIUM
            Place.Type.DOCTOR,
            Place.Type.DENTIST,
            Place.Type.HEALTH,
            Place.Type.HOSPITAL,
            Place.Type.PHARMACY -> PlaceCategories.HEALTH
            Place.Type.TRAIN_STATION,
            Place.Type.SUBWAY_STATION -> PlaceCategories.TRAIN
            Place.Type.BUS_STATION -> PlaceCategories.BUS
            Place.Type.COURTHOUSE,
            Place.Type.EMBASSY,
            Place.Type.LOCAL_GOVERNMENT_OFFICE,
            Place.Type.CITY_HALL -> PlaceCategories.GOVERNMENT
            Place.Type.MUSEUM,
            Place.Type.UNIVERSITY,
            Place.Type.MOVIE_THEATER,
            Place.Type.LIBRARY,
            Place.Type.ART_GALLERY -> PlaceCategories.CULTURE
            Place.Type.NIGHT_CLUB -> PlaceCategories.NIGHTLIFE
            Place.Type.PARK -> PlaceCategories.PARK
            else -> 0
        }
    }

    fun getCategory(label: SuggestionLabel<*>?): Int {
        // Lookup category from google places
        val category = if (label is PlacesAddressSearch.AutocompleteItem) {
            val placeType = label.entity
            categoryOf(placeType)
        } else null ?: 0
        // By Kotlin precedence the elvis belongs to the else branch, so any label that is not an
        // AutocompleteItem, null included, leaves category at 0. An AutocompleteItem passes its
        // entity to categoryOf, so TRAIN_STATION gives TRAIN.
        if (category != 0) {
            return category
        }
        // Reached for null or non-autocomplete labels and for place types that categoryOf does not
        // list.
        return defaultCategory
    }

    /**
     * defaultCategory is mutable and lives in the companion, so one assignment changes the
     * fallback for every PlaceCategoryMapper in the process.
     */
    companion object {
        /**
         * The default place category.
         */
        var defaultCategory: Int = PlaceCategories.DEFAULT
    }
}
