/*
 * Gives String a second name for signatures that take an item type.
 */
package eu.syrelio.forms

typealias ItemType = String
