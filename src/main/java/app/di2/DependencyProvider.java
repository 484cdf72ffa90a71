/*
 * Holds one static method that obtains Messaging from NetworkModule.provideMessaging with a
 * PushMessagingListener and rejects a null result. Unlike the other classes here, it has no
 * instance state or get() method.
 */
package app.di2;

import messaging.Messaging;
import messaging.PushMessagingListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyProvider {
    public static Messaging provideDependency(NetworkModule instance,
                                                  PushMessagingListener pushMessagingListener) {
        return Preconditions.checkNotNullFromProvides(instance.provideMessaging(pushMessagingListener));
    }
}
