/*
 * Binds the start address option row. On bind it picks the address to show and hands it to a
 * StartAddressPresenter, which calls back showAddress with a changed flag, then applies the
 * readonly state through makeReadonly or makeReadable. An observer on the current package
 * refreshes the row on later start-address updates, or shows a search title while an address
 * search runs. Tapping opens address selection for a result. A product reload is requested only
 * after the first shown address, when coordinates change and the option asks for reload.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.startaddress.vh;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.startaddress.StartAddressContract;
import eu.syrelio.customviews.options.optionsview.optionitems.startaddress.StartAddressPresenter;
import eu.syrelio.features.addressselection.AddressSelectionActivity;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsViewHolderManager;
import eu.syrelio.storage.MultiOrderData;

import java.util.Observable;
import java.util.Observer;

public class StartAddressViewHolder extends StartAddressOptionItemViewHolder implements Bindable<OptionAddress>,
    StartAddressContract.View {

  private OptionAddress mOptionData;
  private OptionViewHolderCallback mProductReloadCallback;

  private final MultiOrderData mMultiOrderData;
  private final AppCompatActivity mParentActivity;

  private StartAddressPresenter mStartAddressPresenter;

  @Nullable
  private OptionsRecyclerViewAdapter mAdapter;
  private OptionsViewHolderManager mViewHolderManager;
  /**
   * Stays true until showAddress displays a non-null address; while it is true, a changed address
   * does not request a reload.
   */
  private boolean mIsInitial = true;

  public StartAddressViewHolder(AppCompatActivity context, android.view.View itemView,
      MultiOrderData MultiOrderData, OptionsViewHolderManager viewHolderManager) {
    super(itemView);
    mParentActivity = context;
    mMultiOrderData = MultiOrderData;
    mViewHolderManager = viewHolderManager;
    // The presenter holds this holder as its view, so every saveAddress call comes back here
    // through showAddress.
    mStartAddressPresenter = new StartAddressPresenter(this);
  }

  @Override
  public void onBind(OptionAddress model, OptionChangedCallback callback, @Nullable OptionsRecyclerViewAdapter adapter) {
    mOptionData = model;
    mAdapter = adapter;

    // When the current package has no order, the package's current start address is shown even if
    // the option carries its own address.
    boolean isOrderEnabled = mMultiOrderData.getCurrentPackage().getOrder() != null;
    setAddress(mOptionData.getAddress() != null && isOrderEnabled ? mOptionData.getAddress() : mMultiOrderData.getCurrentPackage().getCurrentStartAddress());
    vgStartAddress.setOnClickListener(mOnStartAddressClickListener);

    // This runs after the click listener is set, so makeReadonly can clear it again for readonly
    // options.
    mStartAddressPresenter.handleAddressOption(model);
    mMultiOrderData.getCurrentPackage().addStartAddressObserver(mUpdateObserver);

    // The dots show only when an adapter is present and reports a destination option; a null
    // adapter hides them.
    updateDots();
  }

  public void updateDots() {
    if (mAdapter != null && mAdapter.hasDestinationOption()) {
      ivStartAddressDots.setVisibility(View.VISIBLE);
    } else {
      ivStartAddressDots.setVisibility(View.GONE);
    }
  }

  public void setAddress(Address address) {
    mStartAddressPresenter.saveAddress(address);
  }

  private Observer mUpdateObserver = new Observer() {
    @Override
    public void update(Observable o, Object arg) {
      // During an address search, editable rows show the search text and hide the subtitle while
      // readonly rows keep their address. Otherwise the package's start address is saved again,
      // which may request a reload through showAddress.
      if(mMultiOrderData.getCurrentPackage().isLookingForAddress()) {
        if (!mOptionData.isReadonly()) {
          tvStartAddressTitle.setText(R.string.address_search);
          tvStartAddressSubtitle.setVisibility(View.GONE);
        }
      } else {
        setAddress(mMultiOrderData.getCurrentPackage().getCurrentStartAddress());
      }
    }
  };

  private final android.view.View.OnClickListener mOnStartAddressClickListener = new android.view.View.OnClickListener() {

    @Override
    public void onClick(android.view.View view) {
      Address currentAddress = mStartAddressPresenter.getAddress();

      Intent intent = AddressSelectionActivity.newIntent(mParentActivity, mOptionData, currentAddress, null, currentAddress, null, null);
      // The holder has no result handling of its own, so the result reaches the parent activity's
      // onActivityResult under request code 1001.
      mParentActivity.startActivityForResult(intent, 1001);
    }

  };

  private void sendReloadIfNecessary() {
    // Nothing happens unless an option is bound, its reload flag is set and a callback has been
    // registered.
    if (mOptionData != null && mOptionData.isReload() && mProductReloadCallback != null) {
      mProductReloadCallback.onProductReload();
    }
  }

  @Override
  public void showAddress(Address address, boolean hasChanged) {
    // A null address leaves the shown text and mIsInitial unchanged.
    if (address != null) {

      tvStartAddressTitle.setText(address.fetchTitleText());
      tvStartAddressSubtitle.setText(address.fetchSubtitleText());
      tvStartAddressSubtitle.setVisibility(View.VISIBLE);

      // Example: the first bind shows address A while mIsInitial is true, so no reload is sent; a
      // later save of B with other coordinates has hasChanged true and mIsInitial false, so a
      // reload is sent.
      if(!mIsInitial && hasChanged) {
        sendReloadIfNecessary();
      }

      mIsInitial = false;
    }
  }

  @Override
  public void makeReadonly() {
    vgStartAddress.setBackgroundColor(ContextCompat.getColor(mParentActivity, R.color.option_readonly_background));
    vgStartAddress.setOnClickListener(null);
  }

  @Override
  public void makeReadable() {
    // Resolves the theme's selectable item background so the editable row gets the standard touch
    // feedback.
    int[] attrs = new int[]{android.R.attr.selectableItemBackground};
    TypedArray typedArray = mParentActivity.obtainStyledAttributes(attrs);
    Drawable background = typedArray.getDrawable(0);
    // Recycling returns the array to its pool, and the drawable already read from it stays usable.
    typedArray.recycle();

    vgStartAddress.setBackgroundDrawable(background);
    vgStartAddress.setOnClickListener(mOnStartAddressClickListener);
  }

  public void setProductReloadCallback(OptionViewHolderCallback productReloadCallback) {
    this.mProductReloadCallback = productReloadCallback;
  }

  /**
   * The next non-null address shown then counts as initial again and will not request a reload.
   */
  public void setInitial() {
    mIsInitial = true;
  }

}
