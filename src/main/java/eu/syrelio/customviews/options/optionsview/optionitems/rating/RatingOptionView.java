/*
 * Declares an empty class with no fields, methods or behavior.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.rating;

public class RatingOptionView {
}
