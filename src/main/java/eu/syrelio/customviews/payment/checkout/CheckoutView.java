/*
 * Renders a payment checkout screen and acts as the PaymentView driven by the public presenter
 * field. The presenter pushes in amounts, tip options, round-up state, the selected method and its
 * input fields, and this view sends user changes back to it. Pressing submit validates the active
 * method's form and loads the user profile with a one-second timeout. It then either cancels
 * through CheckoutCallback or calls presenter.pay with the WebView user agent, and each failure
 * path resets loadingUser, notifies the callback and re-enables the button. presenter and
 * checkoutCallback must be set before any user interaction, and the Context must be an
 * AppCompatActivity.
 */
package eu.syrelio.customviews.payment.checkout;

import app.binding.PaymentTipsBinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import eu.syrelio.common.brandingconfig.AdjustAction;
import app.adjust.BrandingRepository;
import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import app.imageload.DrawableImageTarget;
import app.imageload.GlideUtils;
import app.paymentform.CostCenterField;
import app.payment3.BraintreePayment;
import app.payment3.PaymentActions;
import app.payment3.PaymentView;
import app.res.ResourceIdGroupD;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import app.user.UserDataRepository;

import com.braintreepayments.api.PaymentMethodNonce;

import driver.BackPressToastCallback;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.order.PaymentInput;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.user.User;
import eu.syrelio.common.CurrencyFormatter;
import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;
import eu.syrelio.features.business.SelectedCostCenter;
import eu.syrelio.features.payment.addpaymentmethod.list.BraintreePaymentMethods;
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity;
import eu.syrelio.utils.viewbinding.ViewGroupBindingKt;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import reporting.ErrorLogger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import timber.log.Timber;

import com.github.dkharrat.nexusdialog.FormController;
import com.github.dkharrat.nexusdialog.MapFormModel;
import com.github.dkharrat.nexusdialog.FormElementController;
import com.github.dkharrat.nexusdialog.FormModel;

import com.github.dkharrat.nexusdialog.validations.ValidationError;

import com.github.dkharrat.nexusdialog.controllers.FormSectionController;
import com.github.dkharrat.nexusdialog.controllers.EditTextController;

import kotlin.jvm.functions.Function1;

public class CheckoutView extends LinearLayout implements PaymentView {

  /**
   * showError, showUnknownError and onPaymentCancelled call onCheckoutFailure, and
   * onCheckoutCancel runs when the user's payment password flag is TRUE. getSelectedCostCenter
   * supplies the value for cost-center fields.
   */
  public interface CheckoutCallback {
    void onCheckoutSuccess();

    void onCheckoutFailure();

    void onCheckoutCancel();

    Single<SelectedCostCenter> getSelectedCostCenter();
  }
  private final PaymentTipsBinding binding = ViewGroupBindingKt.inflateBinding( this, PaymentTipsBinding::inflateViews );

  /**
   * Not assigned here. The listeners, onVisibilityAggregated and the payment calls all use it
   * without a null check, so it must be set before the view becomes visible or is clicked.
   */
  public PaymentActions presenter;

  // Manages the userProfile
  private UserDataRepository userManager;
  /**
   * Starts as an already-disposed handle so the first submit passes the in-progress check in
   * showCheckoutPrompt; a handle that is not disposed there is taken to mean a user load is still
   * running.
   */
  private Disposable userLoadDisposable = Disposables.disposed();

  // Checkout-Callback to other components
  private CheckoutCallback checkoutCallback;

  // Validates and combines the various fields displayed for each payment-method
  private final Map<String, FormController> fieldGroups = new HashMap<>();
  /**
   * This stays null until showSelectedMethod runs. showCheckoutPrompt then only sets
   * pendingCheckout.
   */
  private FormController activeFieldGroup;

  // Loads a Braintree-payment-nonce
  private Function1<BraintreePayment, Single<PaymentMethodNonce>> braintreeLoader;

  // Indicates if the view already loads a userProfile
  private boolean loadingUser = false;

  // Indicates if a checkout was requested before the payment fields were shown
  private boolean pendingCheckout;

  /**
   * showCheckoutPrompt and sendUserAgent enable it and showMethodDetails disables it, so back
   * presses are caught only while a load or payment is running.
   */
  private OnBackPressedCallback backPressedCallback;

  public CheckoutView( Context context, AttributeSet attrs ) {
    super( context, attrs );
    setUpViews();
  }

  /**
   * Creates one FormController per method id, with an empty MapFormModel, the first time that id
   * is asked for; later calls with the same id return the same instance.
   */
  private FormController getFieldGroup( String paymentMethodId ) {
    FormController fieldGroup = fieldGroups.get( paymentMethodId );
    if ( fieldGroup == null ) {
      fieldGroup = new FormController( getContext(), new MapFormModel() );
      fieldGroups.put( paymentMethodId, fieldGroup );
    }
    return fieldGroup;
  }

  /**
   * Both casts need the Context to be an AppCompatActivity and throw ClassCastException otherwise.
   * The listener fields are already set here, because field initialisers run before the
   * constructor body.
   */
  private void setUpViews() {

    setOrientation( VERTICAL );
    binding.summaryRow.removeAllViews();

    // Prevent back-navigation while loading
    backPressedCallback = new BackPressToastCallback( getContext() );
    ((AppCompatActivity) getContext())
      .getOnBackPressedDispatcher()
      .addCallback( backPressedCallback );

    userManager = App.getInstance().userComponent().userDataRepository();

    binding.tipsButtons.setTipsButtonValueChangedListener( tipsListener );
    binding.toggle.setOnCheckedChangeListener( roundUpListener );

    binding.alignedText.setOnClickListener( changePaymentListener );
    binding.tipsRow.setOnClickListener( addPaymentListener );

    binding.progressButton.setOnClickListener( this::onSubmitClicked );

    braintreeLoader = BraintreePaymentMethods.requestGooglePayNonce( (AppCompatActivity) getContext() );
  }

  private static FormModel toFieldModel( Map.Entry<?, ? extends FormController> entry ) {
    return entry.getValue().getModel();
  }

  private void onSubmitClicked( View view ) {
    showCheckoutPrompt();
  }

  private static void logUser( Resource<User> userResource ) {
    ErrorLogger.INSTANCE.log( "User: " + userResource );
  }

  private void onUserLoaded( final User user ) {
    // A payment password flag the server did not send (null) counts as not set.
    // Only an explicit TRUE cancels the checkout; false or null proceeds to payment.
    if ( Boolean.TRUE.equals( user.getPasswordOptions().getIsPaymentPasswordUsed() ) ) {
      cancelCheckout();
    } else {
      sendUserAgent();
    }
  }

  /**
   * Runs when the user stream fails or when no successful user arrives within the one-second
   * timeout. The repository is refreshed for a later attempt, and showUnknownError re-enables the
   * button and reports the failure.
   */
  private void onUserLoadFailed( Throwable throwable ) {
    userManager.refresh();
    showUnknownError();
    ErrorLogger.INSTANCE.report( throwable );
  }

  /**
   * Returns Unit to match the Kotlin function type that CostCenterField expects. The field is
   * updated later, when the callback's Single succeeds, and errors are only logged.
   */
  private Unit selectCostCenter( final CostCenterField costCenterField ) {
    checkoutCallback.getSelectedCostCenter()
      .subscribe( costCenterField::setCostCenter, Timber::e );
    return Unit.INSTANCE;
  }

  /**
   * The template depends on creditRequired: 0 or a negative value picks creditSummaryCovered,
   * while 5.0 picks creditSummary. Both templates receive the formatted available and required
   * credit.
   */
  @Override
  public void showPaymentSummary( final String currencyCode, final double totalAmount, final double creditAvailable, final double creditRequired ) {
    final String totalAmountString = CurrencyFormatter.formatCurrencyAmount( currencyCode, totalAmount, true );
    binding.noteLabel.setText( totalAmountString );

    final int currencySummaryTemplate = creditRequired <= 0 ? ResourceIdGroupD.creditSummaryCovered : ResourceIdGroupD.creditSummary;
    final String creditAvailableString = CurrencyFormatter.formatCurrency( currencyCode, creditAvailable );
    final String creditRequiredString = CurrencyFormatter.formatCurrency( currencyCode, creditRequired );
    final String currencySummary = getContext().getString( currencySummaryTemplate, creditAvailableString, creditRequiredString );
    binding.hintLabel.setText( currencySummary );
  }

  private void cancelCheckout() {
    if ( checkoutCallback != null ) {
      checkoutCallback.onCheckoutCancel();
    }
  }

  /**
   * Only reached after isValidInput has failed, so activeFieldGroup is set. The labels "Name" and
   * "Ref" build "Name, Ref, ", and cutting the last two characters gives "Name, Ref"; when there
   * are no errors, the empty text is passed on unchanged.
   */
  private void showInvalidFields() {
    final StringBuilder stringBuilder = new StringBuilder();
    for ( final ValidationError control : activeFieldGroup.validateInput() ) {
      stringBuilder.append( control.getFieldLabel() ).append( ", " );
    }
    String invalidFieldsText = stringBuilder.toString();
    if ( invalidFieldsText.length() > 2 ) {
      invalidFieldsText = invalidFieldsText.substring( 0, invalidFieldsText.length() - 2 );
    }
    final String warning = getContext().getString( ResourceIdGroupD.invalidFieldsMessage, invalidFieldsText );
    Toast.makeText( getContext(), warning, Toast.LENGTH_SHORT ).show();
  }

  /**
   * Blocks back navigation and hands the WebView default user agent to presenter.pay. loadingUser
   * stays true until showError, showUnknownError or onPaymentCancelled clears it.
   */
  public void sendUserAgent() {
    this.backPressedCallback.setEnabled( true );
    final String userAgent = WebSettings.getDefaultUserAgent( getContext() );
    presenter.pay( userAgent );
  }

  /**
   * Each failure path clears loadingUser so that onVisibilityAggregated can refresh the amounts
   * again, and calls showMethodDetails to re-enable the button; onPaymentComplete changes neither
   * of these.
   */
  @Override
  public void showError( final BackendError error ) {
    loadingUser = false;
    BackendErrorDialog.show( getContext(), error );
    checkoutCallback.onCheckoutFailure();
    showMethodDetails();
  }

  @Override
  public void showUnknownError() {
    loadingUser = false;
    AlertDialogs.showMessage( getContext() );
    checkoutCallback.onCheckoutFailure();
    showMethodDetails();
  }

  @Override
  public void setProcessTitle( final String processTitle ) {
    binding.amountLabel.setText( processTitle );
  }

  /**
   * Without credits the template gets an empty string. With credits, the cost is formatted in the
   * given currency and put into the pay button text.
   */
  @Override
  public void showAmountDue( final double cost, final boolean credits, final String currency ) {
    final String amountDue = credits ? CurrencyFormatter.formatCurrency( currency, cost ) : "";
    final String finalAmount = getContext().getString( ResourceIdGroupD.payButtonText, amountDue );
    binding.progressButton.setText( finalAmount );
  }

  /**
   * Controls the round-up toggle; the tip buttons are shown by setTipOptions and hidden by
   * hideTipsView.
   */
  @Override
  public void setTipsVisible( final boolean visible ) {
    binding.toggle.setVisibility( visible ? View.VISIBLE : View.GONE );
  }

  @Override
  public void onPaymentComplete() {
    Analytics.logEvent( AnalyticsCategory.PAYMENT, "PAYMENT_SUCCESS" );
    Analytics.trackAdjustEvent( BrandingRepository.getInstance().getActionUrl( AdjustAction.PAY_WITH_APP ) );
    if ( checkoutCallback != null ) {
      checkoutCallback.onCheckoutSuccess();
    }
  }

  /**
   * useTokenization only feeds the debug log. Verification runs against the activity, and its
   * result is delivered on the main thread.
   */
  @Override
  public Single<Pair<String, PaymentMethodNonce>> requestCardNonce( final BraintreePayment braintreePayment ) {
    boolean useTokenization = !TextUtils.isEmpty( braintreePayment.getClientId() );
    Timber.d( "Loading Braintree with a clientId: %s", useTokenization );
    return BraintreePaymentMethods.verifyPaymentMethod( (AppCompatActivity) getContext(), braintreePayment )
      .observeOn( AndroidSchedulers.mainThread() );
  }

  @Override
  public Single<PaymentMethodNonce> requestGooglePayNonce( final BraintreePayment paymentMethod, final String label ) {
    return braintreeLoader.invoke( paymentMethod )
      .observeOn( AndroidSchedulers.mainThread() );
  }

  /**
   * Includes every method id that has had a field group created, not only the active one.
   */
  @Override
  public Map<String, FormModel> getPaymentFieldModel() {
    return MapsKt.mapValues( fieldGroups, entry -> toFieldModel( entry ) );
  }

  @Override
  public void hideTipsView() {
    binding.tipsButtons.setVisibility( View.GONE );
  }

  /**
   * Reuses the method's controller, clears its sections and rebuilds one section with an element
   * for each input field. Cost-center fields use selectCostCenter, and the others become
   * EditTextControllers filled with the value from the server.
   */
  @Override
  public void showSelectedMethod( final PaymentMethod paymentMethod ) {
    final PaymentInput paymentInput = paymentMethod.getPaymentInput();
    final Context context = getContext();
    binding.summaryRow.removeAllViews();

    activeFieldGroup = getFieldGroup( paymentMethod.getId() );
    // Without this clear, each repeated selection of the same method would add another section
    // with the same fields.
    activeFieldGroup.getSections().clear();

    final FormSectionController fieldContainer = new FormSectionController( context );
    for ( final InputField field : paymentInput.getFieldList() ) {
      final String fieldId = field.getId();
      final String fieldTitle = field.getTitle();
      final String fieldValue = field.getValue();
      final boolean isMandatory = field.isMandatory();
      FormElementController viewWrapper;
      if ( field.isCostCenter() ) {
        viewWrapper = new CostCenterField( context, fieldId, fieldTitle, this::selectCostCenter );
      } else {
        viewWrapper = new EditTextController( context, fieldId, fieldTitle, fieldValue, isMandatory );
      }
      fieldContainer.addElement( viewWrapper );
    }
    activeFieldGroup.addSection( fieldContainer );
    activeFieldGroup.recreateViews( binding.summaryRow );

    // Hide container if there are no fields
    if ( paymentInput.getFieldList().isEmpty() ) {
      binding.summaryRow.setVisibility( View.GONE );
    } else {
      binding.summaryRow.setVisibility( View.VISIBLE );
    }

    // Continue a checkout that was requested before the fields were available
    if ( pendingCheckout ) {
      // activeFieldGroup is now set, so this call runs validation instead of setting
      // pendingCheckout again, and clearing the flag afterwards leaves it false.
      showCheckoutPrompt();
      pendingCheckout = false;
    }
  }

  /**
   * tipsRow is the click target of addPaymentListener, so hiding it also removes that way in;
   * showCreditApplied makes it visible again.
   */
  @Override
  public void showNoMethods() {
    binding.tipsRow.setVisibility( View.GONE );
    binding.divider.setVisibility( View.GONE );
  }

  @Override
  public void onPaymentCancelled() {
    loadingUser = false;
    checkoutCallback.onCheckoutFailure();
    showMethodDetails();
  }

  /**
   * A null method clears the title but leaves any earlier icon drawable in place. A method without
   * an icon URL falls back to the "icon-payment" name, which GlideUtils loads into a 16 by 16
   * drawable on totalLabel.
   */
  @Override
  public void setSelectedMethod( final PaymentMethod paymentMethod ) {
    if ( paymentMethod == null ) {
      binding.totalLabel.setText( null );
      return;
    }

    binding.totalLabel.setText( paymentMethod.getTitle() );

    String iconUrl = paymentMethod.getIcon();
    if ( TextUtils.isEmpty( iconUrl ) ) {
      iconUrl = "icon-payment";
    }

    if ( !TextUtils.isEmpty( iconUrl ) ) {
      try {
        GlideUtils.withView( binding.totalLabel )
          .load( iconUrl )
          .into( new DrawableImageTarget( binding.totalLabel, 16, 16, DrawableImageTarget.ScaleType.FIT ) );
      } catch ( final IllegalArgumentException exception ) {
        // Only the exact destroyed-activity message is swallowed and reported; every other
        // IllegalArgumentException is thrown on.
        if ( !TextUtils.equals( exception.getMessage(), "You cannot start a load for a destroyed activity" ) ) {
          // Re-throw invalid argument exceptions
          throw exception;
        }
        // Log loads for a destroyed activity but do not crash
        ErrorLogger.INSTANCE.report( exception );
      }
    }
  }

  public void setCheckoutCallback( final CheckoutCallback checkoutCallback ) {
    this.checkoutCallback = checkoutCallback;
  }

  public void setPaymentProcessPaymentMethods( final PaymentProcessPaymentMethods paymentProcessPaymentMethods ) {
    presenter.updatePaymentMethods( paymentProcessPaymentMethods );
  }

  @Override
  public void setTipOptions( final List<Integer> options, final int defaultOption ) {
    binding.tipsButtons.setVisibility( View.VISIBLE );
    binding.tipsButtons.setTipsData( options );
    binding.tipsButtons.setDefaultValue( defaultOption );
  }

  @Override
  public void showNoMethodSelected() {
    // The button stays disabled until showMethodDetails enables it again.
    binding.progressButton.setEnabled( false );
  }

  @Override
  public void onVisibilityAggregated( final boolean isVisible ) {
    super.onVisibilityAggregated( isVisible );

    // Amounts are refreshed each time the view becomes visible, except while loadingUser is true,
    // so a running user load or payment is not disturbed.
    if ( isVisible && !loadingUser ) {
      presenter.refreshAmounts();
    }
  }

  /**
   * With no field group yet, the request is held in pendingCheckout and replayed by
   * showSelectedMethod. With invalid input, a toast lists the bad fields. Otherwise the user
   * profile is loaded, and onUserLoaded decides between cancelling and paying.
   */
  @Override
  public void showCheckoutPrompt() {
    if ( activeFieldGroup == null ) {
      pendingCheckout = true;
      return;
    }

    if ( activeFieldGroup.isValidInput() ) {

      // Load user-profile before completing the payment
      if ( !userLoadDisposable.isDisposed() ) {
        // A second submit while the previous subscription is still live is reported and ignored
        // instead of starting a parallel load.
        ErrorLogger.INSTANCE.report( new IllegalStateException( "Already loading user" ) );
        return;
      }

      loadingUser = true;
      binding.progressButton.setLoading( true );
      backPressedCallback.setEnabled( true );
      userLoadDisposable.dispose();
      ErrorLogger.INSTANCE.log( "Load user" );
      // Logs every emitted resource, takes the first item passed on by successData, fails with a
      // timeout if none arrives within one second, and handles the outcome on the main thread.
      userLoadDisposable = userManager
        .stream()
        .doOnNext( CheckoutView::logUser )
        .compose( ResourceExtensionsKt::successData )
        .firstElement()
        .timeout( 1, TimeUnit.SECONDS )
        .observeOn( AndroidSchedulers.mainThread() )
        .subscribe( this::onUserLoaded, this::onUserLoadFailed );

    } else {
      showInvalidFields();
    }
  }

  /**
   * Shared reset for the failure paths: it releases back navigation and returns the button to its
   * enabled, non-loading state.
   */
  @Override
  public void showMethodDetails() {
    this.backPressedCallback.setEnabled( false );
    binding.progressButton.setEnabled( true );
    binding.progressButton.setLoading( false );
  }

  /**
   * Undoes showNoMethods by showing tipsRow and the divider, and shows the credit amount formatted
   * in the given currency.
   */
  @Override
  public void showCreditApplied( final double creditToApply, final String currencyCode ) {
    binding.tipsRow.setVisibility( View.VISIBLE );
    binding.divider.setVisibility( View.VISIBLE );
    binding.tipLabel.setText( CurrencyFormatter.formatCurrency( currencyCode, creditToApply ) );
    binding.tipLabel.setVisibility( View.VISIBLE );
  }

  /**
   * CompoundButton notifies its listener only when the state changes, so a different value here
   * also reaches roundUpListener and is passed back to presenter.setRoundUp.
   */
  @Override
  public void setRoundUp( final boolean shouldRoundUp ) {
    Analytics.logEventWithLabel( AnalyticsCategory.PAYMENT, "PAYMENT_ROUND_UP_CHANGED", String.valueOf( shouldRoundUp ) );
    binding.toggle.setChecked( shouldRoundUp );
  }

  private final CompoundButton.OnCheckedChangeListener roundUpListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged( final CompoundButton buttonView, final boolean isChecked ) {
      presenter.setRoundUp( isChecked );
    }
  };

  /**
   * Logs each selected tip value and passes it to the presenter as the tip percent.
   */
  private TipsButtonView.TipsValueListener tipsListener = new TipsButtonView.TipsValueListener() {
    @Override
    public void onTipSelected( int value ) {
      Analytics.logEventWithLabel( AnalyticsCategory.PAYMENT, "PAYMENT_TIP_CHANGED", String.valueOf( value ) );
      // Update the tips, given by the user
      presenter.setTipPercent( value );
    }
  };

  /**
   * Attached to alignedText. It opens method selection with the presenter's current method as a
   * one-element list, or null when none is selected, and does not wait for a result.
   */
  private OnClickListener changePaymentListener = new OnClickListener() {
    @Override
    public void onClick( final View v ) {
      final Context context = getContext();
      final PaymentMethod paymentMethod = presenter.getSelectedMethod();
      final ArrayList<PaymentMethod> currentlySelected = paymentMethod == null ? null : CollectionsKt.arrayListOf( paymentMethod );
      final Intent paymentMethodIntent = PaymentMethodSelectionActivity.createIntentWithDraft( context, presenter.getAllMethods(), currentlySelected, false, null, null, presenter.getProcessId(), "" );
      context.startActivity( paymentMethodIntent );
    }
  };

  /**
   * Attached to tipsRow. It opens method selection listing the presenter's available methods and
   * its already used methods.
   */
  private OnClickListener addPaymentListener = new OnClickListener() {
    @Override
    public void onClick( final View v ) {
      final Intent paymentMethodIntent = PaymentMethodSelectionActivity.createIntent( getContext(), presenter.getAvailableMethods(), presenter.getUsedMethods(), true );
      getContext().startActivity( paymentMethodIntent );
    }
  };
}
