/*
 * Tracks whether the slider option is open and tells the view what to show. A click toggles the
 * open flag: opening shows the slider at the current value, and closing clears the value and lets
 * the view request a reload. Default values open the slider only when the first selected choice
 * has non-empty text. Otherwise the option is reset without a reload request.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.list.slider;

import android.text.TextUtils;

import eu.syrelio.api.model.options.optionmodels.ListChoice;
import eu.syrelio.api.model.options.optionmodels.OptionList;
import eu.syrelio.api.model.options.optionrequest.ListResultData;
import eu.syrelio.api.model.options.optionrequest.OptionData;

import java.util.List;

public class ListSliderOptionItemPresenter implements ListSliderOptionItemContract.Presenter {

    private ListSliderOptionItemContract.View mViews;
    /**
     * True while the slider is shown. It flips on each click and is set again by
     * handleDefaultValues and resetOption.
     */
    private boolean mIsClicked;

    public ListSliderOptionItemPresenter(ListSliderOptionItemContract.View views) {
        mViews = views;
    }

    @Override
    public void handleOptionClicked(OptionList optionData) {
        if (mIsClicked) {
            mViews.resetValueAndHideSlider(true);
        } else {
            mViews.showSlider();
        }
        mIsClicked = !mIsClicked;
    }

    @Override
    public void handleDefaultValues(OptionData<ListResultData> optionValue) {
        if (isOptionDataAvailable(optionValue) && hasChoiceWithText(optionValue)) {
            mIsClicked = true;
            mViews.showSlider(optionValue);
        } else {
            resetOption();
        }
    }

    private boolean hasChoiceWithText(OptionData<ListResultData> optionValue) {
        List<ListChoice> selectedChoicesList = optionValue.getValue().getSelectedChoices();
        // Only the first choice is checked. This relies on isOptionDataAvailable having passed
        // first, which the short-circuit condition in handleDefaultValues ensures.
        return !selectedChoicesList.isEmpty() && !TextUtils.isEmpty(selectedChoicesList.get(0).getText());
    }

    private boolean isOptionDataAvailable(OptionData<ListResultData> optionValue) {
        return !(optionValue == null || optionValue.getValue() == null || optionValue.getValue().getSelectedChoices() == null);
    }

    @Override
    public void resetOption() {
        mIsClicked = false;
        mViews.resetValueAndHideSlider(false);
    }
}
