/*
 * Keeps the chosen destination and the start address and station for one option row, and turns
 * them into View calls. saveAddress stores a new destination and either shows it or, on null, asks
 * the View to reset and then redraws from the option data through handleOptionValues.
 * handleOptionValues chooses between a real address and the option's placeholder texts, then sets
 * the read-only or changeable state.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.destinationaddress;

import android.text.TextUtils;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;

import java.util.List;

public class DestinationAddressPresenter implements DestinationAddressContract.Presenter {

    private DestinationAddressContract.View mViews;
    /**
     * The start station and address are only stored here and handed back through the getters, so
     * the View can pass them on when it opens address selection.
     */
    private Station mStartStation;
    private Address mStartAddress;

    private Address mAddress;

    public DestinationAddressPresenter(DestinationAddressContract.View views) {
        mViews = views;
    }

    @Override
    public void saveStartAddress(Address address) {
        mStartAddress = address;
    }

    @Override
    public void saveStartStation(Station station) {
        mStartStation = station;
    }

    @Override
    public Station getStartStation() {
        return mStartStation;
    }

    @Override
    public Address getStartAddress() {
        return mStartAddress;
    }

    @Override
    public void setAddress(Address address) {
        mAddress = address;
    }

    @Override
    public void saveAddress(Address address, OptionAddress optionData) {
        mAddress = address;
        // A null destination means cleared: the View resets, and the row falls back to the
        // option's own address or its placeholders.
        if (mAddress == null) {
            mViews.resetAddress();
            handleOptionValues(optionData);
        } else {
            mViews.showAddress(address);
            // Read-only options never show the delete icon, even when an address is set.
            if (optionData.isReadonly()) {
                mViews.hideDeleteIcon();
            } else {
                mViews.showDeleteIcon();
            }
        }
    }

    @Override
    public Address getAddress() {
        return mAddress;
    }

    @Override
    public void handleOptionValues(OptionAddress optionData) {
        List<String> optionArrivalAddressPlaceholders = optionData.getPlaceholders();

        String tvTitleText = "";
        String tvSubtitleText = "";

        Address address = mAddress;

        // When no destination is set, or the option is read-only, the option's own address is used
        // instead of the stored one.
        if (mAddress == null || optionData.isReadonly()) {
            address = optionData.getAddress();
        }

        // The icon is hidden first; an address with text shows it again through
        // showAddressRemoveButton, and a read-only option hides it again in showArrivalReadonly,
        // so the last of these calls decides.
        mViews.hideDeleteIcon();

        // An address counts only if its street name or name is non-empty; otherwise the
        // placeholders apply, so a one-element list sets the title and leaves the subtitle empty.
        if (address != null && (!TextUtils.isEmpty(address.getStreetName()) || !TextUtils.isEmpty(address.getName()))) {

            tvTitleText = address.fetchTitleText();
            tvSubtitleText = address.fetchSubtitleText();

            mViews.showAddressRemoveButton();

        } else {
            if (optionArrivalAddressPlaceholders != null && !optionArrivalAddressPlaceholders.isEmpty()) {
                if (optionArrivalAddressPlaceholders.size() > 0) {
                    tvTitleText = optionArrivalAddressPlaceholders.get(0);
                }
                if (optionArrivalAddressPlaceholders.size() > 1) {
                    tvSubtitleText = optionArrivalAddressPlaceholders.get(1);
                }
            }
        }

        mViews.showArrivalPlaceHolders(tvTitleText, tvSubtitleText);

        if (optionData.isReadonly()) {
            mViews.showArrivalReadonly();
        } else {
            mViews.showArrivalChangeable();
        }

    }
}
