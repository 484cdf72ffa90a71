/*
 * Builds messaging injectors by hand. factory() returns a factory whose create rejects a null
 * listener and wraps the listener in a new component. The component's inject passes the service
 * and that listener to MessagingServiceInjector. Each create call gives a separate component with
 * its own listener.
 */
package messaging;

import eu.syrelio.services.play.messaging.MessagingService;

import injectors.MessagingServiceInjector;

import dagger.internal.Preconditions;

public final class MessagingComponent {

    public static MessagingInjector.MessagingInjectorFactory factory() {
        return new MessagingFactoryImpl();
    }

    private static final class MessagingFactoryImpl implements MessagingInjector.MessagingInjectorFactory {
        @Override
        public MessagingInjector create(PushMessagingListener host) {
            // A null listener fails here, before any component exists.
            Preconditions.checkNotNull(host);
            return new MessagingComponentImpl(host);
        }
    }

    private static final class MessagingComponentImpl implements MessagingInjector {
        private final MessagingComponentImpl self = this;

        private final PushMessagingListener host;

        private MessagingComponentImpl(PushMessagingListener host) {
            this.host = host;
        }

        @Override
        public void inject(MessagingService service) {
            injectService(service);
        }

        /**
         * Returns the same instance it was given, after injection.
         */
        private MessagingService injectService(MessagingService instance) {
            MessagingServiceInjector.inject(instance, host);
            return instance;
        }
    }
}
