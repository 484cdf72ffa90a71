package eu.syrelio.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User constructor(
    @Json(name = "id")
    val mbAccountName: String,

    /**
     * The first name of the user, can be null.
     */
    @Json(name = "vorname")
    val firstName: String?,

    /**
     * The last name of the user, can be null.
     */
    @Json(name = "name")
    val lastName: String?,

    @Json(name = "email")
    val email: String?,

    @Json(name = "passwort_erforderlich")
    val passwordOptions: PasswordOptions,

    @Json(name = "telefonnummer")
    val userPhoneNumber: UserPhoneNumber?,

    @Json(name = "profilbild_url")
    val pictureUrl: String?,

    @Json(name = "passwort_vorhanden")
    val isPasswordAvailable: Boolean,

    @Json(name = "telefonnummer_verifiziert")
    val isPhoneNumberVerified: Boolean,

    @Json(name = "socialmedia_account")
    val socialMediaAccountData: SocialMediaAccountData?,

    @Json(name = "rechnungsadresse")
    val paymentAddress: PaymentAddress?,

    @Json(name = "business_member_id")
    val businessMemberID: String?,

    @Json(name = "has_business")
    val hasBusiness: Boolean,

    @Json(name = "score")
    val score: String?
) {
    /**
     * @return The full name of this user, combining firstname and lastname.
     */
    fun getFullName(): String {
        // A missing name part is left out, so a user without a first name yields "Smith".
        return listOfNotNull(firstName, lastName).joinToString(" ")
    }

    val isBusinessMemberIdFilled: Boolean
        get() = !businessMemberID.isNullOrEmpty()

    fun isNameAndPhoneEmpty(): Boolean {
        // True only when the phone number is absent or whitespace-only and both name parts are
        // null or empty.
        return (userPhoneNumber == null || userPhoneNumber.getNumber().trim { it <= ' ' }.isEmpty()) && (firstName.isNullOrEmpty() && lastName.isNullOrEmpty())
    }

    fun hasBusinessMemberId(): Boolean {
        // Unlike isBusinessMemberIdFilled, an empty id still counts here.
        return businessMemberID != null
    }

    fun isSocialOrEmailAccount(): Boolean {
        return socialMediaAccountData != null || !email.isNullOrEmpty()
    }

    fun hasUsableLogin(): Boolean {
        // Needs at least one name part, an email and a stored password; any social media account
        // alone also qualifies.
        return ((!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()) && !email.isNullOrEmpty() && isPasswordAvailable) || socialMediaAccountData != null
    }

    companion object
}
