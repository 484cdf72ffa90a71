/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.priceinfo;

public class PriceInfoOptionItemView {
}
