/*
 * A BehaviorRelay keeps the latest address. observePois turns each distinct new address into one
 * backend lookup, and switchMapSingle drops a lookup still running when a newer address arrives.
 */
package eu.syrelio.features.poi

import api.ApiService
import com.jakewharton.rxrelay2.BehaviorRelay
import eu.syrelio.api.model.order.Address
import io.reactivex.Observable
import app.resource.Resource
import app.resource.ResourceExtensionsKt.toResourceStream

/**
 * Points of interest around the address last set, as the backend lists them; a failed lookup
 * gives no POIs.
 */
class PoiSearchSource(private val api: ApiService) {

    private val locations = BehaviorRelay.create<Address>()

    fun setLocation(address: Address) {
        locations.accept(address)
    }

    fun observePois(): Observable<Resource<List<Address>>> =
        toResourceStream(locations.distinctUntilChanged()
            .switchMapSingle { api.getPois(it).onErrorReturnItem(emptyList()) }, null)
}
