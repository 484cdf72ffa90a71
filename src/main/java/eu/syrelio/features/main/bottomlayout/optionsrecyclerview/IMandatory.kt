/*
 * Lets an adapter report whether the item at a position is mandatory.
 */
package eu.syrelio.features.main.bottomlayout.optionsrecyclerview

interface IMandatory {
	fun isMandatory(position: Int): Boolean
}
