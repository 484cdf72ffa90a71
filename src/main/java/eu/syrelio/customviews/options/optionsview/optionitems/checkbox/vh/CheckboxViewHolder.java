/*
 * Binds a boolean option to a checkbox row and keeps its value in the shared MultiOrderData. On
 * bind, a value already stored for the option's ID takes precedence over the server default, and
 * the value is registered in the store. When the user toggles the box, the value is updated
 * locally. If an order already exists, the change is also sent to the server as an order patch
 * through the presenter. Options flagged for reload then ask the product reload callback to run,
 * and the option-changed callback is notified last.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.checkbox.vh;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import eu.syrelio.App;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.OrderRequestEingabe;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.options.optionmodels.OptionCheckbox;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.common.TaxiColorCompat;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.payment.OrderPatchContract;
import eu.syrelio.customviews.options.optionsview.optionitems.payment.OrderPatchPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.storage.MultiOrderData;

public class CheckboxViewHolder extends CheckboxOptionItemViewViewHolder
    implements Bindable<OptionCheckbox>, OrderPatchContract.View {

  /**
   * Store shared across the order flow. It is read on bind to find an earlier value and written on
   * bind and on every toggle.
   */
  private final MultiOrderData mMultiOrderData;
  private OptionChangedCallback mOptionChangedCallback;
  private OptionCheckbox mOptionData;
  /**
   * Value object that saves and patches send. After bind it may be the object returned by the
   * store rather than the fresh one built from the server option.
   */
  private OptionData<Boolean> mOption;
  private OptionViewHolderCallback mProductReloadCallback;

  private OrderPatchContract.Presenter mOrderPatchPresenter;

  public CheckboxViewHolder(View itemView, MultiOrderData multiOrderData) {
    super(itemView);
    mMultiOrderData = multiOrderData;
    // One presenter per holder, using the API service from the App singleton and reporting back to
    // this holder as its view.
    mOrderPatchPresenter = new OrderPatchPresenter(this, App.getInstance().getApiService());
  }

  @Override public void onBind(OptionCheckbox optionData, OptionChangedCallback bindable,
      @Nullable OptionsRecyclerViewAdapter adapter) {
    mOptionData = optionData;
    mOptionChangedCallback = bindable;

    mOption = new OptionData<>();
    mOption.setType(optionData.getType());
    mOption.setID(optionData.getID());
    mOption.setValue(optionData.isChecked());

    // A stored value with the same ID wins over isChecked from the server, so an earlier user
    // choice survives when the row is rebound after scrolling.
    OptionData existingOption = mMultiOrderData.getData(mOption.getID());
    if (existingOption != null) {
      mOption = existingOption;
    }

    mMultiOrderData.addOption(mOption);
    // The listener is detached before setChecked so that restoring the state does not run
    // saveCheck. Otherwise every bind would patch the order and fire callbacks. It is reattached
    // once the view state is set.
    cbCheck.setOnCheckedChangeListener(null);
    cbCheck.setChecked(mOption.getValue());
    tvTitle.setText(optionData.getTitle());
    tvTitle.setOnClickListener(mOnTitleClickListener);
    cbCheck.setOnCheckedChangeListener(mOnCheckChangeListener);
    ivIcon.loadImage(optionData.getIcon());
    doReadOnly();
    // Tinting runs only when an adapter is passed and it is not the more-options view, so a null
    // adapter keeps the default tint.
    if(adapter != null && !adapter.isMoreOptionsView()) setCheckboxColor();
  }

  private void setCheckboxColor() {
    // With no selected product, the method returns early and the checkbox keeps its current tint.
    Product product = mMultiOrderData.getSelectedProduct();
    if (product == null) {
      return;
    }
    int tintColor = product.getProductOrDefaultColorAsInt(cbCheck.getContext());
    TaxiColorCompat.tintCompoundButton(cbCheck, tintColor);
  }

  private void doReadOnly() {
    cbCheck.setEnabled(!mOptionData.isReadonly());
    vgCheckbox.setEnabled(!mOptionData.isReadonly());
  }

  /**
   * The steps run in this order: update the value, patch the order if one exists, store the value,
   * and then trigger a reload if needed. The reload therefore sees the new value already in the
   * store.
   */
  private void saveCheck() {
    boolean isChecked = cbCheck.isChecked();
    mOption.setValue(isChecked);

    // No order yet means nothing exists on the server, so the value is kept only in the local
    // store.
    if (mMultiOrderData.getCurrentPackage().getOrder() != null) {
      saveToOrder();
    }

    mMultiOrderData.addOption(mOption);
    if (mOptionData.isReload() && mProductReloadCallback != null) {
      mProductReloadCallback.onProductReload();
    }
  }

  /**
   * Sends a patch that holds only this one option, together with the selected product's ID. The
   * selected product must be non-null at this point, or getID throws.
   */
  private void saveToOrder() {
    Order order = mMultiOrderData.getCurrentPackage().getOrder();

    OrderRequestEingabe eingabe = new OrderRequestEingabe();
    eingabe.add(mOption);
    OrderPatch orderPatch = new OrderPatch();
    orderPatch.setProductID(mMultiOrderData.getSelectedProduct().getID());
    orderPatch.setOptionData(eingabe);
    mOrderPatchPresenter.submitOrderPatch(order.getId(), orderPatch);
  }

  /**
   * Fires on user taps and on toggles from the title listener, but not during bind, because the
   * listener is detached there.
   */
  private CompoundButton.OnCheckedChangeListener mOnCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      saveCheck();
      if (mOptionChangedCallback != null) mOptionChangedCallback.onOptionChanged();
    }
  };

  private View.OnClickListener mOnTitleClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Read-only rows ignore title taps. doReadOnly disables the checkbox itself, so tapping the
      // title is the only other way to toggle.
      if (mOptionData.isReadonly()) return;
      boolean checked = !cbCheck.isChecked();
      cbCheck.setChecked(checked);
    }
  };

  /**
   * Set separately from onBind. Until it is set, options flagged for reload do not trigger a
   * reload.
   */
  public void setProductReloadCallback(OptionViewHolderCallback callback) {
    mProductReloadCallback = callback;
  }

  @Override public void showOrderUpdated() {

  }
}
