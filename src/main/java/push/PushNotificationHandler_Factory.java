/*
 * Dagger factory that creates a new PushNotificationHandler on every get, reading Context and
 * NotificationChannels from their providers at that moment; it keeps no instance. newInstance
 * offers the same construction without providers.
 */
package push;

import android.content.Context;

import app.core.NotificationChannels;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PushNotificationHandler_Factory implements Factory<PushNotificationHandler> {
    private final Provider<Context> contextProvider;

    private final Provider<NotificationChannels> notificationChannelManagerProvider;

    public PushNotificationHandler_Factory(Provider<Context> contextProvider, Provider<NotificationChannels> notificationChannelManagerProvider) {
        this.contextProvider = contextProvider;
        this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    }

    public static PushNotificationHandler_Factory create(Provider<Context> contextProvider, Provider<NotificationChannels> notificationChannelManagerProvider) {
        return new PushNotificationHandler_Factory(contextProvider, notificationChannelManagerProvider);
    }

    public static PushNotificationHandler newInstance(Context context, NotificationChannels notificationChannelManager) {
        return new PushNotificationHandler(context, notificationChannelManager);
    }

    @Override
    public PushNotificationHandler get() {
        // Each call reads both providers again and builds a fresh handler; any scoping has to come
        // from whoever wraps this factory.
        return newInstance(this.contextProvider.get(), this.notificationChannelManagerProvider.get());
    }
}
