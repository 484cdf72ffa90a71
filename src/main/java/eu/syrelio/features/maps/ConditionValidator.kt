/*
 * Decides whether the current user meets a product's required status, returning a Completable that
 * completes or errors. The user is read synchronously with blockingFirst when validate is called,
 * not when the result is subscribed. Only NONE, PHONE_NUMBER with a stored number, or a listed
 * status with a verified phone number succeed.
 */
package eu.syrelio.features.maps

import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.UserStatus
import io.reactivex.Completable
import app.user.UserDataRepository

class ConditionValidator(private val userDataRepository: UserDataRepository) {
    fun validate(parameter: Product): Completable {
        // Blocks the calling thread until the user stream emits once; value may be null when no
        // user is loaded.
        val resource = userDataRepository.stream().blockingFirst()
        val currentUser = resource.value

        val conditions = parameter.conditions
        val requiredStatus = conditions.requiredStatus

        if (UserStatus.NONE == requiredStatus) {
            return Completable.complete()
        }

        // A present, non-empty number passes; an empty number falls through and ends in
        // ConditionsNotSatisfiedException, as PHONE_NUMBER is not in requiredStatuses.
        if (UserStatus.PHONE_NUMBER == requiredStatus &&
            !currentUser?.userPhoneNumber?.number.isNullOrEmpty()
        ) {
            return Completable.complete()
        }

        if (requiredStatuses.contains(requiredStatus)) {
            // A null user skips this branch, so for example PHONE_NUMBER_VERIFIED with no user
            // errors with ConditionsNotSatisfiedException.
            if (currentUser != null) {

                return if (currentUser.isPhoneNumberVerified) {
                    Completable.complete()
                } else {
                    val exception: Throwable = PhoneNumberNotVerifiedException(conditions)
                    Completable.error(exception)
                }
            }
        }

        return Completable.error(ConditionsNotSatisfiedException(requiredStatus))
    }

    fun checkProduct(product: Product): Completable {
        return validate(product)
    }

    companion object {

        private val requiredStatuses = listOf(
            UserStatus.PHONE_NUMBER_VERIFIED,
            UserStatus.EMAIL_VERIFIED,
            UserStatus.COMPLETE_PROFILE,
        )
    }
}
