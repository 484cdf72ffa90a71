/*
 * Binds one payment option row in the options list and keeps the chosen payment method in step
 * with the shared MultiOrderData. Before an order exists, a choice is stored as option data under
 * the option id. Once an order exists, a choice of a different method is sent to the server as a
 * patch and written into the local order at once. The presenter calls back into this holder, which
 * may request a product reload on success and restores the old value on failure. Tapping the row
 * opens payment method selection for users registered for payment, and profile setup for everyone
 * else.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.payment.vh;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import app.dialogs.AlertDialogs;

import eu.syrelio.App;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.OrderRequestEingabe;
import eu.syrelio.api.model.options.optionmodels.OptionPayment;
import eu.syrelio.api.model.options.optionmodels.OptionPaymentValue;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.request.PaymentMethodEingabe;
import eu.syrelio.common.IconUtil;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.payment.OrderPatchContract;
import eu.syrelio.customviews.options.optionsview.optionitems.payment.OrderPatchPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity;
import eu.syrelio.features.profile.setup.ProfileSetupActivity;
import eu.syrelio.storage.MultiOrderData;

import java.util.ArrayList;
import java.util.List;

public class PaymentViewHolder extends PaymentOptionItemViewHolder implements Bindable<OptionPayment>, OrderPatchContract.View {

    private AppCompatActivity mParentActivity;
    private MultiOrderData mMultiOrderData;
    private OptionViewHolderCallback mProductReloadCallback;

    private OptionPayment mOptionData;
    /**
     * Replaced on every bind, either by a fresh value with no payment method or by the option data
     * already stored for this option id.
     */
    private OptionData<PaymentMethodEingabe> mOptionValue;

    private OrderPatchContract.Presenter mOrderPatchPresenter;
    /**
     * Holds the order's payment value from before the most recent patch; only one is kept, so each
     * new patch overwrites it.
     */
    private OptionPaymentValue mValueBeforePatch;

    private OptionChangedCallback mOptionChangedCallback;

    public PaymentViewHolder(AppCompatActivity parentActivity, View itemView, MultiOrderData multiOrderData) {
        super(itemView);
        mParentActivity = parentActivity;
        mMultiOrderData = multiOrderData;

        // The presenter reports to this holder, so patch results act on whatever option the holder
        // is bound to when they arrive.
        mOrderPatchPresenter = new OrderPatchPresenter(this, App.getInstance().getApiService());
    }

    @Override
    public void onBind(OptionPayment item, OptionChangedCallback optionChangedCallback, @Nullable OptionsRecyclerViewAdapter optionsRecyclerViewAdapter) {
        mOptionData = item;
        mOptionChangedCallback = optionChangedCallback;

        tvTitle.setText(mOptionData.getTitle());
        vgLayout.setOnClickListener(mOnPaymentClickListener);
        ivIcon.loadImage(mOptionData.getIcon());

        // Resetting first stops a recycled holder from carrying the previous option's value into
        // the checks below.
        initOptionValue();

        Order order = mMultiOrderData.getCurrentPackage().getOrder();
        // With no order yet, the choice lives only in MultiOrderData under this option's id.
        if (order == null) {
            OptionData optionData = mMultiOrderData.getData(mOptionData.getID());
            if (optionData != null) {
                mOptionValue = optionData;
                // Passing false stops a product reload while a stored choice is restored. Because
                // there is still no order, the call also adds the value to MultiOrderData again
                // and fires the option-changed callback.
                this.setSelectedPaymentMethod(mOptionValue.getValue().getPaymentMethod(), false, null);
                return;
            }
            tvSelectedPaymentMethod.setText("");
            ivSelectedPaymentMethod.setVisibility(View.GONE);
        } else {
            // With an order, the method to show is looked up by id in the order's own payment
            // method list. If nothing matches, the row keeps whatever it showed before.
            if (order.getPaymentOption() != null && order.getPaymentOption().getValue() != null && !TextUtils.isEmpty(order.getPaymentOption().getValue().getPaymentMethodID())) {
                PaymentMethod pm = findPaymentMethod(order.getPaymentOption().getPaymentMethodList(),
                        order.getPaymentOption().getValue().getPaymentMethodID());
                if (pm != null) {
                    // The id already matches the order's, so no patch is sent and no reload is
                    // requested; only the title, icon and option-changed callback are updated.
                    this.setSelectedPaymentMethod(pm, order);
                }

            } else {
                tvSelectedPaymentMethod.setText("");
                ivSelectedPaymentMethod.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Linear search that returns the first method whose id equals the given id, or null. The list
     * and each entry's id must be non-null.
     */
    @Nullable
    private PaymentMethod findPaymentMethod(List<PaymentMethod> paymentMethods, String paymentMethodId) {
        for (PaymentMethod pm : paymentMethods) {
            if (pm.getID().equals(paymentMethodId)) {
                return pm;
            }
        }
        return null;
    }

    /**
     * Gives the option value this option's id and type but no payment value, so until a method is
     * set the click handler treats the option as having no previous choice.
     */
    private void initOptionValue() {
        mOptionValue = new OptionData<>();
        mOptionValue.setID(mOptionData.getID());
        mOptionValue.setType(mOptionData.getType());
    }

    private View.OnClickListener mOnPaymentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // User already added payment method and can work on with payment methods
            if (App.getInstance().getCurrentUser().isRegisteredForPayment()) {
                Context context = vgLayout.getContext();

                // The current choice, if there is one, is passed as a one-element list; null means
                // nothing has been chosen.
                List<PaymentMethod> lastChosenPaymentMethods;
                if (mOptionValue != null &&  mOptionValue.getValue() != null) {
                    lastChosenPaymentMethods = new ArrayList<PaymentMethod>();
                    lastChosenPaymentMethods.add(mOptionValue.getValue().getPaymentMethod());
                } else {
                    lastChosenPaymentMethods = null;
                }

                Intent applyIntent = PaymentMethodSelectionActivity.newIntent(context,
                        mOptionData.getPaymentMethodList(),
                        lastChosenPaymentMethods,
                        null ,
                        mMultiOrderData.getCurrentPackage().getOrder(),
                            mMultiOrderData.getCurrentOrderDataHolder().getCurrentOrderData(),mMultiOrderData.getSelectedProduct(),false);
                // The result goes to the parent activity under request code 1200, not to this
                // holder. The row changes only when setSelectedPaymentMethod is called.
                mParentActivity.startActivityForResult(applyIntent, 1200);
            }
            // User has to do the first step and add a new payment method after that he can work on his payment methods
            else {


                // Started without a request code, so no result comes back from profile setup.
                mParentActivity.startActivity(ProfileSetupActivity.newIntentForPayment(mParentActivity));
            }
        }
    };


    /**
     * Does nothing unless the bound option is flagged for reload and a callback has been set.
     */
    private void sendReloadIfNecessary() {
        if (mOptionData != null && mOptionData.isReload() && mProductReloadCallback != null) {
            mProductReloadCallback.onProductReload();
        }
    }

    public void setProductReloadCallback(OptionViewHolderCallback productReloadCallback) {
        mProductReloadCallback = productReloadCallback;
    }

    /**
     * Public form that always allows a reload when a patch is sent.
     */
    public void setSelectedPaymentMethod(PaymentMethod selectedPaymentMethod, @Nullable Order order) {
        setSelectedPaymentMethod(selectedPaymentMethod, true, order);
    }

    /**
     * A null method removes the stored option data and hides the title. Any other method becomes
     * the option value; it is stored in MultiOrderData while no order exists, and it is patched
     * onto the given order when its id differs from the order's. Both paths end by setting the
     * title text and notifying the option-changed callback.
     */
    private void setSelectedPaymentMethod(PaymentMethod selectedPaymentMethod, boolean callReload, @Nullable Order order) {
        String paymentMethodTitle;
        if (selectedPaymentMethod == null) {
            mMultiOrderData.removeOptionData(mOptionData.getID());

            paymentMethodTitle = "";
            tvSelectedPaymentMethod.setVisibility(View.GONE);
        } else {
            paymentMethodTitle = selectedPaymentMethod.getTitle();

            PaymentMethodEingabe pmOptionValue = new PaymentMethodEingabe();
            pmOptionValue.setPaymentMethodID(selectedPaymentMethod.getID());
            pmOptionValue.setPaymentMethod(selectedPaymentMethod);

            mOptionValue.setValue(pmOptionValue);

            // Only before an order exists; after that, the order itself holds the payment choice.
            if (mMultiOrderData.getCurrentPackage().getOrder() == null) {
                mMultiOrderData.addOption(mOptionValue);
            }

            // Example: the order has method A and B is chosen, so a patch with B is sent. Choosing
            // A again, or passing a null order, skips the patch.
            if (order != null  && order.getPaymentOption() != null && order.getPaymentOption().getValue() != null && !TextUtils.equals(order.getPaymentOption().getValue().getPaymentMethodID(), selectedPaymentMethod.getID())) {
                mOptionValue.setValue(pmOptionValue);
                OrderRequestEingabe orderRequestEingabe = new OrderRequestEingabe();
                orderRequestEingabe.add(mOptionValue);

                OrderPatch orderPatch = new OrderPatch();
                // The patch carries the selected product's id and this single payment option, so a
                // selected product must be present.
                orderPatch.setProductID(mMultiOrderData.getSelectedProduct().getID());
                orderPatch.setOptionData(orderRequestEingabe);

                // The request runs asynchronously; the local update below happens before any reply
                // arrives.
                mOrderPatchPresenter.submitOrderPatch(order.getId(), orderPatch);

                OptionPaymentValue pmValue = new OptionPaymentValue();
                pmValue.setPaymentMethodID(selectedPaymentMethod.getID());
                // The local order is updated at once, without waiting for the server reply; the
                // value it had comes back if the patch fails.
                mValueBeforePatch = mMultiOrderData.getCurrentPackage().getOrder().getPaymentOption().getValue();
                mMultiOrderData.getCurrentPackage().getOrder().getPaymentOption().setValue(pmValue);
                if (callReload) {
                    sendReloadIfNecessary();
                }

            }
            IconUtil.loadIconOrDefaultPayment(ivSelectedPaymentMethod, selectedPaymentMethod);

            tvSelectedPaymentMethod.setVisibility(View.VISIBLE);
        }

        tvSelectedPaymentMethod.setText(paymentMethodTitle);

        // Fires on every call, including those made from onBind.
        if (mOptionChangedCallback != null) {
            mOptionChangedCallback.onOptionChanged();
        }
    }

    // OrderPatchContract View
    @Override
    public void showOrderUpdated() {
        // Runs on the main thread once the server has accepted the patch.
        sendReloadIfNecessary();
    }

    @Override
    public void showOrderUpdateFailed() {
        // The server kept the order's method: the local order and the row show it again.
        mMultiOrderData.getCurrentPackage().getOrder().getPaymentOption().setValue(mValueBeforePatch);
        // Rebinding re-reads the restored order value, so the title and icon return to the old
        // method; onBind does not use the adapter argument, so passing null is harmless.
        onBind(mOptionData, mOptionChangedCallback, null);
        AlertDialogs.showMessage(mParentActivity);
    }
}
