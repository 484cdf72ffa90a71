/*
 * Contract for saving default options for a city and product, and reporting success or failure.
 */
package eu.syrelio.features.moreoptions;

public interface DefaultOptionValuesContract
{

	interface Presenter
	{
		void saveDefaultOptions(String city, String productID);
	}

	interface View
	{
		void showDefaultOptionsSaved();

		void showDefaultOptionsSaveFailed();
	}
}
