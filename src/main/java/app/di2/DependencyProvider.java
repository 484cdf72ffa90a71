package app.di2;

import messaging.Messaging;
import messaging.PushMessagingListener;
import rf.e_2;
import rf.h_2;

/**
 * Only the static form exists. It builds Messaging around the given PushMessagingListener.
 */
public final class DependencyProvider implements e_2<Messaging> {
    public static Messaging provideDependency(NetworkModule instance,
                                                  PushMessagingListener pushMessagingListener) {
        return h_2.f(instance.provideMessaging(pushMessagingListener));
    }
}
