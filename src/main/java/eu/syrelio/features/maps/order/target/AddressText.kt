/*
 * Holds an address's primary text, optional secondary text, and display text that defaults to
 * primary.
 */
package eu.syrelio.features.maps.order.target

data class AddressText(val primary: String, val secondary: String?, val display: String = primary)
