/*
 * Contract between the more-options screen and its presenter. The presenter feeds option lists to
 * the view and controls the save-default button, whose label comes from the reverse-geocoded city.
 */
package eu.syrelio.features.moreoptions;

import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.options.optionmodels.ProductOption;

import java.util.List;

public interface MoreOptionsContract
{

	interface Presenter
	{
		void resetOptions(List<ProductOption> options);

		void loadOptions(List<ProductOption> options);

		void setCurrentProduct(Product currentProduct);

		void onOptionChanged();

		void setupSaveDefaultOptionsButton();

		String getDefaultCity();

		void unsubscribeAll();
	}

	interface View
	{
		void addOptions(List<ProductOption> options);

		void enableDefaultOptionsButton();

		void showDefaultOptionsButtonText(String buttonText);
	}
}
