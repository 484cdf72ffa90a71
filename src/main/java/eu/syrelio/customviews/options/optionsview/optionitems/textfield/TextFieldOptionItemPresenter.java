/*
 * Decides how a text field option is shown, using its OptionTextField data, and passes the result
 * to the View. It picks the first matching input type in the order phone, numeric, single line,
 * multi line. It shows the placeholder as a hint only when the placeholder is non-empty, and it
 * shows the value as text, or an empty string when there is none.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.textfield;

import android.text.TextUtils;

import eu.syrelio.api.model.options.optionmodels.OptionTextField;

public class TextFieldOptionItemPresenter implements TextFieldOptionItemContract.Presenter {

    private TextFieldOptionItemContract.View mViews;
    private OptionTextField mOptionData;

    public TextFieldOptionItemPresenter(TextFieldOptionItemContract.View mViews, OptionTextField mOptionData) {
        this.mViews = mViews;
        this.mOptionData = mOptionData;
    }

    @Override
    public void handleHintValues() {
        if (!TextUtils.isEmpty(mOptionData.getPlaceholder())) {
            mViews.showHint(mOptionData.getPlaceholder());
        }
    }

    @Override
    public void handleText() {
        String text = !TextUtils.isEmpty(mOptionData.getValue()) ? mOptionData.getValue() : "";
        mViews.showText(text);
    }

    @Override
    public void handleTextInputType() {
        // If no flag is set, no show method runs, and the field keeps its current input type and
        // filters.
        if (mOptionData.isPhone()) {
            mViews.showPhoneInputType();
        } else if (mOptionData.isNumeric()) {
            mViews.showNumeric();
        } else if (mOptionData.isAlphaNumericSingleLine()) {
            mViews.showAlphanumericSingleLine();
        } else if (mOptionData.isAlphaNumericMultiLine()) {
            mViews.showAlphanumericMultiLine();
        }
    }
}
