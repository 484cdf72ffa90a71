/*
 * Supplies the void call from a user component's auth service, which the repository runs as its
 * initialization step.
 */
package eu.syrelio.data

import api.getVoidResult
import retrofit2.Call
import user.session.di.UserComponent

internal object UserComponentToCompletable {

    fun toCompletable(userComponent: UserComponent): Call<Void> {
        return userComponent.authService().getVoidResult()
    }
}
