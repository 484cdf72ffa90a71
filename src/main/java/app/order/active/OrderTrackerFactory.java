/*
 * Supplies OrderTracker instances for dependency injection. Each get call pulls an AppPreferences
 * from its provider and builds a new tracker, so nothing is cached here.
 */
package app.order.active;

import dagger.internal.Factory;

import app.prefs.AppPreferences;

public final class OrderTrackerFactory implements Factory<OrderTracker> {
    private final javax.inject.Provider<AppPreferences> appPreferencesProvider;

    public OrderTrackerFactory(javax.inject.Provider<AppPreferences> appPreferencesProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override // javax.inject.Provider
    public OrderTracker get() {
        return createTracker(this.appPreferencesProvider.get());
    }

    public static OrderTrackerFactory create(javax.inject.Provider<AppPreferences> appPreferencesProvider) {
        return new OrderTrackerFactory(appPreferencesProvider);
    }

    /**
     * Builds a tracker directly from preferences, and get delegates to it.
     */
    public static OrderTracker createTracker(AppPreferences appPreferences) {
        return new OrderTracker(appPreferences);
    }
}
