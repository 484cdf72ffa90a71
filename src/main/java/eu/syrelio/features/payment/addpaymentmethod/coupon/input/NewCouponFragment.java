/*
 * Lets the user type or scan a coupon code and submit it as a new payment method. onCreateView
 * reads the payment type from the arguments, and initViews builds a submitter, a field renderer
 * and a view model. If no type was passed, the view model loads the types and
 * showPaymentMethodTypes picks the first one flagged isGutschein. The renderer hands the text
 * field back through onViewReady. The keyboard Done action, the menu item and the barcode scanner
 * all submit through submitCoupon. onSuccess sets the activity result and shows a dialog, and
 * onError and onUnknownError re-enable submission.
 */
package eu.syrelio.features.payment.addpaymentmethod.coupon.input;

import app.binding.ScanBinding;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.BarcodeResult;
import app.res.IdResources;
import res.MenuResources;
import res.StringResources;
import app.res.ServicesHelper;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.features.payment.addpaymentmethod.list.AddPaymentMethodViewModel;
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodDialogFragment;
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentMethodListPresenter;
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentMethodListView;
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

import java.util.Arrays;
import java.util.List;

import order.field.FieldRenderer;
import order.field.FieldViewFactory;
import order.field.FieldViewListener;

import payment.PaymentListener;
import payment.PaymentMethodInput;
import payment.PaymentMethodSubmitter;

import api.ApiService;

import textwatch.SimpleTextWatcher;

public class NewCouponFragment extends Fragment implements PaymentListener, FieldViewListener, ActivityCompat.OnRequestPermissionsResultCallback, PaymentMethodListView {

    /**
     * Holds the view binding inflated in onCreateView. Later callbacks reach the views through
     * requireBinding.
     */
    private final FragmentViewBindingHolder<ScanBinding> binding = FragmentViewBindingHolder.create(ScanBinding::inflate, this);
    /**
     * Assigned only in onViewReady, so it stays null until the renderer delivers the field.
     * applyCouponCode checks for that before it submits a scanned code.
     */
    private EditText couponEditText;
    /**
     * Created in initViews with this fragment passed as its listener. submitField is the only call
     * made on it.
     */
    private PaymentMethodInput presenter;
    /**
     * Comes from the arguments. When that is null, it is filled later by showPaymentMethodTypes.
     */
    private PaymentMethodType paymentMethodType;
    /**
     * The rendered field, sent along with every submission so the backend knows which input the
     * text belongs to.
     */
    private InputField inputField;
    /**
     * Null until onCreateOptionsMenu runs, which is why every enable or disable call checks it
     * first.
     */
    private MenuItem submitItem;
    private final View.OnClickListener scanClickListener = v -> requestCameraPermission(v);
    /**
     * Gate for scan results. applyCouponCode clears it once a scanned code is accepted, so later
     * decodes are dropped. onUnknownError sets it again.
     */
    private boolean isActive = true;
    private FieldRenderer fieldRenderer;
    /**
     * Holds the AddPaymentMethodViewModel from initViews through its presenter interface. It loads
     * types only when none was passed in.
     */
    private PaymentMethodListPresenter viewModel;

    /**
     * Positive button of the success dialog. It finishes the host activity first and then starts
     * the launchOnSuccess intent from the arguments, if one was given.
     */
    private DialogInterface.OnClickListener finishAndLaunchListener = (DialogInterface dialog, int which) -> {
        FragmentActivity activity = requireActivity();
        activity.finish();
        Intent launchIntent = getArguments().getParcelable("launchOnSuccess");
        if (launchIntent != null) {
            activity.startActivity(launchIntent);
        }
    };
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Submits only on the Done action with non-empty text. Returning false lets the system
            // handle every other action.
            if (actionId != EditorInfo.IME_ACTION_DONE || couponEditText.getText().length() <= 0) {
                return false;
            }
            submitCoupon(couponEditText.getText().toString());
            return true;
        }
    };
    /**
     * Keeps the submit menu item enabled exactly while the field holds at least one character.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(String text) {
            if (submitItem != null) {
                submitItem.setEnabled(text.length() > 0);
            }
        }
    };

    /**
     * Runs on the UI thread with a decoded code.
     */
    private void applyCouponCode(String code) {
        if (paymentMethodType == null || couponEditText == null) {
            // The coupon field is not ready yet; keep scanning until it is.
            binding.requireBinding().barcodeView.decodeSingle(this::onCouponScanned);
            return;
        }
        // Cleared before submitting so that any further scan result is dropped in
        // applyCouponOnUiThread.
        isActive = false;
        submitCoupon(code);
        // Shows the scanned code in the field after submission has already started.
        couponEditText.setText(code);
    }

    /**
     * Decoder callback; it passes the decoded text on rather than touching views directly.
     */
    private void onCouponScanned(BarcodeResult scanResult) {
        applyCouponOnUiThread(scanResult.getText());
    }

    private void finishActivity(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    /**
     * Uses the same argument keys that NewCouponActivity uses for its extras. Either argument may
     * be null, and onCreateView handles a null type by loading the types.
     */
    public static NewCouponFragment newInstance(PaymentMethodType paymentMethodType, Intent launchIntent) {
        Bundle args = new Bundle();
        args.putSerializable("type", paymentMethodType);
        args.putParcelable("launchOnSuccess", launchIntent);
        NewCouponFragment fragment = new NewCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Drops the result if the fragment is detached or a scanned code was already accepted.
     * Otherwise it posts applyCouponCode to the UI thread.
     */
    private void applyCouponOnUiThread(String result) {
        if (getActivity() == null) {
            return;
        }
        if (!isActive) {
            return;
        }
        getActivity().runOnUiThread(() -> applyCouponCode(result));
    }

    /**
     * Needs paymentMethodType to be set. The submit item stays disabled until onError or
     * onUnknownError re-enables it.
     */
    private void submitCoupon(String text) {
        setSubmitEnabled(false);
        presenter.submitField(paymentMethodType.getId(), inputField, text);
    }

    /**
     * Renders only the first textual field in the type's input list. If no field is textual,
     * nothing is rendered, onViewReady never fires and couponEditText stays null.
     */
    private void focusFirstRequiredField() {
        for (InputField field : paymentMethodType.getPaymentInput().getFieldList()) {
            if (field.isTextual()) {
                fieldRenderer.render(field);
                return;
            }
        }
    }

    private void setSubmitEnabled(boolean isEnabled) {
        if (submitItem != null) {
            submitItem.setEnabled(isEnabled);
        }
    }

    /**
     * Order matters here. The presenter and renderer must exist before focusFirstRequiredField
     * renders a field, and the view must be attached before loadPaymentMethods can report back to
     * it.
     */
    private void initViews(ScanBinding binding) {
        App app = (App) getActivity().getApplication();
        ApiService apiService = app.getApiService();
        presenter = new PaymentMethodSubmitter(this, apiService);
        fieldRenderer = new FieldViewFactory(this, getContext());
        // The factory builds the view model from the app's ApiService and its user-scoped payment
        // methods repository, whatever class is requested. ViewModelProvider returns the stored
        // instance on later calls for this fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new AddPaymentMethodViewModel(apiService, app.userComponent().paymentMethodsRepository(), new ServicesHelper(), null, null, null);
            }

        }).get(AddPaymentMethodViewModel.class);
        viewModel.attachView(this);
        binding.button.setOnClickListener(scanClickListener);
        checkCameraPermission(binding);
        // Without a type from the arguments, rendering waits until showPaymentMethodTypes finds a
        // coupon type.
        if (paymentMethodType == null) {
            viewModel.loadPaymentMethods();
        } else {
            focusFirstRequiredField();
        }
    }

    /**
     * Limits decoding to six formats: QR, UPC-E, Code 39, ITF, Code 128 and PDF417. decodeSingle
     * reports one result and then stops, which is why applyCouponCode re-arms it when the field is
     * not ready. The permission button is hidden once scanning runs.
     */
    private void startScanner(ScanBinding binding) {
        DefaultDecoderFactory decoderFactory = new DefaultDecoderFactory(Arrays.asList(new BarcodeFormat[]{BarcodeFormat.QR_CODE, BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.ITF, BarcodeFormat.CODE_128, BarcodeFormat.PDF_417}));
        binding.barcodeView.getBarcodeView().setDecoderFactory(decoderFactory);
        binding.barcodeView.setVisibility(View.VISIBLE);
        binding.barcodeView.decodeSingle(this::onCouponScanned);
        binding.button.setVisibility(View.GONE);
    }

    private void checkCameraPermission(ScanBinding binding) {
        // Without the permission, a button is shown to request it.
        boolean hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            startScanner(binding);
        } else {
            binding.button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethodType option) {

    }

    @Override
    public void onPaymentMethodAdded(PaymentMethodPostResult result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideContent() {

    }

    /**
     * Offers no retry. The dialog's button finishes the activity.
     */
    @Override
    public void showError() {
        BackendErrorDialog.showWithListener(requireContext(), null, (dialog, which) -> finishActivity(dialog, which));
    }

    @Override
    public void showBackendError(BackendError error) {

    }

    /**
     * Resets both the scan gate and the submit item so the user can try again by scanning or
     * typing.
     */
    @Override
    public void onUnknownError() {
        AlertDialogs.showMessage(getContext());
        isActive = true;
        setSubmitEnabled(true);
    }

    @Override
    public void showSettlementTypes(List<SettlementType> list) {

    }

    /**
     * Takes the first type flagged isGutschein and renders its field. If no type is flagged,
     * paymentMethodType stays null and no field appears.
     */
    @Override
    public void showPaymentMethodTypes(PaymentMethodTypesResult result) {
        for (PaymentMethodType type : result.getPaymentMethodTypes()) {
            if (type.isGutschein()) {
                paymentMethodType = type;
                focusFirstRequiredField();
                return;
            }
        }
    }

    private void requestCameraPermission(View v) {
        // Request code 1 is the one onRequestPermissionsResult looks for.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    /**
     * Re-enables the submit item and shows the backend text in a snackbar if the view still
     * exists. isActive is left as it is here.
     */
    @Override
    public void onError(BackendError backendError) {
        setSubmitEnabled(true);
        Analytics.logEvent(AnalyticsCategory.VOUCHER, "VOUCHER_INVALID");
        if (getView() != null) {
            Snackbar.make(getView(), backendError.getErrorText(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewReady(InputField field, View fieldView) {
        inputField = field;
        couponEditText = (EditText) fieldView;
        if (TextUtils.isEmpty(field.getDescription())) {
            couponEditText.setHint(StringResources.couponCodeHint);
        }
        couponEditText.requestFocus();
        couponEditText.setOnEditorActionListener(editorActionListener);
        binding.requireBinding().container.addView(couponEditText);
        couponEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onSuccess(PaymentMethodPostResult result) {
        Analytics.logEvent(AnalyticsCategory.VOUCHER, "VOUCHER_ADDED");
        NewPaymentMethodDialogFragment newPaymentMethodDialogFragment = NewPaymentMethodDialogFragment.newInstance(result, paymentMethodType);
        // The result carries the new payment method back to the caller.
        Intent intent = new Intent().putExtra("method", result.getPaymentMethod());
        getActivity().setResult(Activity.RESULT_OK, intent);
        newPaymentMethodDialogFragment.setPositiveButtonListener(finishAndLaunchListener);
        newPaymentMethodDialogFragment.setCancelable(false);
        newPaymentMethodDialogFragment.show(getFragmentManager(), "dialog_result");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and submitItem stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.newCouponMenu, menu);
        submitItem = menu.findItem(IdResources.submitAction);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every view creation, so a recreated view starts again from the argument value.
        paymentMethodType = (PaymentMethodType) getArguments().getSerializable("type");
        ScanBinding binding = this.binding.inflate(inflater, container);
        initViews(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives the view, so detaching stops it from calling back into a
        // destroyed layout.
        viewModel.attachView(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != IdResources.submitAction) {
            return super.onOptionsItemSelected(item);
        }
        // Submits whatever text the field holds, including empty text.
        submitCoupon(couponEditText.getText().toString());
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the camera preview and decoding together with the fragment.
        binding.requireBinding().barcodeView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code counts as denied but changes no views. For code 1, the scanner
        // starts and the subtitle hides when permission is granted, and the subtitle shows
        // otherwise.
        boolean hasPermission = true;
        if (requestCode != 1) {
            hasPermission = false;
        } else {
            // An interrupted request delivers empty result arrays
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
            ScanBinding binding = this.binding.requireBinding();
            if (hasPermission) {
                startScanner(binding);
                binding.subtitleText.setVisibility(View.GONE);
            } else {
                binding.subtitleText.setVisibility(View.VISIBLE);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera preview that onPause stopped.
        binding.requireBinding().barcodeView.resume();
    }
}
