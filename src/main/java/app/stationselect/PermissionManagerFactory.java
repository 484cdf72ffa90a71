package app.stationselect;

import eu.syrelio.App;

import im.a_2;

import rf.e_2;

/**
 * Provider that builds a new PermissionManager from the app on every get call.
 */
public final class PermissionManagerFactory implements e_2<PermissionManager> {
    private final a_2<App> appProvider;

    public PermissionManagerFactory(a_2<App> appProvider) {
        this.appProvider = appProvider;
    }

    public static PermissionManagerFactory of(a_2<App> appProvider) {
        return new PermissionManagerFactory(appProvider);
    }

    public static PermissionManager newInstance(App app) {
        return new PermissionManager(app);
    }

    @Override
    public PermissionManager get() {
        // Every call returns a new, unregistered manager.
        return newInstance(this.appProvider.get());
    }
}
