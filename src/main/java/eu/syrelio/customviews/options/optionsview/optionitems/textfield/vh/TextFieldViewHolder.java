/*
 * Binds a text field option row and keeps the shared MultiOrderData in step with what the user
 * types. On each bind the row builds its option value from the option's defaults, or from an entry
 * already stored under the same ID. The presenter then picks the input type, hint and initial
 * text, and the row shows that text. Every text change goes through mTextChangeListener, which
 * checks numeric input, then stores or removes the option and notifies the change callback.
 * Numeric options with a positive min or max also get mMinMaxTextWatcher, which only shows range
 * errors.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.textfield.vh;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import at.norvatix.a3utilities.A3TextChangedListener;

import eu.syrelio.R;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.options.optionmodels.OptionTextField;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.common.TaxiColorCompat;
import eu.syrelio.customviews.options.optionsview.optionitems.textfield.TextFieldOptionItemContract;
import eu.syrelio.customviews.options.optionsview.optionitems.textfield.TextFieldOptionItemPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.storage.MultiOrderData;

import timber.log.Timber;

public class TextFieldViewHolder extends TextFieldOptionItemViewViewHolder implements Bindable<OptionTextField>, TextFieldOptionItemContract.View {

    private final static String TAG = "TextFieldViewHolder";

    private OptionTextField mOptionData;
    private MultiOrderData mMultiOrderData;
    private OptionData<String> mOptionValue;
    private TextFieldOptionItemPresenter mPresenter;

    private OptionChangedCallback mOptionChangedCallback;

    /**
     * Turns each text change into order data. Numeric options with a positive min or max reject
     * values outside [min, max]: the listener shows an error and returns without storing. For
     * example, with min 1, max 10 and text 12, the stored value stays unchanged. Text that fails
     * to parse as an int, such as a number too large for int, is logged and still stored.
     */
    private A3TextChangedListener mTextChangeListener = new A3TextChangedListener() {

        @Override
        public void onTextChanged(String text) {
            if (text == null) text = "";
            tilTextField.setError(null);
            if (mOptionData.isNumeric()) {

                // Because empty numeric text becomes 0, clearing a numeric field never removes its
                // option; with a positive min, 0 fails the range check and shows the error
                // instead.
                if (TextUtils.isEmpty(text)) text = "0";
                try {
                    int value = Integer.parseInt(text);
                    // The range only applies when min or max is positive; with both at 0, any
                    // parsed int is accepted.
                    if ((mOptionData.getMin() > 0 || mOptionData.getMax() > 0)
                            && (value < mOptionData.getMin() || value > mOptionData.getMax())) {
                        tilTextField.setError(tilTextField.getContext().getString(R.string.form_error_input_invalid));
                        return;
                    }
                } catch (NumberFormatException e) {
                    Timber.e(e);
                }

            }
            mOptionValue.setValue(text);
            if (TextUtils.isEmpty(text)) {
                mMultiOrderData.removeOptionData(mOptionValue.getID());
            } else {
                mMultiOrderData.addOption(mOptionValue);
            }
            if (mOptionChangedCallback != null) mOptionChangedCallback.onOptionChanged();
        }

    };

    /**
     * Added only by showNumeric, when min or max is positive. It is registered after
     * mTextChangeListener, so it runs second on each change and its min/max message replaces the
     * generic error. Empty text is skipped, and text that fails to parse also shows the min/max
     * message.
     */
    private A3TextChangedListener mMinMaxTextWatcher = new A3TextChangedListener() {

        @Override
        public void onTextChanged(String s) {
            tilTextField.setError(null);
            if (s.length() == 0) return;
            try {
                Integer value = Integer.parseInt(s);
                int min = mOptionData.getMin();
                int max = mOptionData.getMax();
                if (value < min || value > max) {
                    showMinMaxError();
                }
            } catch (NumberFormatException e) {
                Timber.e(e);
                showMinMaxError();
            }
        }

        private void showMinMaxError() {
            int min = mOptionData.getMin();
            int max = mOptionData.getMax();
            String error = etTextField.getContext().getString(R.string.form_error_min_max_value, min, max);
            tilTextField.setError(error);
        }
    };

    public TextFieldViewHolder(View itemView, MultiOrderData multiData) {
        super(itemView);
        mMultiOrderData = multiData;
    }

    @Override
    public void onBind(OptionTextField optionData, OptionChangedCallback changedCallback, @Nullable OptionsRecyclerViewAdapter adapter) {
        mOptionData = optionData;
        mOptionChangedCallback = changedCallback;
        // A new presenter is made on each bind because it holds the option data passed in here.
        mPresenter = new TextFieldOptionItemPresenter(this, mOptionData);

        // Listeners from a previous bind are removed first, so a recycled holder runs only one
        // copy of each.
        etTextField.removeTextChangedListener(mTextChangeListener);
        etTextField.removeTextChangedListener(mMinMaxTextWatcher);
        // The text listener is attached before the presenter and showText run. The setText during
        // bind therefore already triggers it, which stores or removes the option and fires the
        // change callback. showNumeric adds mMinMaxTextWatcher after it.
        etTextField.addTextChangedListener(mTextChangeListener);
        tilTextField.setHint(mOptionData.getTitle());

        initOptionValue();

        mPresenter.handleTextInputType();
        mPresenter.handleHintValues();

        if (!TextUtils.isEmpty(optionData.getIcon())) {
            ivIcon.loadImage(optionData.getIcon());
        }

        etTextField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A value restored from mMultiOrderData, or the option's default, is shown directly;
        // otherwise the presenter shows the default or an empty string.
        if (!TextUtils.isEmpty(mOptionValue.getValue())) {
            showText(mOptionValue.getValue());
        } else {
            mPresenter.handleText();
        }

        // tint the hint with the product color unless the layout is used in the more options dialog
        if (adapter != null && !adapter.isMoreOptionsView()) {
            tintEditText();
        }
    }

    /**
     * The hint colour comes from getProductOrDefaultColorAsInt for the product selected at bind
     * time.
     */
    private void tintEditText() {
        Product product = mMultiOrderData.getSelectedProduct();
        Context context = tilTextField.getContext();
        int hintColor = product.getProductOrDefaultColorAsInt(context);
        TaxiColorCompat.tintTextInputLayoutHint(tilTextField, hintColor);
    }

    /**
     * Starts from the option's ID, type and non-empty default value. When mMultiOrderData already
     * has an entry for this ID, that entry is used instead, so an earlier edit survives a re-bind.
     */
    private void initOptionValue() {
        mOptionValue = new OptionData<>();
        mOptionValue.setID(mOptionData.getID());
        mOptionValue.setType(mOptionData.getType());
        if (!TextUtils.isEmpty(mOptionData.getValue())) {
            mOptionValue.setValue(mOptionData.getValue());
        }
        if (mMultiOrderData.getData(mOptionValue.getID()) != null) {
            mOptionValue = mMultiOrderData.getData(mOptionValue.getID());
        }
    }

    @Override
    public void showAlphanumericSingleLine() {
        etTextField.setInputType(InputType.TYPE_CLASS_TEXT);
        etTextField.setMaxLines(1);
        // For text options, max is used as a character count, not as a value bound.
        etTextField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mOptionData.getMax())});
    }

    @Override
    public void showPhoneInputType() {
        etTextField.setInputType(InputType.TYPE_CLASS_PHONE);
        etTextField.setMaxLines(1);
        etTextField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mOptionData.getMax())});
    }

    @Override
    public void showNumeric() {
        etTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
        etTextField.setMaxLines(1);
        // -1 means no length limit; a size above 0 sets the limit directly.
        int maxCharLength = -1;
        if (mOptionData.getSize() > 0) {
            maxCharLength = mOptionData.getSize();
        }
        // With a positive min or max and a size of 0, the limit is the digit count of max: max 250
        // gives floor(2.39) + 1 = 3.
        if (mOptionData.getMin() > 0 || mOptionData.getMax() > 0) {
            // number of digits of the maximum value
            if (mOptionData.getSize() == 0) maxCharLength =
                    (int) Math.floor(Math.log10(mOptionData.getMax())) + 1;
            // onBind removes this watcher again at its start, so the watcher is only present after
            // binds that reach this branch.
            etTextField.addTextChangedListener(mMinMaxTextWatcher);
        }
        if (maxCharLength > -1) {
            etTextField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxCharLength)});
        }
    }

    @Override
    public void showAlphanumericMultiLine() {
        // No line limit is set here; the text is cut at max characters.
        etTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etTextField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mOptionData.getMax())});
    }

    @Override
    public void showHint(String hint) {
        etTextField.setHint(hint);
    }

    @Override
    public void showText(String text) {
        etTextField.setText(text);
        // Moves the cursor to the end of the new text.
        etTextField.setSelection(etTextField.length());
    }

}
