package eu.syrelio.api.adapter

import app.user.UserDataRepository
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.UserScopedAddress
import javax.inject.Provider

/**
 * Sends every address with the name and phone number of the signed-in user, so the driver knows whom to
 * pick up; reads addresses back without them.
 */
class AddressAdapter(private val userDataRepository: Provider<UserDataRepository>) {

    @ToJson
    fun toJson(address: Address): UserScopedAddress {
        val user = userDataRepository.get().currentResult.value
        return UserScopedAddress(
            address.streetNumber, address.localityLong, address.locality, address.zip, address.country,
            address.countryIso, address.streetName, address.stationId, address.stationName,
            address.stationScheduleId, address.placeId, address.label, address.poiName, address.text,
            address.latitude, address.longitude, user?.getFullName(), user?.userPhoneNumber?.toInternationalString()
        )
    }

    @FromJson
    fun fromJson(address: UserScopedAddress): Address = Address(
        address.streetNumber, address.localityLong, address.locality, address.zip, address.country,
        address.countryIso, address.streetName, address.stationId, address.stationName,
        address.stationScheduleId, address.placeId, address.label, address.text,
        address.latitude, address.longitude, address.poiName
    )
}
