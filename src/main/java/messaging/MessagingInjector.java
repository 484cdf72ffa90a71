/*
 * Injects a MessagingService. Instances come from the nested factory, which takes the push
 * listener.
 */
package messaging;

import eu.syrelio.services.play.messaging.MessagingService;

public interface MessagingInjector {
    interface MessagingInjectorFactory {
        MessagingInjector create(PushMessagingListener host);
    }

    void inject(MessagingService service);
}
