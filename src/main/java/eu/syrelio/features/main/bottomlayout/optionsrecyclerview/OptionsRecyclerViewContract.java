/*
 * Defines the two roles for the options list. The presenter reacts to product and page changes and
 * keeps the distance price row in step. The view only receives the list to display.
 */
package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.options.optionmodels.ProductOption;

import java.util.List;

public interface OptionsRecyclerViewContract {
    interface Presenter {
        void notifyProductChanged(Product product);

        void onStartOptionsPageSelected();

        void onOrderOptionsPageSelected();

        void checkDistancePriceItem();

        void checkDistancePriceItemVisibility();

        void updateProductOptions();
    }

    interface View {
        void showOptions(List<ProductOption> data);
    }
}
