/*
 * Sets the repository's query to Kotlin's Unit; the query carries no data, so setting it is the
 * whole trigger.
 */
package app.orderdialog;

import app.user.UserDataRepository;

import kotlin.Unit;

/**
 * Run once for each newly built user session.
 */
public final class OrderDialogHelper {

    /**
     * Starts loading the user's profile, which the screens of the session read from the repository.
     */
    public static void install(UserDataRepository userDataRepository) {
        userDataRepository.setQuery(Unit.INSTANCE);
    }
}
