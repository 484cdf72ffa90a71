// Stand-in for the Places SDK's Place.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import java.util.List;

public final class Place {
    /**
     * Only five fields exist, while the real Place.Field has more, such as ADDRESS and
     * PHONE_NUMBER.
     */
    public enum Field { ID, NAME, LAT_LNG, TYPES, ADDRESS_COMPONENTS }

    /**
     * These are only a subset of the real Place.Type values; others, such as ACCOUNTING, are
     * absent.
     */
    public enum Type {
        AIRPORT, ART_GALLERY, BAKERY, BAR, BICYCLE_STORE, BOOK_STORE, BUS_STATION, CAFE, CASINO, CITY_HALL,
        CLOTHING_STORE, CONVENIENCE_STORE, COURTHOUSE, DENTIST, DEPARTMENT_STORE, DOCTOR, ELECTRONICS_STORE, EMBASSY,
        FLORIST, FOOD, FURNITURE_STORE, GROCERY_OR_SUPERMARKET, HARDWARE_STORE, HEALTH, HOME_GOODS_STORE, HOSPITAL,
        JEWELRY_STORE, LIBRARY, LIQUOR_STORE, LOCALITY, LOCAL_GOVERNMENT_OFFICE, MEAL_DELIVERY, MEAL_TAKEAWAY,
        MOVIE_THEATER, MUSEUM, NIGHT_CLUB, PARK, PET_STORE, PHARMACY, POST_OFFICE, RESTAURANT, ROUTE, SHOE_STORE,
        SHOPPING_MALL, STADIUM, STORE, STREET_ADDRESS, SUBWAY_STATION, TRAIN_STATION, UNIVERSITY
    }

    private final String id;
    private final String name;
    private final LatLng latLng;
    private final List<Type> types;
    private final AddressComponents addressComponents;

    public Place(String id, String name, LatLng latLng, List<Type> types, AddressComponents addressComponents) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.types = types;
        this.addressComponents = addressComponents;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public LatLng getLatLng() { return latLng; }
    public List<Type> getTypes() { return types; }
    public AddressComponents getAddressComponents() { return addressComponents; }
}
