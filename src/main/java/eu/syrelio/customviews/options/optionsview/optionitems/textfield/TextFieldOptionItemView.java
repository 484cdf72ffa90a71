/*
 * Declares an empty public class with no fields or methods.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.textfield;

public class TextFieldOptionItemView {}
