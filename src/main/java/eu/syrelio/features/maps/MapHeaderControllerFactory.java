/*
 * Builds a MapHeaderController for a given header binding, taking the activity and session manager
 * from injected Providers.
 */
package eu.syrelio.features.maps;

import app.binding.SpinnerImageBinding;

import javax.inject.Provider;
import user.session.di.UserSessionManager;

public final class MapHeaderControllerFactory {
    private final Provider<MapsActivity> activityProvider;
    private final Provider<UserSessionManager> userManagerProvider;

    public MapHeaderControllerFactory(Provider<MapsActivity> activity, Provider<UserSessionManager> userManager) {
        this.activityProvider = activity;
        this.userManagerProvider = userManager;
    }

    /**
     * The Providers are resolved on each create call rather than in the constructor, so each
     * controller gets what they supply at that moment.
     */
    public final MapHeaderController create(SpinnerImageBinding headerBinding) {
        UserSessionManager userManager = this.userManagerProvider.get();
        MapsActivity activity = this.activityProvider.get();
        return new MapHeaderController(userManager, activity, headerBinding);
    }
}
