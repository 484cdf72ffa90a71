/*
 * Lets an option view holder ask its owner to reload the products.
 */
package eu.syrelio.customviews.options;

public interface OptionViewHolderCallback
{
	void onProductReload();
}
