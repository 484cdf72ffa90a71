/*
 * Dagger factory that builds a new PermissionManager on every get() call and fetches the App from
 * its provider each time. newInstance performs the same construction from an App given directly.
 */
package app.stationselect;

import eu.syrelio.App;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PermissionManagerFactory implements Factory<PermissionManager> {
    private final Provider<App> appProvider;

    public PermissionManagerFactory(Provider<App> appProvider) {
        this.appProvider = appProvider;
    }

    public static PermissionManagerFactory of(Provider<App> appProvider) {
        return new PermissionManagerFactory(appProvider);
    }

    public static PermissionManager newInstance(App app) {
        return new PermissionManager(app);
    }

    @Override
    public PermissionManager get() {
        return newInstance(this.appProvider.get());
    }
}
