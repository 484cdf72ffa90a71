/*
 * Empty class with only a no-argument constructor and no state.
 */
package eu.syrelio.features.menu.history.preorder;

public final class PreOrderPlaceholder {
	public PreOrderPlaceholder() {
	}
}
