/*
 * Declares an empty final class with no members or behaviour.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.payment;

public final class PaymentOptionItem {
}
