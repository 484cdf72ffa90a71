/*
 * Declares an empty class that has no fields or methods.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.notifications;

public class NotificationsOptionsView {
}
