/*
 * Supplies the InjectorProvider from which a MessagingInjector is obtained.
 */
package messaging;

public interface MessagingComponentProvider {

    InjectorProvider getInjectorProvider();
}
