/*
 * Shows one list-type option as a row and lets the user pick one or several of its choices in a
 * dialog. onBind wires the click listeners, creates a presenter, restores or builds the option's
 * value from the shared MultiOrderData store, builds the dialog, and then passes that value to the
 * presenter for default handling. Row and reset clicks go to the presenter, which drives the View
 * methods here. The dialog's single-choice or multi-choice listener writes the picked choices into
 * mOptionValue and MultiOrderData, refreshes the label, and fires the reload and option-changed
 * callbacks.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.list.list.vh;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import eu.syrelio.api.model.options.optionmodels.ListChoice;
import eu.syrelio.api.model.options.optionmodels.OptionList;
import eu.syrelio.api.model.options.optionrequest.ListResultData;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.list.list.CustomListOptionDialog;
import eu.syrelio.customviews.options.optionsview.optionitems.list.list.ListDialogAdapter;
import eu.syrelio.customviews.options.optionsview.optionitems.list.list.ListOptionItemContract;
import eu.syrelio.customviews.options.optionsview.optionitems.list.list.ListOptionItemPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.storage.MultiOrderData;

import java.util.ArrayList;
import java.util.List;

public class ListViewHolder extends ListOptionItemViewViewHolder implements Bindable<OptionList>,
        ListOptionItemContract.View {

    /**
     * Separator placed between choice texts in the multi-choice label; the trailing one is cut
     * off.
     */
    public static final String COMMA_SPACE_PLACEHOLDER = ", ";
    /**
     * Shared store of option values, keyed by option ID, so a selection outlives rebinding of this
     * holder.
     */
    private final MultiOrderData mMultiOrderData;
    private OptionChangedCallback mOptionChangedCallback;
    private OptionList mOptionData;
    private CustomListOptionDialog mListOptionDialog;
    /**
     * Current value of the bound option; the listeners change its selected-choices list in place.
     */
    private OptionData<ListResultData> mOptionValue;
    private ListResultData mResultData;
    private ListOptionItemContract.Presenter mPresenter;
    /**
     * Null when the row is bound without an adapter, and the dialog is then built with morePage
     * false.
     */
    @Nullable
    private OptionsRecyclerViewAdapter mAdapter;
    private OptionViewHolderCallback mProductReloadCallback;

    /**
     * The listeners are created once per holder and read the fields when they fire, so they always
     * act on the most recently bound option.
     */
    private View.OnClickListener mOnOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.handleOptionClicked(mOptionData);
        }
    };

    private View.OnClickListener mOnResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.resetSingleSelection();
        }
    };

    private ListDialogAdapter.SingleChoiceItemSelected mSingleChoiceListener = new ListDialogAdapter.SingleChoiceItemSelected() {
        @Override
        public void onItemSelected(int position) {
            // The position indexes getChoiceList(), which showListDialog hands to the dialog in
            // the same order.
            ListChoice selectedChoice = (ListChoice) mOptionData.getChoiceList().get(position);
            // The choice is stored first so that showSelectedOptionsSingle reads the new
            // selection.
            storeSelectedSingleChoiceData(selectedChoice);
            showSelectedOptionsSingle();
            sendReloadIfNecessary();
            notifyOptionChanged();
        }
    };

    private DialogInterface.OnClickListener mMultiChoiceListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing first makes the stored selection exactly what the dialog now
                    // reports, instead of adding to earlier picks.
                    mOptionValue.getValue().getSelectedChoices().clear();
                    List<ListChoice> selectedListChoices =
                            mListOptionDialog.getSelectedItems();
                    hideChoicesLabelIfEmpty(selectedListChoices);
                    storeSelectedChoicesToOptionData(selectedListChoices);
                    showSelectedOptionsMulti();
                    sendReloadIfNecessary();
                    notifyOptionChanged();
                }
            };

    /**
     * Only the store is set here; every other field is set in onBind, so the other methods need
     * onBind to have run first.
     */
    public ListViewHolder(View itemView, MultiOrderData multiOrderData) {
        super(itemView);
        mMultiOrderData = multiOrderData;
    }

    /**
     * The order matters: mOptionData must be set before initOptionValue reads its ID, and
     * mOptionValue must exist before initOptionDialog copies its choices and before
     * handleDefaultValues receives it.
     */
    @Override
    public void onBind(OptionList data, OptionChangedCallback callback,
            @Nullable OptionsRecyclerViewAdapter adapter) {
        mOptionChangedCallback = callback;
        mAdapter = adapter;
        ivIcon.loadImage(data.getIcon());
        tvTitle.setText(data.getTitle());
        vgListLayout.setOnClickListener(mOnOptionClickListener);
        btReset.setOnClickListener(mOnResetClickListener);
        mOptionData = data;
        mPresenter = new ListOptionItemPresenter(this, data);
        initOptionValue();
        initOptionDialog();
        mPresenter.handleDefaultValues(mOptionValue);
    }

    private void initOptionValue() {
        // A value already stored for this option ID wins, so an earlier pick is shown again after
        // the row is rebound.
        if (mMultiOrderData.getData(mOptionData.getID()) != null) {
            mOptionValue = mMultiOrderData.getData(mOptionData.getID());
        } else {
            // an option the user has reset does not fall back to its default value
            boolean optionIsCleared = false;
            // At this point mOptionValue still holds the previous bind's value. Its cleared flag
            // only counts if it belongs to the same option, with IDs compared as strings. A reset
            // removes the value from the store, which is why this branch runs after one.
            if (mOptionValue != null
                    && String.valueOf(mOptionValue.getID()).equals(String.valueOf(mOptionData.getID()))
                    && mOptionValue.getValue() != null
                    && mOptionValue.getValue().isCleared()) {
                optionIsCleared = true;
            }
            mOptionValue = new OptionData<>();
            mOptionValue.setID(mOptionData.getID());
            mOptionValue.setType(mOptionData.getType());
            List<ListChoice> selectedChoices = new ArrayList<>();
            // At most one choice is preselected: the first whose ID equals the option's default
            // value. For example, a default of "2" with choice IDs 1, 2 and 3 selects choice 2. An
            // empty default or no match leaves the selection empty.
            if (!optionIsCleared && !TextUtils.isEmpty(mOptionData.getValue())) {
                for (ListChoice choice : mOptionData.getChoiceList()) {
                    if (choice.getID().equals(mOptionData.getValue())) {
                        selectedChoices.add(choice);
                        break;
                    }
                }
            }
            ListResultData listResultData = new ListResultData();
            listResultData.setSelectedChoices(selectedChoices);
            // The cleared flag is carried into the new value so that the next rebind still skips
            // the default.
            if (optionIsCleared) {
                listResultData.setCleared();
            }
            mOptionValue.setValue(listResultData);
        }
        // Only a value with at least one selected choice is added to the store.
        if (!mOptionValue.getValue().getSelectedChoices().isEmpty()) {
            mMultiOrderData.addOption(mOptionValue);
        }
    }

    private void initOptionDialog() {
        Context context = vgListLayout.getContext();
        // The dialog is themed with the selected product's colour, or a default colour.
        int theme = mMultiOrderData.getSelectedProduct().getProductOrDefaultColorAsInt(context);
        boolean morePage = mAdapter != null && mAdapter.isMoreOptionsView();
        mListOptionDialog = new CustomListOptionDialog(context, morePage, theme);
        mListOptionDialog.setSingleChoiceClickListener(mSingleChoiceListener);
        mListOptionDialog.setMultiChoiceSelectedClickListener(mMultiChoiceListener);
        // The dialog gets a copy of the list, so changes it makes to its own list do not reach
        // mOptionValue until a listener stores them.
        mListOptionDialog.setSelectedChoices(
                new ArrayList<>(mOptionValue.getValue().getSelectedChoices()));
    }

    @Override
    public void showListDialog() {
        List<ListChoice> items = mOptionData.getChoiceList();
        String title = mOptionData.getTitle();
        boolean singleChoice = mPresenter.isSingleChoice();
        // singleChoice decides which dialog listener reports the user's pick.
        mListOptionDialog.show(items, title, singleChoice);
    }

    @Override
    public void showSelectedOptionsMulti() {
        List<ListChoice> selectedChoiceList = mOptionValue.getValue().getSelectedChoices();
        if (selectedChoiceList.isEmpty()) {
            tvSelectedMultiOption.setVisibility(View.GONE);
        } else {
            // For example, choices "A" and "B" build "A, B, ", and the trailing separator is cut
            // to give "A, B". Null entries are skipped.
            StringBuilder choiceListText = new StringBuilder();
            for (ListChoice listChoice : selectedChoiceList) {
                if (listChoice != null) {
                    choiceListText.append(listChoice.getText());
                    choiceListText.append(COMMA_SPACE_PLACEHOLDER);
                }
            }
            String text = choiceListText.toString();
            if (text.endsWith(COMMA_SPACE_PLACEHOLDER)) {
                // choiceListText and text have the same length here, so either one gives the cut
                // point.
                text = text.substring(0,
                        choiceListText.length() - COMMA_SPACE_PLACEHOLDER.length());
            }
            tvSelectedMultiOption.setText(text);
            tvSelectedMultiOption.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSelectedOptionsSingle() {
        // The option-changed callback fires before the views update, on every call. After a
        // single-choice pick it fires again through notifyOptionChanged.
        if (mOptionChangedCallback != null) {
            mOptionChangedCallback.onOptionChanged();
        }
        // An empty selection hides the label and the reset button. Otherwise only the first
        // selected choice is shown.
        if (mOptionValue.getValue().getSelectedChoices().isEmpty()) {
            tvSelectedSingleOption.setVisibility(View.GONE);
            btReset.setVisibility(View.GONE);
        } else {
            btReset.setVisibility(View.VISIBLE);
            ListChoice selectedSingleListChoices =
                    mOptionValue.getValue().getSelectedChoices().get(0);
            tvSelectedSingleOption.setText(selectedSingleListChoices.getText());
            tvSelectedSingleOption.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResetSelectedOptions() {
        // The list is cleared in place, and the dialog is handed that same, now empty, list.
        // setCleared stops the next rebind from restoring the default, and removing the value from
        // the store makes initOptionValue rebuild it.
        mOptionValue.getValue().getSelectedChoices().clear();
        mListOptionDialog.setSelectedChoices(mOptionValue.getValue().getSelectedChoices());
        mOptionValue.getValue().setCleared();
        mMultiOrderData.removeOptionData(mOptionValue.getID());
        showSelectedOptionsSingle();
        sendReloadIfNecessary();
    }

    private void storeSelectedSingleChoiceData(ListChoice listChoice) {
        // A single-choice pick closes the dialog straight away.
        mListOptionDialog.dismiss();
        mOptionValue.getValue().getSelectedChoices().clear();
        mOptionValue.getValue().getSelectedChoices().add(listChoice);
        mOptionValue.setID(mOptionData.getID());
        List<ListChoice> choices = new ArrayList<>();
        choices.add(listChoice);
        // The dialog gets its own one-element list, separate from the list inside mOptionValue.
        mListOptionDialog.setSelectedChoices(choices);
        mMultiOrderData.addOption(mOptionValue);
    }

    private void sendReloadIfNecessary() {
        // A reload is only requested for options flagged isReload, and only once
        // setProductReloadCallback has supplied a callback. Otherwise nothing happens.
        if (mOptionData.isReload() && mProductReloadCallback != null) {
            mProductReloadCallback.onProductReload();
        }
    }

    private void notifyOptionChanged() {
        if (mOptionChangedCallback != null) {
            mOptionChangedCallback.onOptionChanged();
        }
    }

    private void storeSelectedChoicesToOptionData(List<ListChoice> selectedListChoices) {
        for (ListChoice listChoice : selectedListChoices) {
            if (listChoice != null) {
                mOptionValue.getValue().getSelectedChoices().add(listChoice);
            }
        }
        mMultiOrderData.addOption(mOptionValue);
    }

    private void hideChoicesLabelIfEmpty(List<ListChoice> selectedListChoices) {
        if (selectedListChoices.isEmpty()) {
            tvSelectedMultiOption.setVisibility(View.GONE);
        }
    }

    /**
     * The callback is optional and is read only when a selection or reset happens, so it may be
     * set before or after onBind.
     */
    public void setProductReloadCallback(OptionViewHolderCallback productReloadCallback) {
        mProductReloadCallback = productReloadCallback;
    }
}
