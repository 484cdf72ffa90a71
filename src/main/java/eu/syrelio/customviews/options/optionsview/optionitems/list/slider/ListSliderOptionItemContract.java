/*
 * Pairs a presenter and a view for a list option shown as a discrete slider. The presenter takes
 * clicks, default values and resets, and drives the view through its show and reset-and-hide
 * calls.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.list.slider;

import eu.syrelio.api.model.options.optionmodels.OptionList;
import eu.syrelio.api.model.options.optionrequest.ListResultData;
import eu.syrelio.api.model.options.optionrequest.OptionData;

public interface ListSliderOptionItemContract {

    interface Presenter {
        void handleOptionClicked(OptionList optionData);

        void handleDefaultValues(OptionData<ListResultData> optionValue);

        void resetOption();
    }

    interface View {
        void showSlider();
        void showSlider(OptionData<ListResultData> optionValue);
        void resetValueAndHideSlider(boolean sendRequestIfNecessary);
    }
}
