/*
 * Each Unit it consumes runs the moveToDefaultLocation callback once; when the branding has no
 * default location the request is dropped with no effect.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.common.brandingconfig.BrandingData
import io.reactivex.functions.Consumer

/**
 * A trip without pickup gets the branding's default location, when the branding has one.
 */
internal class StartLocationRequestHandler(
    private val branding: BrandingData,
    private val moveToDefaultLocation: () -> Unit
) : Consumer<Unit> {
    override fun accept(request: Unit) {
        if (branding.defaultLocation != null) {
            moveToDefaultLocation()
        }
    }
}
