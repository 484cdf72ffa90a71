/*
 * Shows the available payment method types, sorted by title, and starts the flow that matches the
 * tapped type. The flows are the Braintree drop-in, coupon, wire card, standard and customer card
 * screens opened for a result, a custom-tab browser payment that returns through the host
 * activity's new intent, a web view merchant page, and a direct view-model request. Finished flows
 * end in finishWithResult, which returns the PaymentMethod under "method" with RESULT_OK. Types
 * flagged to show settlement first open a settlement dialog and post the method with the chosen
 * settlement. selectedType and pendingMethod carry state from a selection to its later callbacks.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.common.brandingconfig.AdjustAction;
import app.adjust.BrandingRepository;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.ApiErrorParser;
import api.ApiService;
import api.BookmarkSource;

import eu.syrelio.R;
import app.res.ServicesHelper;

import at.norvatix.web.webview.A3WebActivity;
import at.norvatix.web.webview.WebViewConfig;

import app.binding.RecyclerViewBinding;

import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.PaymentMethodNonce;

import app.di.ScreenContext;

import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import app.dialogs.ProgressDialogHolder;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.Merchant;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.common.LocaleUtils;
import eu.syrelio.common.base.BaseFragment;
import eu.syrelio.features.maps.order.ProductProvider;
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity;
import eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardInputActivity;
import eu.syrelio.features.payment.addpaymentmethod.standard.StandardPaymentMethodActivity;
import eu.syrelio.features.payment.addpaymentmethod.wirecard.WireCardActivity;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.network.ApiRequestParams;

import androidx.browser.customtabs.CustomTabsIntent;

import app.resource.Resource;

import app.payment.settlement.PaymentMethodRepository;

import text.Text;

import user.session.di.UserSessionManager;

public class NewPaymentMethodListFragment extends BaseFragment implements PaymentMethodListView, ScreenContext {
    /**
     * Holds the RecyclerView binding tied to this fragment's view. It is inflated in onCreateView
     * and read with requireBinding in onViewCreated.
     */
    private final FragmentViewBindingHolder<RecyclerViewBinding> binding = FragmentViewBindingHolder.create(RecyclerViewBinding::inflate,this);

    /**
     * These dependencies are package-private so NewPaymentMethodListFragmentInjector can set them,
     * and they must be set before onViewCreated. The ApiService goes to the view model and to the
     * request-id lookup in handlePaymentCallback.
     */
    ApiService paymentMethodRepository;
    PaymentMethodRepository paymentMethodPoster;
    UserSessionManager userManager;
    ProductProvider productProvider;
    ServicesHelper paymentSettings;

    /**
     * Taken from the "id" argument and passed to viewModel.selectMethodById once the types are
     * rendered. It is null when the fragment was built with newInstance.
     */
    private String preselectedTypeId;
    private AddPaymentMethodViewModel viewModel;
    private PaymentMethodTypeController controller;
    private ProgressDialogHolder loadingDialog;
    /**
     * Set on every tap in onPaymentMethodSelected. Later callbacks read it: handleMethodSelected,
     * onSettlementSelected and onPaymentMethodAdded.
     */
    private PaymentMethodType selectedType;
    private List<SettlementType> settlementTypes;
    /**
     * Holds a chosen method while the settlement dialog is open, so onSettlementSelected can post
     * it together with the picked settlement.
     */
    private PaymentMethod pendingMethod;

    private void finishWithResult(PaymentMethod method) {
        Activity activity = requireActivity();
        // The activity that started the host activity reads the method under the "method" key.
        Intent result = new Intent().putExtra("method", method);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * For example, if the type shows settlement and two settlement types are known, the method is
     * parked and the dialog opens. If the list is null or empty, the activity finishes at once
     * with the method.
     */
    private void handleMethodSelected(PaymentMethod method) {
        boolean needsSettlementType = selectedType.isShowSettlement();
        if (needsSettlementType && settlementTypes != null && !settlementTypes.isEmpty()) {
            pendingMethod = method;
            showSettlementTypes(settlementTypes);
        } else {
            finishWithResult(method);
        }
    }

    private void onMethodConfirmed(PaymentMethod method, DialogInterface dialog, int which) {
        handleMethodSelected(method);
    }

    /**
     * A non-null message is shown first in a non-cancelable alert. Selection goes on only after
     * the user confirms it.
     */
    private void confirmAndSelectMethod(String message, PaymentMethod method) {
        if (message != null) {
            AlertDialogs.showNotCancelable(requireContext(),
                    "",
                    message,
                    (dialog, which) -> onMethodConfirmed(method, dialog, which)
            );
        } else {
            handleMethodSelected(method);
        }
    }

    /**
     * Adapts the selection to the Kotlin Function1 that PaymentMethodTypeController takes, which
     * must return Unit.
     */
    private kotlin.Unit onMethodTypeSelected(PaymentMethodType it) {
        onPaymentMethodSelected(it);
        return kotlin.Unit.INSTANCE;
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    private void onResultDialogDismissed(PaymentMethodPostResult result, DialogInterface dialog) {
        finishWithResult(result.getPaymentMethod());
    }

    /**
     * Sorts by String.compareTo, which is case-sensitive. For example, "Zeta" sorts before "alpha"
     * because uppercase letters have lower code points. Titles must be non-null.
     */
    private static int compareTypes(PaymentMethodType a, PaymentMethodType b) {
        return a.getTitle().compareTo(b.getTitle());
    }

    private void onSettledMethodPosted(PaymentMethodPostResult result) {
        finishWithResult(result.getPaymentMethod());
    }

    private void onPaymentError(Throwable e) {
        // Turns any thrown error into a BackendError so the shared backend error dialog can show
        // it.
        BackendError backendError = ApiErrorParser.toBackendError(e);
        BackendErrorDialog.show(requireContext(), backendError);
    }

    private void onSettlementSelected(SettlementType type) {
        // Credit card and Amazon Pay types post the pending method directly; other types hand
        // the settlement to the view model.
        if (selectedType.isKreditkarte() || selectedType.isAmazonPay()) {
            Disposable d = paymentMethodPoster
                    .postPaymentMethod(pendingMethod, type)
                    .subscribe(this::onSettledMethodPosted, this::onPaymentError);
            // Registered with the fragment's disposables so the post's subscription is kept
            // together with its other subscriptions.
            getDisposables().add(d);
        } else {
            viewModel.setSettlementType(type);
        }
    }

    public static NewPaymentMethodListFragment newInstanceForId(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);

        NewPaymentMethodListFragment fragment = new NewPaymentMethodListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The list is cast to ArrayList so it can be stored as a Serializable argument. The caller
     * must pass an ArrayList or null.
     */
    public static NewPaymentMethodListFragment newInstance(List<SettlementType> settlementTypes,
                                                           String productId,
                                                           String paymentProcessId,
                                                           String orderId) {
        NewPaymentMethodListFragment fragment = new NewPaymentMethodListFragment();

        Bundle args = new Bundle();
        args.putSerializable("settlementTypes", (ArrayList) settlementTypes);
        args.putString("productId", productId);
        args.putString("paymentProcessId", paymentProcessId);
        args.putString("orderId", orderId);
        fragment.setArguments(args);

        return fragment;
    }

    private void startBraintreeFlow(PaymentMethodType paymentMethodType) {
        // The type is recorded in the view model before the launch. The 2005 result goes to the
        // activity, which forwards it to onActivityResult here, and from there the nonce is passed
        // to viewModel.requestManualPayment. The token is taken from the merchant's production
        // entry.
        viewModel.setSelectedType(paymentMethodType);

        DropInRequest request = BraintreePaymentMethods.INSTANCE.buildPaymentRequest(requireContext(), paymentMethodType);
        String token = paymentMethodType.getMerchant().getProduction().getClientID();
        new DropInClient(requireContext(), token, request).launchDropInForResult(requireActivity(), 2005);
    }

    private void openWebMerchant(PaymentMethodType type) {
        Merchant merchant = type.getMerchant();
        // The merchant's production or sandbox entry is chosen by its isProduction flag. The page
        // opens with JavaScript enabled, and no result is expected back.
        String url = (merchant.isProduction() ?
                merchant.getProduction()
                : merchant.getSandbox())
                .getUrl();
        WebViewConfig config = WebViewConfig
                .forUrl(url)
                .enableJavaScript();

        startActivity(
                A3WebActivity.intentBuilder(getContext(), config)
                        .withToolbar()
                        .title(type.getTitle())
                        .build()
        );
    }

    private void openCouponInput(PaymentMethodType type) {
        startActivityForResult(
                NewCouponActivity.createIntent(requireContext(), type),
                2002
        );
    }

    private void openWireCardInput(PaymentMethodType type) {
        startActivityForResult(
                WireCardActivity.createIntent(requireContext(), type),
                2004
        );
    }

    /**
     * The merchant URL gets a fresh random request_id, the app language, the type id and the API
     * request parameters. The payment site later redirects back with the same request_id. The host
     * activity hands that redirect to handlePaymentCallback, which uses the id to fetch the
     * created method.
     */
    private void openBrowserPayment(PaymentMethodType type) {
        final ApiRequestParams apiParams = App.getInstance().userComponent().apiRequestParams();
        String locale = new LocaleUtils().getLanguage();
        String requestId = UUID.randomUUID().toString();
        Merchant merchant = type.getMerchant();
        Uri.Builder uriBuilder = Uri.parse((merchant.isProduction() ?
                merchant.getProduction()
                : merchant.getSandbox())
                .getUrl())
                .buildUpon()
                .appendQueryParameter("request_id", requestId)
                .appendQueryParameter("locale", locale)
                .appendQueryParameter("payment_method_type_id", type.getId());
        apiParams.addQueryParams(uriBuilder, true);

        Uri uri = uriBuilder.build();
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = intentBuilder.build();

        intentBuilder.setToolbarColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.primary));
        customTabsIntent.launchUrl(requireContext(), uri);
    }

    private void openCustomerCardInput(PaymentMethodType type) {
        startActivityForResult(
                CustomerCardInputActivity.createIntent(requireContext(), type),
                2006
        );
    }

    /**
     * The known settlement types are passed along so the standard screen can offer them itself.
     * Its 2003 result finishes here directly.
     */
    private void openStandardPayment(PaymentMethodType type) {
        startActivityForResult(
                StandardPaymentMethodActivity.createIntent(requireContext(), type, settlementTypes),
                2003
        );
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideContent() {
        // A Loading resource with a null value makes the controller's buildModels show its loading
        // row instead of the list.
        controller.setMethods(new Resource.Loading<>(null));
    }

    @Override
    public void showSettlementTypes(List<SettlementType> settlementTypes) {
        PaymentMethodSettlementDialog dialog = PaymentMethodSettlementDialog.newInstance();
        dialog.setSettlementTypes(settlementTypes);
        dialog.setListener(this::onSettlementSelected);
        // The dialog reports the picked settlement to onSettlementSelected. From there it is
        // either posted with pendingMethod or handed to the view model.
        dialog.show(requireFragmentManager(), "dialog_settlement_types");
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethodType paymentMethodType) {
        selectedType = paymentMethodType;

        // The checks run in order and the first match wins. A type that matches none of them is
        // only recorded in selectedType.
        if (paymentMethodType.isBraintree()) { // Braintree
            startBraintreeFlow(paymentMethodType);
        } else if (paymentMethodType.isGutschein()) {
            openCouponInput(paymentMethodType);
        } else if (paymentMethodType.isKreditkarte()) {
            openWireCardInput(paymentMethodType);
        } else if (paymentMethodType.isAmazonPay()) {
            openBrowserPayment(paymentMethodType);
        } else if (paymentMethodType.isStandard() || paymentMethodType.isKundenkarte()) {
            openStandardPayment(paymentMethodType);
        } else if (paymentMethodType.isUrl()) {
            openWebMerchant(paymentMethodType);
        } else if (paymentMethodType.isGooglepayBraintree()) {
            // Google Pay through Braintree opens no screen. A manual creation request goes
            // straight to the view model, carrying only the type id.
            viewModel.setSelectedType(paymentMethodType);
            viewModel.startRequest(new PaymentMethodRequest(
                    paymentMethodType.getId(),
                    null, null, null,
                    null,
                    PaymentMethodCreation.MANUAL)
            );
        } else if (paymentMethodType.isKundenkarteQrcode()) {
            openCustomerCardInput(paymentMethodType);
        }
    }

    @Override
    public void showError() {
        // Confirming this error dialog finishes the host activity, which leaves the screen.
        BackendErrorDialog.showWithListener(requireContext(), null, (dialog, which) -> onCancelClicked(dialog, which));
    }

    @Override
    public void showPaymentMethodTypes(PaymentMethodTypesResult result) {
        PaymentMethodTypeListHeaderInfo info = new PaymentMethodTypeListHeaderInfo(
                new Text.RawText(result.getTitle()),
                new Text.RawText(result.getText()),
                result.getImage()
        );

        // Settlement types from the response replace those from the arguments only when the
        // response provides them.
        if (result.getSettlementTypes() != null) {
            settlementTypes = result.getSettlementTypes();
        }

        // The list is copied before sorting so the result's own list keeps its order.
        List<PaymentMethodType> sortedMethods = new ArrayList<>(result.getPaymentMethodTypes());
        Collections.sort(sortedMethods, (a, b) -> compareTypes(a, b));

        controller.setHeaderInfo(info);
        controller.setMethods(new Resource.Success<>(sortedMethods));
        // Preselection runs after the methods are set, so the id can be matched against the
        // rendered list.
        viewModel.selectMethodById(preselectedTypeId);
    }

    @Override
    public void onPaymentMethodAdded(PaymentMethodPostResult result) {
        Analytics.logEvent(AnalyticsCategory.PAYMENT_SETTINGS, "PAYMENT_SETTINGS_METHOD_ADDED");
        DialogFragment dialogFragment = NewPaymentMethodDialogFragment.newInstance(result, selectedType);
        Analytics.trackAdjustEvent(
                BrandingRepository.getInstance().getActionUrl(AdjustAction.ADD_PAYMENT_METHOD)
        );
        FragmentManager fragmentManager = requireFragmentManager();
        dialogFragment.show(fragmentManager, "dialog_result");
        // Running the pending transactions makes sure the dialog has been created, so getDialog()
        // is non-null when the dismiss listener is attached. Dismissing the dialog then finishes
        // the activity with the posted method.
        fragmentManager.executePendingTransactions();
        dialogFragment.getDialog().setOnDismissListener(dialog -> onResultDialogDismissed(result, dialog));
    }

    @Override
    public void showBackendError(BackendError backendError) {
        BackendErrorDialog.show(requireContext(), backendError);
    }

    /**
     * A status of "OK", in any letter case, looks up the created method by request_id and then
     * confirms it using the message. "NOTOK" builds an error dialog, using a default text when
     * there is no message. A missing or any other status does nothing.
     */
    public void handlePaymentCallback(Uri uri) {
        String status = uri.getQueryParameter("status");
        String message = uri.getQueryParameter("message");

        if (status != null && status.equalsIgnoreCase("OK")) {
            String requestId = uri.getQueryParameter("request_id");

            Disposable d = BookmarkSource
                    .getPaymentMethod(paymentMethodRepository, requestId, "REQUEST_ID")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(method -> confirmAndSelectMethod(message, method),
                            e -> {
                                timber.log.Timber.e(e);
                                onPaymentError(e);
                            }
                    );
            getDisposables().add(d);
        } else if (status != null && status.equalsIgnoreCase("NOTOK")) {
            AlertDialogs.buildDialog(requireContext(),
                    getString(R.string.payment_settings_dialog_error_title2),
                    (message == null) ? getString(R.string.payment_add_error_message) : message, null
            );
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes are 2002 for coupon, 2003 for standard, 2004 for wire card, 2005 for
        // Braintree and 2006 for customer card. Only 2004 reads the "data" extra and can still
        // open the settlement dialog. The others read "method" and finish at once, returning null
        // if no data came back.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2004) { // Wire card - payment method directly selected
                PaymentMethod selectedMethod = (PaymentMethod) data.getSerializableExtra("data");
                handleMethodSelected(selectedMethod);
            } else if (requestCode == 2002 || requestCode == 2003 || requestCode == 2006) {
                PaymentMethod selectedMethod = data == null ? null : (PaymentMethod) data.getSerializableExtra("method");
                finishWithResult(selectedMethod);
            } else if (requestCode == 2005) {
                timber.log.Timber.d("Result BT");
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                PaymentMethodNonce paymentMethodNonce = result.getPaymentMethodNonce();

                String nonceResult = paymentMethodNonce.getString();
                // Only the nonce string is passed on, and the view model makes the request with
                // it.
                viewModel.requestManualPayment(nonceResult);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            timber.log.Timber.d("The user canceled.");
        } else if (requestCode == 2005) {
            Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
            timber.log.Timber.e(error, "Result BT");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return binding.inflate(inflater, container).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model is retained beyond this view, so it is detached here to stop it from
        // calling back into a destroyed view. onViewCreated attaches it again.
        viewModel.attachView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerViewBinding recyclerBinding = binding.requireBinding();
        settlementTypes = (List<SettlementType>) getArguments().getSerializable("settlementTypes");
        preselectedTypeId = getArguments().getString("id", null);
        loadingDialog = new ProgressDialogHolder(requireContext());

        String productId = getArguments().getString("productId");
        String paymentProcessId = getArguments().getString("paymentProcessId");
        String orderId = getArguments().getString("orderId");

        // The product id falls back to the current product only when all three ids are missing.
        // For example, if only orderId is set, productId stays null.
        if (productId == null && paymentProcessId == null && orderId == null) {
            productId = productProvider.getProductId();
        }

        // An effectively final copy is needed so the anonymous factory can capture it.
        final String resolvedProductId = productId;

        // Viewmodel
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {

            @Override
            public ViewModel create(Class modelClass, CreationExtras extras) {
                // Delegates to the interface default, which leads to the single-argument create
                // below.
                return ViewModelProvider.Factory.super.create(modelClass, extras);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The factory runs only when ViewModelProvider holds no instance yet.
                // requireCurrent() requires an active user session at that point.
                return (T) new AddPaymentMethodViewModel(
                        paymentMethodRepository,
                        userManager.requireCurrent().paymentMethodsRepository(),
                        paymentSettings,
                        resolvedProductId,
                        paymentProcessId,
                        orderId
                );
            }
        };

        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // back, and attachView then rebinds it.
        viewModel = new ViewModelProvider(this, factory).get(AddPaymentMethodViewModel.class);
        viewModel.attachView(this);

        // List
        controller = new PaymentMethodTypeController(this::onMethodTypeSelected);
        recyclerBinding.recyclerView.setAdapter(controller.getAdapter());
        recyclerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerBinding.recyclerView.setNestedScrollingEnabled(false);

        // Decoration
        PaymentMethodTypeListDecoration decorator = new PaymentMethodTypeListDecoration(requireContext());
        recyclerBinding.recyclerView.addItemDecoration(decorator);

        // Loading starts only after the view model, adapter and decoration are wired, since the
        // results are rendered through them.
        viewModel.loadPaymentMethods();
    }
}
