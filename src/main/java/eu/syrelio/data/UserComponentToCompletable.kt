package eu.syrelio.data

import auth.userApiInitCall
import ko.b_2
import user.session.di.UserComponent

internal object UserComponentToCompletable {

    /**
     * Init call for a signed-in user; without a user component the repository uses the anonymous
     * init call instead.
     */
    fun toCompletable(userComponent: UserComponent): b_2<Void> {
        return userApiInitCall(userComponent.userApi())
    }
}
