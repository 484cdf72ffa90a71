/*
 * Binds one destination-address option row of the options list and keeps it in step with the
 * current order package. onBind chooses the destination, writes it into the package and hands it
 * to the presenter, which calls back into the View methods here to draw text, icons and the click
 * state. While the row is attached it observes the package, so later destination changes flow
 * through setAddress into the presenter. Tapping a changeable row opens address selection; tapping
 * the delete icon clears the destination through the same setAddress path.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.destinationaddress.vh;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.customviews.options.optionsview.optionitems.destinationaddress.DestinationAddressContract;
import eu.syrelio.customviews.options.optionsview.optionitems.destinationaddress.DestinationAddressPresenter;
import eu.syrelio.features.addressselection.AddressSelectionActivity;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.storage.MultiOrderData;
import eu.syrelio.storage.OrderDataPackage;

import java.util.Observable;
import java.util.Observer;

public class DestinationAddressViewHolder extends DestinationAddressOptionItemViewViewHolder implements Bindable<OptionAddress>, DestinationAddressContract.View {

    private OptionChangedCallback mOptionChangedCallback;
    private OptionsRecyclerViewAdapter mAdapter;
    private OptionAddress mOptionData;
    /**
     * Holds the bound value together with the option's type and ID, and is rebuilt on every bind.
     */
    private OptionData<Address> mOptionValue;
    private DestinationAddressContract.Presenter mDestinationAddressPresenter;
    private AppCompatActivity mParentActivity;
    private MultiOrderData mMultiOrderData;

    public DestinationAddressViewHolder(AppCompatActivity activity, View viewToUse, MultiOrderData multiOrderData) {
        super(viewToUse);
        this.mParentActivity = activity;
        this.mMultiOrderData = multiOrderData;
        // The presenter keeps this holder as its View and calls back into it, so it is created
        // before the attach listener can fire.
        mDestinationAddressPresenter = new DestinationAddressPresenter(this);
        // The observer is added while the row is attached, so the package does not keep rows of
        // rebuilt lists alive.
        final OrderDataPackage observedPackage = mMultiOrderData.getCurrentPackage();
        viewToUse.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // observedPackage is the package that was current at construction, so if the
                // current package changes later this row keeps observing the earlier one.
                // Observable.addObserver skips an observer that is already registered, so repeated
                // attaches do not stack.
                observedPackage.addObserver(mUpdateObserver);
                // Picks up a destination changed while detached.
                if (mOptionData != null && observedPackage.getDestinationAddress() != mDestinationAddressPresenter.getAddress()) {
                    mUpdateObserver.update(observedPackage, null);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Observable.deleteObserver does nothing for an observer that is not registered.
                observedPackage.deleteObserver(mUpdateObserver);
            }
        });
    }

    @Override
    public void onBind(final OptionAddress optionItem, final OptionChangedCallback optionChangedCallback, @Nullable final OptionsRecyclerViewAdapter adapter) {

        this.mOptionChangedCallback = optionChangedCallback;
        this.mAdapter = adapter;

        ivDeleteArrivalAddress.setOnClickListener(mOnDeleteClickListener);

        mOptionData = optionItem;
        mOptionValue = new OptionData<>();
        ivCircleArrival.setImageResource(R.drawable.point_grey);

        // The priority is the option's own address, then the address the user last picked, then
        // none, and the choice is also written to the package; an option without an address, after
        // the user has picked one, shows that pick.
        if (optionItem.hasAddress()) {
            mOptionValue.setValue(optionItem.getAddress());
            mMultiOrderData.getCurrentPackage().setDestinationAddress(optionItem.getAddress());
        } else if (mMultiOrderData.getLastUserSelectedDestinationAddress() == null) {
            mOptionValue.setValue(null);
            mMultiOrderData.getCurrentPackage().setDestinationAddress(null);
        } else {
            mOptionValue.setValue(mMultiOrderData.getLastUserSelectedDestinationAddress());
            mMultiOrderData.getCurrentPackage().setDestinationAddress(mMultiOrderData.getLastUserSelectedDestinationAddress());
        }
        mOptionValue.setType(optionItem.getType());
        mOptionValue.setID(optionItem.getID());

        // setAddress only stores the value, and handleOptionValues draws it without calling
        // resetAddress or showAddress, so no option-changed callback fires during bind.
        mDestinationAddressPresenter.setAddress(mOptionValue.getValue());
        mDestinationAddressPresenter.handleOptionValues(mOptionData);

        updateDots();

    }

    public void setAddress(Address address) {
        // Both the package observer and the delete icon go through here: null clears the
        // destination, and any other address is shown.
        mDestinationAddressPresenter.saveAddress(address, mOptionData);
    }

    private void updateDots() {
        // The dots show only when an adapter was passed and it has a start address option.
        if (mAdapter == null || !mAdapter.hasStartAddressOption()) {
            ivDots.setVisibility(View.GONE);
        } else {
            ivDots.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetAddress() {
        // Read-only rows keep their address: nothing is cleared and no callback fires, although
        // the presenter has already set its destination to null and then redraws from the option's
        // own address.
        if (mOptionData.isReadonly()) {
            return;
        }
        ivCircleArrival.setImageResource(R.drawable.point_grey);
        // The option, the remembered user pick and the package are all cleared, so a later bind
        // cannot restore the previous pick from getLastUserSelectedDestinationAddress.
        mOptionData.setAddress(null);
        mMultiOrderData.setLastUserSelectedDestinationAddress(null);
        mMultiOrderData.getCurrentPackage().setDestinationAddress(null);
        if (mOptionChangedCallback != null) {
            mOptionChangedCallback.onOptionChanged();
        }
    }

    @Override
    public void showAddress(Address address) {
        ivCircleArrival.setImageResource(R.drawable.point_red);
        tvArrivalAddressTitle.setText(address.fetchTitleText());
        tvArrivalAddressSubtitle.setText(address.fetchSubtitleText());
        tvArrivalAddressSubtitle.setVisibility(View.VISIBLE);
        // mOptionValue is created here if no bind has set it yet.
        if (mOptionValue == null) {
            mOptionValue = new OptionData<>();
        }
        // The value comes from the presenter, which saveAddress has already set to this address.
        mOptionValue.setValue(mDestinationAddressPresenter.getAddress());
        if (mOptionChangedCallback != null) {
            mOptionChangedCallback.onOptionChanged();
        }
    }

    @Override
    public void saveCurrentVisibleAddress(Address address) {
        mMultiOrderData.getCurrentPackage().setDestinationAddress(address);
    }

    @Override
    public void saveCurrentAddress(Address address) {
        mMultiOrderData.getCurrentPackage().setDestinationAddress(address);
    }

    @Override
    public void showArrivalPlaceHolders(String titleText, String tvSubtitleText) {
        tvArrivalAddressTitle.setText(titleText);
        // An empty subtitle line collapses, so a title-only placeholder takes up a single line.
        if (!TextUtils.isEmpty(tvSubtitleText)) {
            tvArrivalAddressSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvArrivalAddressSubtitle.setVisibility(View.GONE);
        }
        tvArrivalAddressSubtitle.setText(tvSubtitleText);
    }

    @Override
    public void showArrivalReadonly() {
        ivDeleteArrivalAddress.setVisibility(View.GONE);
        // With the listener removed, a read-only row cannot open address selection.
        vgAddress.setOnClickListener(null);
        vgAddress.setBackgroundColor(ContextCompat.getColor(mParentActivity, R.color.option_readonly_background));
    }

    @Override
    public void showArrivalChangeable() {
        final int[] attr = new int[] { android.R.attr.selectableItemBackground };
        // This resolves the theme's selectableItemBackground drawable, and the TypedArray must be
        // recycled once the drawable has been read.
        final TypedArray typedArray = mParentActivity.obtainStyledAttributes(attr);
        @SuppressWarnings("deprecation")
        final Drawable selectableItemBackground = typedArray.getDrawable(0);
        typedArray.recycle();
        vgAddress.setBackgroundDrawable(selectableItemBackground);
        vgAddress.setOnClickListener(mOnArrivalClickListener);
    }

    @Override
    public void showAddressRemoveButton() {
        ivCircleArrival.setImageResource(R.drawable.point_red);
        ivDeleteArrivalAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteIcon() {
        ivDeleteArrivalAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDeleteIcon() {
        ivDeleteArrivalAddress.setVisibility(View.GONE);
    }

    /**
     * When the observed package notifies, this pushes the destination into the presenter through
     * setAddress and records the start address for the selection screen. It reads from
     * mMultiOrderData's current package, not from the notifying Observable.
     */
    private Observer mUpdateObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            setAddress(mMultiOrderData.getCurrentPackage().getDestinationAddress());
            mDestinationAddressPresenter.saveStartAddress(mMultiOrderData.getCurrentPackage().getCurrentStartAddress());
        }
    };

    private View.OnClickListener mOnDeleteClickListener = view -> setAddress(null);

    /**
     * Opens address selection with the option, the start address, the start station and the
     * current destination; the result comes back to the parent activity's onActivityResult with
     * request code 1002.
     */
    private View.OnClickListener mOnArrivalClickListener = view -> mParentActivity.startActivityForResult
            (AddressSelectionActivity.newIntent
                    (mParentActivity, mOptionData, mDestinationAddressPresenter.getStartAddress(), mDestinationAddressPresenter.getStartStation(), mDestinationAddressPresenter.getAddress(), null, null), 1002);

}
