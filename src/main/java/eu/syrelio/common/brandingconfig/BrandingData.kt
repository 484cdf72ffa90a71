/*
 * Holds branding settings read from JSON by a Moshi adapter, with the JSON keys mapped onto
 * differently named properties. Two instances can be layered with merge, where values present in
 * the argument replace the receiver's. Fields that merge does not list, such as registerType,
 * adjustData, showHelp and amazonConfig, keep the receiver's values. The small helpers turn
 * nullable flags into plain booleans.
 */
package eu.syrelio.common.brandingconfig

import at.norvatix.moshi.converter.envelope.EnvelopeJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation builds the adapter. taxiEUNetwork falls back to true when its key is
 * absent. showHelp is a non-null Boolean with no default, so Moshi rejects JSON where it is
 * missing or null.
 */
@JsonClass(generateAdapter = true)
data class BrandingData(
    @Json(name = "dispatch_center") val headquarter: String?,
    @Json(name = "skip_registration") val skipRegistration: Boolean?,
    @Json(name = "register") val registerType: String?,
    @Json(name = "adjust") val adjustData: BrandingAdjustData?,
    @Json(name = "show_favorite_driver") val showSyvaNo: Boolean?,
    @Json(name = "verify_mobile_number") val verifyMobileNumber: Boolean?,
    @Json(name = "show_voucher") val showVoucher: Boolean?,
    @Json(name = "branding_image") val brandingImage: String?,
    @Json(name = "default_location") val defaultLocation: BrandingLocation?,
    @Json(name = "agb_url") val agbUrl: String?,
    @Json(name = "dsgvo_url") val dsgvoUrl: String?,
    @Json(name = "impressum_url") val impressumUrl: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "show_help") val showHelp: Boolean,
    @Json(name = "amazon") val amazonConfig: AmazonConfig?,
    @Json(name = "taxieu_network") val taxiEUNetwork: Boolean = true,
    @Json(name = "favorite_driver_text_onesky_id") val syvaNoStringResourceID: String?,
    @Json(name = "skip_destination_button_style") val skipButtonStyle: String?,
    @Json(name = "start_with_products") val startWithProducts: Boolean?,
    @EnvelopeJson(value = "android") @Json(name = "min_version") val minimumVersion: String?
) {

    /**
     * The comparison ignores case, so "payment" also returns true; a null registerType gives
     * false.
     */
    fun isPaymentRegisterType() = "PAYMENT".equals(registerType, true)

    /**
     * An absent or null start_with_products is read as false.
     */
    fun shouldStartWithProducts() = startWithProducts ?: false

    /**
     * Takes the non-empty values of [otherBrandingData] over this one's; the minimum version is always taken from it.
     */
    fun merge(otherBrandingData: BrandingData) =
        copy(
            headquarter = getNotEmpty(otherBrandingData.headquarter, this.headquarter),
            skipRegistration = otherBrandingData.skipRegistration ?: skipRegistration,
            showSyvaNo = otherBrandingData.showSyvaNo ?: showSyvaNo,
            verifyMobileNumber = otherBrandingData.verifyMobileNumber ?: verifyMobileNumber,
            showVoucher = otherBrandingData.showVoucher ?: showVoucher,
            brandingImage = getNotEmpty(otherBrandingData.brandingImage, brandingImage),
            defaultLocation = otherBrandingData.defaultLocation ?: defaultLocation,
            agbUrl = getNotEmpty(otherBrandingData.agbUrl, agbUrl),
            dsgvoUrl = getNotEmpty(otherBrandingData.dsgvoUrl, dsgvoUrl),
            impressumUrl = getNotEmpty(otherBrandingData.impressumUrl, impressumUrl),
            phoneNumber = getNotEmpty(otherBrandingData.phoneNumber, phoneNumber),
            startWithProducts = otherBrandingData.startWithProducts ?: startWithProducts,
            minimumVersion = otherBrandingData.minimumVersion
        )

    /**
     * An empty string counts as absent here, so ("", "x") returns "x". If both values are null or
     * empty, secondString is returned unchanged. Boolean and location fields in merge use ?:
     * instead, so only null falls back there.
     */
    private fun getNotEmpty(firstString: String?, secondString: String?) =
        if (firstString.isNullOrEmpty()) secondString else firstString

}
