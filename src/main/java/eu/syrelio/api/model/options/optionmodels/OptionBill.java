/*
 * ProductOption subtype with no fields of its own.
 */
package eu.syrelio.api.model.options.optionmodels;

public class OptionBill extends ProductOption {
}
