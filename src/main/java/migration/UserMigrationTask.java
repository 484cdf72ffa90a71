/*
 * Moves a logged-in user from legacy preference storage into the session manager. It reads the
 * stored access token and the cached user data from the shared preferences. When both are present,
 * it logs the user in and saves the token in the new session's token store. A missing token or
 * missing user data leaves everything unchanged.
 */
package migration;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.LegacyLoginStore;
import app.session.UserCache;
import eu.syrelio.api.model.signup.UserData;
import com.squareup.moshi.Moshi;
import timber.log.Timber;
import user.session.di.UserSessionManager;

// Migration of the user data
public final class UserMigrationTask implements Migration {

    private final UserSessionManager userManager;
    private final SharedPreferences globalPreferences;
    private final Moshi moshi;

    public UserMigrationTask(final UserSessionManager userManager, final SharedPreferences globalPreferences, final Moshi moshi) {
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        Intrinsics.checkNotNullParameter(globalPreferences, "globalPreferences");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.userManager = userManager;
        this.globalPreferences = globalPreferences;
        this.moshi = moshi;
    }

    @Override
    public void run() {
        final String accessToken = new LegacyLoginStore(globalPreferences).getAccessToken();
        // A null or empty token both count as logged out, so nothing is migrated.
        if (accessToken == null || accessToken.length() == 0) {
            return;
        }

        Timber.d("User logged in, migrating...");

        final UserData userData = new UserCache(globalPreferences, moshi).getUserData();
        // A token without cached user data is not migrated, since login needs the user data.
        if (userData == null) {
            return;
        }

        Timber.d("User " + userData.getFullName() + " (" + userData.getEmail() + "), migrating...");

        // Login must come first, because the token store is reached through the session that login
        // returns.
        userManager.login(userData).tokenStore().setToken(accessToken);
    }
}
