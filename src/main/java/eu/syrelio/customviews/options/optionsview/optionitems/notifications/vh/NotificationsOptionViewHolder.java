/*
 * Binds an OptionNotification to a recycler row where the user picks one notification item or
 * clears the choice, and sends each change to the server. onBind shows the current value, matched
 * by item ID. Tapping the row opens NotificationChoiceDialog. Picking an item or pressing reset
 * updates the row, then storeValue wraps the new value in an OrderPatch for the current order and
 * selected product. When the presenter reports the update through showOrderUpdated, options marked
 * for reload trigger the product reload callback.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.notifications.vh;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.OrderRequestEingabe;
import eu.syrelio.api.model.options.optionmodels.NotificationItem;
import eu.syrelio.api.model.options.optionmodels.OptionNotification;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.notifications.NotificationChoiceDialog;
import eu.syrelio.customviews.options.optionsview.optionitems.payment.OrderPatchContract;
import eu.syrelio.customviews.options.optionsview.optionitems.payment.OrderPatchPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.storage.MultiOrderData;

public class NotificationsOptionViewHolder extends NotificationsOptionsViewViewHolder
    implements Bindable<OptionNotification>, OrderPatchContract.View {

  /**
   * Set through setProductReloadCallback; it is used only after a successful update of an option
   * whose isReload() is true.
   */
  private OptionViewHolderCallback mProductReloadCallback;

  private OptionNotification mOptionData;

  private AppCompatActivity mParentActivity;

  /**
   * This is the option value that is sent to the server, holding the type, ID and current value of
   * the bound option.
   */
  private OptionData<String> mOptionValue;
  private MultiOrderData mMultiOrderData;

  private OrderPatchContract.Presenter mOrderPatchPresenter;

  public NotificationsOptionViewHolder(AppCompatActivity context, View itemView, MultiOrderData multiOrderData) {
    super(itemView);

    mParentActivity = context;

    mMultiOrderData = multiOrderData;

    // The presenter gets this holder as its view, so results of the patch come back through
    // showOrderUpdated.
    mOrderPatchPresenter = new OrderPatchPresenter(this, App.getInstance().getApiService());
  }

  @Override
  public void onBind(OptionNotification optionData, @Nullable OptionChangedCallback callback,
                     @Nullable OptionsRecyclerViewAdapter adapter) {

    mOptionData = optionData;

    // The value is rebuilt on each bind, so a recycled row never sends the ID or type of the
    // option it showed before.
    mOptionValue = new OptionData<>();
    mOptionValue.setType(mOptionData.getType());
    mOptionValue.setID(mOptionData.getID());
    mOptionValue.setValue(mOptionData.getValue());

    tvTitle.setText(optionData.getTitle());
    String iconUrl = optionData.getIcon();

    ivIcon.loadImage(iconUrl, R.drawable.icon_notification);

    vgLayout.setOnClickListener(mOnClickListener);
    btResetNotification.setOnClickListener(mOnResetClickListener);

    // An empty or null value hides the selected text and the reset button. A non-empty value is
    // looked up among the items.
    if (!TextUtils.isEmpty(optionData.getValue())) {
      presetSelectedValue();
    } else {
      resetSelectedItem();
    }
  }

  /**
   * Each tap creates a new dialog with the current title and items, and registers mDialogCallback
   * on it.
   */
  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      NotificationChoiceDialog storniDialog =
          NotificationChoiceDialog.newInstance(mOptionData.getTitle(), mOptionData.getNotificationItems());

      storniDialog.setNotificationDialogCallback(mDialogCallback);

      FragmentManager fragmentManager = mParentActivity.getSupportFragmentManager();

      storniDialog.show(fragmentManager, "dialog_choice");
    }
  };

  /**
   * The row is updated before the patch is sent, so the row shows the choice even if the request
   * fails.
   */
  private NotificationChoiceDialog.NotificationDialogCallback mDialogCallback = new NotificationChoiceDialog.NotificationDialogCallback() {
    @Override
    public void onNotificationItemSelected(NotificationItem notificationItem) {
      presetSelectedItem(notificationItem);

      storeValue(notificationItem.getID());
    }
  };

  private View.OnClickListener mOnResetClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      resetSelectedItem();

      // "0" tells the server that no item is selected
      storeValue("0");
    }
  };

  /**
   * Searches the items in order for one whose ID equals the stored value and shows the first
   * match. For example, a stored value "5" with items of IDs "1" and "2" finds no match, and the
   * row is reset.
   */
  private void presetSelectedValue() {
    final String selectedValue = mOptionData.getValue();
    for (NotificationItem notificationItem : mOptionData.getNotificationItems()) {

      if (notificationItem.getID().equals(selectedValue)) {
        presetSelectedItem(notificationItem);
        return;
      }
    }

    resetSelectedItem();
  }

  private void presetSelectedItem(NotificationItem notificationItem) {
    tvSelectedItem.setText(notificationItem.getText());
    tvSelectedItem.setVisibility(View.VISIBLE);
    btResetNotification.setVisibility(View.VISIBLE);
  }

  /**
   * The text of tvSelectedItem is left as it was; hiding the view is enough, because
   * presetSelectedItem sets the text again before showing it.
   */
  private void resetSelectedItem() {
    tvSelectedItem.setVisibility(View.GONE);
    btResetNotification.setVisibility(View.GONE);

  }

  public void setProductReloadCallback(OptionViewHolderCallback productReloadCallback) {
    mProductReloadCallback = productReloadCallback;
  }

  /**
   * Only this option goes into the patch. The order ID comes from the current package, and the
   * product ID comes from the selected product in MultiOrderData.
   */
  private void storeValue(String selectedValue) {
    mOptionValue.setValue(selectedValue);

    Order order = mMultiOrderData.getCurrentPackage().getOrder();

    OrderRequestEingabe orderRequestEingabe = new OrderRequestEingabe();
    orderRequestEingabe.add(mOptionValue);

    OrderPatch orderPatch = new OrderPatch();
    orderPatch.setProductID(mMultiOrderData.getSelectedProduct().getID());
    orderPatch.setOptionData(orderRequestEingabe);

    mOrderPatchPresenter.submitOrderPatch(order.getId(), orderPatch);
  }

  /**
   * setProductReloadCallback must have been called before a reload option reaches this point,
   * because the callback is called here without a null check.
   */
  @Override
  public void showOrderUpdated() {
    if (mOptionData.isReload()) {
      mProductReloadCallback.onProductReload();
    }
  }
}
