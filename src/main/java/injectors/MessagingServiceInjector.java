/*
 * Writes the listener into the service's field directly, with no null check, and replaces any
 * callback the service held before.
 */
package injectors;

import eu.syrelio.services.play.messaging.MessagingService;

import messaging.PushMessagingListener;

/**
 * Field injector for MessagingService.
 */
public final class MessagingServiceInjector {
    public static void inject(MessagingService service, PushMessagingListener callback) {
        // Sets the service's callback field.
        service.callback = callback;
    }
}
