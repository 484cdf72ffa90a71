package eu.syrelio.customviews.options.optionsview.optionitems.startaddress;

/**
 * Empty class with no members, kept only as a named type in this package.
 */
public class StartAddressOptionItem {
}
