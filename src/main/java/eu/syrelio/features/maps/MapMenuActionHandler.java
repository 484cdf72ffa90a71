/*
 * Routes menu selections to screens through ActivityNavigator. The personal data, order history,
 * payment and vouchers items first read the current user from UserDataRepository. For order
 * history, payment and vouchers, a missing user or one without a usable login is sent to sign-in
 * with a request code specific to that item. The payment item goes further: business members open
 * payment directly, and all other users fetch payment methods from a timed cache combined with the
 * API, where the first result decides whether payment opens as empty. Each user read also logs to
 * Crashlytics when the profile resource is not a success.
 */
package eu.syrelio.features.maps;

import android.view.MenuItem;

import api.ApiErrorParser;
import api.ApiService;
import cache.CacheExtensionsKt;
import cache.TimedCache;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.user.User;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.navigation.ActivityNavigator;
import app.order.payment.PaymentMethodCounter;
import app.res.IdResources;
import app.resource.Resource;
import app.user.UserDataRepository;

public final class MapMenuActionHandler {
  private final ActivityNavigator views;
  private final MapContactHandler callHQUseCase;
  private final TimedCache<PaymentMethodsResult> paymentMethodsCache;
  private final ApiService apiService;
  private final UserDataRepository userDataRepository;
  private final PaymentMethodCounter paymentMethodsHelper;

  public MapMenuActionHandler(
      ActivityNavigator views,
      MapContactHandler callHQUseCase,
      TimedCache<PaymentMethodsResult> paymentMethodsCache,
      ApiService apiService,
      UserDataRepository userDataRepository,
      PaymentMethodCounter paymentMethodsHelper
  ) {
    super();
    this.views = views;
    this.callHQUseCase = callHQUseCase;
    this.paymentMethodsCache = paymentMethodsCache;
    this.apiService = apiService;
    this.userDataRepository = userDataRepository;
    this.paymentMethodsHelper = paymentMethodsHelper;
  }

  /**
   * Every call runs the Crashlytics check first; callers treat a null value as having no user.
   */
  private final User loadUser() {
    Resource<User> userResource = userDataRepository.getCurrentResult();
    logMissingUserProfile(userResource);
    return userResource.getValue();
  }

  private final void loadPaymentMethods() {
    User user = loadUser();
    // A null user counts as not identified and logged in.
    boolean isIdentifiedAndLoggedIn = user != null && user.hasUsableLogin();
    if (!isIdentifiedAndLoggedIn) {
      views.openSignInForResult(4121);
      return;
    }

    User currentUser = loadUser();
    boolean irregularPaymentPossible =
        currentUser != null && currentUser.isBusinessMemberIdFilled();
    // Users with a business member id skip the payment methods lookup and open payment with false.
    if (irregularPaymentPossible) {
      views.openPayment(false);
      return;
    }

    // firstElement keeps only the first value from the combined cache and API source. The work
    // runs on the io scheduler and the result is delivered on the main thread, where the navigator
    // is called.
    Maybe<PaymentMethodsResult> cacheOrResult =
        CacheExtensionsKt.concatWithCache(paymentMethodsCache, apiService.getPaymentMethods())
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    Consumer<PaymentMethodsResult> onSuccess =
        result -> {
          // True only when the counter reports zero methods and there are no vouchers, e.g. 0
          // methods and 1 voucher gives false.
          boolean paymentMethodsAreEmpty =
              paymentMethodsHelper.count(result.getPaymentMethods()) == 0
                  && result.getVouchers().isEmpty();
          views.openPayment(paymentMethodsAreEmpty);
        };
    // Failures are turned into a backend error and shown through the navigator rather than
    // rethrown.
    Consumer<Throwable> onError = error -> views.showError(ApiErrorParser.toBackendError(error));
    cacheOrResult.subscribe(onSuccess, onError);
  }

  private final void logMissingUserProfile(Resource<User> userResource) {
    // Only non-success resources are logged. An Error resource records its own throwable, and any
    // other state records a new IllegalStateException.
    if ((userResource instanceof Resource.Success)) {
      return;
    }

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    crashlytics.log("User profile isn't loaded");
    crashlytics.log(userResource.toString());
    if ((userResource instanceof Resource.Error)) {
      Throwable error = ((Resource.Error) userResource).getError();
      crashlytics.recordException(error);
    } else {
      crashlytics.recordException(new IllegalStateException("User profile not loaded"));
    }
  }

  public final void onMenuItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == IdResources.menuPersonalData) {
      User user = loadUser();
      Boolean isNameAndPhoneEmpty =
          user != null ? user.isNameAndPhoneEmpty() : null;

      // True for a null user or a user whose name and phone are empty; both open the personal data
      // form, while a user with data opens the profile.
      boolean isPersonalDataComplete =
          isNameAndPhoneEmpty == null || Intrinsics.areEqual(isNameAndPhoneEmpty, true);
      if (isPersonalDataComplete) {
        views.openPersonalDataForm();
      } else if (Intrinsics.areEqual(isNameAndPhoneEmpty, false)) {
        views.openProfile();
      }
    } else if (itemId == IdResources.menuHelp) {
      callHQUseCase.openHelp();
    } else if (itemId == IdResources.menuFavorites) {
      views.openBookmarks();
    } else if (itemId == IdResources.menuOrderHistory) {
      User user = loadUser();
      boolean isIdentifiedAndLoggedIn =
          user != null && user.hasUsableLogin();
      // Each sign-in redirect uses its own request code, so the returning result can be matched to
      // the item that asked for it.
      if (!isIdentifiedAndLoggedIn) {
        views.openSignInForResult(4120);
      } else {
        views.openHistory();
      }
    } else if (itemId == IdResources.menuPayment) {
      loadPaymentMethods();
    } else if (itemId == IdResources.menuAbout) {
      views.openDebugSettings();
    } else if (itemId == IdResources.menuVouchers) {
      User user = loadUser();
      boolean isIdentifiedAndLoggedIn =
          user != null && user.hasUsableLogin();
      if (!isIdentifiedAndLoggedIn) {
        views.openSignInForResult(4129);
      } else {
        views.openNewCoupon();
      }
    } else if (itemId == IdResources.menuNews) {
      // menuNews opens the navigator's help screen, while menuHelp goes through the contact
      // handler instead.
      views.openHelp();
    } else if (itemId == IdResources.menuSettings) {
      views.openSettings();
    } else if (itemId == IdResources.menuTerms) {
      views.openTerms();
    } else if (itemId == IdResources.menuImprint) {
      views.openImprint();
    } else if (itemId == IdResources.menuPrivacy) {
      views.openPrivacy();
    }
  }
}
