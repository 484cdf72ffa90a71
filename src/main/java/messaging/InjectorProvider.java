/*
 * Supplies a MessagingInjector to code that injects the messaging service.
 */
package messaging;

public interface InjectorProvider {
    MessagingInjector getInjector();
}
