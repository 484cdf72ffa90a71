/*
 * Keeps the options shown by the view in step with the current product, the selected page and the
 * current order package. The start page shows the product's start options, plus one synthetic more
 * option in one-click mode. The order page swaps that entry for the product's more options. After
 * each rebuild, a distance price row is inserted at index 1 or removed, depending on the start and
 * destination addresses. mCurrentProductOptions is the shared working list that each step edits in
 * place before handing it to the view.
 */
package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

import androidx.appcompat.app.AppCompatActivity;

import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;
import eu.syrelio.api.model.options.optionmodels.OptionDistancePrice;
import eu.syrelio.api.model.options.optionmodels.OptionMore;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.storage.MultiOrderData;

import java.util.ArrayList;
import java.util.List;

public class OptionsRecyclerViewPresenter implements OptionsRecyclerViewContract.Presenter {


    private AppCompatActivity mParentActivity;
    private OptionsRecyclerViewContract.View mView;
    private Product mProduct;
    private OptionsViewHolderManager mViewHolderManager;
    /**
     * Working list passed to the view; it stays null until a product with non-empty start options
     * arrives.
     */
    private List<ProductOption> mCurrentProductOptions;
    /**
     * Synthetic entry added on the start page, kept so the order page step can remove this same
     * instance.
     */
    private OptionMore mStaticMoreOption;
    private boolean mIsStartPageMode = true;
    private OptionDistancePrice mOptionDistancePrice;
    private MultiOrderData mMultiOrderData;

    public OptionsRecyclerViewPresenter(final AppCompatActivity mParentActivity,
                                        final OptionsRecyclerViewContract.View mView,
                                        final OptionsViewHolderManager mViewHolderManager,
                                        final MultiOrderData mMultiOrderData) {
        this.mParentActivity = mParentActivity;
        this.mView = mView;
        this.mViewHolderManager = mViewHolderManager;
        this.mMultiOrderData = mMultiOrderData;
    }

    @Override
    public void notifyProductChanged(final Product product) {
        mProduct = product;

        // prepare product options depending on the page, where we are located
        setStartPageOptionItems();
        if(!mIsStartPageMode)
        setOrderOptionsPageItems();
    }

    @Override
    public void onStartOptionsPageSelected() {
        mIsStartPageMode = true;
        setStartPageOptionItems();
    }

    /**
     * Asks for the price row only when the working list has both a start and a destination Address
     * option. The package addresses are checked afterwards, in checkDistancePriceItem.
     */
    @Override
    public void checkDistancePriceItemVisibility() {
        boolean hasStartAddress = false;
        boolean hasDestinationAddress = false;
        if(mCurrentProductOptions != null) {
            LookForStartAndDestinationAddress lookForStartAndDestinationAddress = new LookForStartAndDestinationAddress().invoke();
            hasStartAddress = lookForStartAndDestinationAddress.isHasStartAddress();
            hasDestinationAddress = lookForStartAndDestinationAddress.isHasDestinationAddress();
        }

        if(hasStartAddress && hasDestinationAddress) {
            checkDistancePriceItem();
        } else {
            removeDistancePriceOptionItem();
        }
    }

    @Override
    public void onOrderOptionsPageSelected() {
        mIsStartPageMode = false;
        setOrderOptionsPageItems();
    }

    /**
     * When the product or its start options are missing or empty, nothing changes and the view
     * keeps what it showed before.
     */
    private void setStartPageOptionItems() {
        if (mProduct == null || mProduct.getOptionsStartPage() == null) {
            return;
        }
        if (mProduct.getOptionsStartPage().isEmpty()) {
            return;
        }
        // A copy, so later inserts and removals never change the product's own list.
        mCurrentProductOptions = new ArrayList<>(mProduct.getOptionsStartPage());

        if(mProduct.isUseOneClick()) {
            if (!mProduct.getMoreOptions().isEmpty()) {
                mStaticMoreOption = new OptionMore();
                mStaticMoreOption.setMoreOptions(mProduct.getMoreOptions());
                // If several more options are themselves OptionMore, each call overwrites the
                // previous one, so the last nested list wins.
                for (ProductOption option:mProduct.getMoreOptions()) {
                    if(option instanceof OptionMore) {
                        mStaticMoreOption.setMoreMoreOptions(((OptionMore) option).getMoreOptions());
                    }
                }
                mStaticMoreOption.setType("Weitere");
                mStaticMoreOption.setIcon("icon-dots");
                mStaticMoreOption.setID("static");
                mStaticMoreOption.setTitle(mProduct.getMoreOptionsText());
                mCurrentProductOptions.add(mStaticMoreOption);
                // This local manager shadows the field and is built with two null arguments; the
                // nested values go to it, not to mViewHolderManager.
                final OptionsViewHolderManager mViewHolderManager = new OptionsViewHolderManager(mParentActivity, null, null, mMultiOrderData);
                if(mProduct.getMoreOptions()!=null && !mProduct.getMoreOptions().isEmpty()) {
                    for(ProductOption option:mProduct.getMoreOptions()) {
                        if (option instanceof OptionMore) {
                            mViewHolderManager.setMoreOptionsValues(((OptionMore)option).getMoreOptions());
                        }
                    }
                }
            }
        }
        // Runs before showOptions so a needed price row is already in the list; it may also call
        // showOptions itself.
        checkDistancePriceItemVisibility();

        mView.showOptions(mCurrentProductOptions);
    }

    /**
     * Works on the list left by setStartPageOptionItems. It removes the static more option and
     * appends the product's more options after the start options.
     */
    private void setOrderOptionsPageItems() {
        if (mCurrentProductOptions == null) return;
        // remove old stuff for order options page
        mCurrentProductOptions.remove(mStaticMoreOption);
        // show options
        mCurrentProductOptions.addAll(new ArrayList<>(mProduct.getMoreOptions()));
        mView.showOptions(mCurrentProductOptions);

        // Refreshes the dots of the field manager's start address holder after the new list is
        // shown.
        notifyStartView();

        checkDistancePriceItemVisibility();
    }

    private void notifyStartView() {
        mViewHolderManager.getStartAddressViewHolder().updateDots();
    }

    @Override
    public void checkDistancePriceItem() {
        if(mCurrentProductOptions == null) return;
        if(mMultiOrderData.getCurrentPackage().hasStartAndDestinationAddress() && !mProduct.hasStartStation()) {
            addDistancePriceOptionItem();
        } else {
            removeDistancePriceOptionItem();
        }
    }

    /**
     * One instance is created on first use and reused, so contains can find it and repeat calls
     * only refresh its addresses. It is inserted at index 1, after the first option, so the list
     * must already hold an item or add throws IndexOutOfBoundsException.
     */
    private void addDistancePriceOptionItem() {
        if(mOptionDistancePrice == null) {
            mOptionDistancePrice = new OptionDistancePrice();
            mOptionDistancePrice.setType("PriceCalculation");
        }
        mOptionDistancePrice.setStartAddress(mMultiOrderData.getCurrentPackage().getCurrentStartAddress());
        mOptionDistancePrice.setDestinationAddress(mMultiOrderData.getCurrentPackage().getDestinationAddress());
        if(!mCurrentProductOptions.contains(mOptionDistancePrice)) {
            mCurrentProductOptions.add(1, mOptionDistancePrice);
            mView.showOptions(mCurrentProductOptions);
        }
    }

    /**
     * The view is redrawn only when the row was actually in the list.
     */
    private void removeDistancePriceOptionItem() {
        if(mOptionDistancePrice != null && mCurrentProductOptions.contains(mOptionDistancePrice)) {
            mCurrentProductOptions.remove(mOptionDistancePrice);
            mView.showOptions(mCurrentProductOptions);
        }
    }

    @Override
    public void updateProductOptions() {
        mCurrentProductOptions.clear();
        notifyProductChanged(mProduct);
    }

    /**
     * Scans the working list once. An Address of type "A" marks a start, and any other Address
     * type marks a destination. Station options are ignored here.
     */
    private class LookForStartAndDestinationAddress {
        private boolean mHasStartAddress;
        private boolean mHasDestinationAddress;

        protected boolean isHasStartAddress() {
            return mHasStartAddress;
        }

        protected boolean isHasDestinationAddress() {
            return mHasDestinationAddress;
        }

        protected LookForStartAndDestinationAddress invoke() {
            for (ProductOption productOption:mCurrentProductOptions) {
                if(productOption.getType().equals("Address")) {
                    if(((OptionAddress) productOption).getAddressType().equals("A")) {
                        mHasStartAddress = true;
                    } else {
                        mHasDestinationAddress = true;
                    }
                }
            }
            return this;
        }
    }
}
