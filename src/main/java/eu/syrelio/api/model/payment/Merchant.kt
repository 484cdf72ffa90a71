/*
 * Describes a payment merchant that carries both production and sandbox Environment settings, plus
 * an environment string that isProduction tests.
 */
package eu.syrelio.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every field is optional: strings and Environments default to null, and use3dSecure defaults to
 * false. isProduction is false when environment is null.
 */
@JsonClass(generateAdapter = true)
data class Merchant(
        @param:Json(name = "environment") val environment: String? = null,
        @param:Json(name = "production") val production: Environment? = null,
        @param:Json(name = "sandbox") val sandbox: Environment? = null,
        @param:Json(name = "useragreementurl") val userAgreementUrl: String? = null,
        @param:Json(name = "privacypolicyurl") val privacyPolicyUrl: String? = null,
        @param:Json(name = "name") val name: String? = null,
        @param:Json(name = "use_3d_secure") val use3dSecure: Boolean = false
) : Serializable {
    /**
     * @return true if the environment is PRODUCTION (case-insensitive)
     */
    val isProduction: Boolean
        get() = "PRODUCTION".equals(environment, ignoreCase = true)
}
