/*
 * Drives the sign-up screen's three flows against AccountApiService and reports each outcome to
 * the SignUpFlowView. startRegistration and registerSocial send SignUpData and pass the server
 * result through validateRegistration, which either raises EmailNotVerifiedException or logs the
 * user in; the profile then goes to view.saveUser. registerSocial also runs a social login that
 * falls back to the unchanged user data on failure. login posts email and password and feeds
 * resultObserver. Network calls subscribe on the IO scheduler and deliver on the Android main
 * thread, showing progress on subscribe and hiding it on termination.
 */
package signin;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import app.analytics.AnalyticsManager;
import app.analytics.SignupStateTracker;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.common.DefaultObserver;
import eu.syrelio.features.login.signin.EmailNotVerifiedException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import user.session.di.UserSessionManager;

import api.AccountApiService;
import api.ApiErrorParser;

import auth.SocialAuthResult;

public class SignUpPresenter implements SignUpActions {

    /**
     * Receives the Disposable of each login subscription through resultObserver.onSubscribe.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private SignUpFlowView view;
    private App app;
    private String referrer;
    private AccountApiService userService;
    private UserSessionManager userRepository;

    //used later for analytics of different social media
    private SignUpData signUpData;

    /**
     * One observer instance is shared by every login call. It turns a result into analytics, a
     * session login and view.onUserRegistered. It routes a missing user or any stream error to
     * handleLoginError.
     */
    private Observer<UserResult> resultObserver = new DefaultObserver<UserResult>()
    {
        @Override
        public void onNext(UserResult result) {
            UserData userData = result.getUserData();
            // A result without user data counts as a login failure and is also reported to
            // Crashlytics as a non-fatal.
            if( userData == null )
            {
                IllegalStateException e = new IllegalStateException("userData was null");
                FirebaseCrashlytics.getInstance().recordException(e);
                handleLoginError( e );
                return;
            }

            Analytics.logEvent(AnalyticsCategory.LANDING_PAGE, "LOGIN_SUCCESS");

            AnalyticsManager manager = AnalyticsManager.get();
            manager.setBooleanProperty("Newsletter", userData.isNewsletter());
            manager.setBooleanProperty("BusinessAccount", userData.hasBusinessMemberId());
            manager.setStringProperty("Registered", SignupStateTracker.buildStatusKey(userData));
            // The session login happens before the view is notified, so the session is already
            // logged in when onUserRegistered runs.
            userRepository.login(userData);

            view.onUserRegistered(userData);
        }

        @Override
        public void onError(Throwable t) {
            handleLoginError( t );
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add( d );
        }
    };

    public SignUpPresenter(SignUpFlowView view, App app, String referrer, UserSessionManager userRepository)
    {
        this.view = view;
        this.app = app;
        this.referrer = referrer;
        this.userRepository = userRepository;
        // The API service comes from the app component, not from a constructor argument.
        this.userService = app.getAppComponent().accountApiService();
    }

    private void onRegisterSuccess(UserData profile){
        view.saveUser(profile);
    }

    private void onRegisterError(Throwable throwable){
        handleError(throwable);
    }

    private void onSocialSignUpSuccess(UserData userData)
    {
        view.saveUser(userData);
    }

    private void onSocialSignUpError(Throwable throwable)
    {
        handleError(throwable);
    }

    private void showSocialProgress(Disposable disposable)
    {
        view.showProgress();
    }


    /**
     * Ignores the auth result, so the flow continues with the user data from registration.
     */
    private static UserData passData(UserData userData, SocialAuthResult socialAuthResult)
    {
        return userData;
    }

    /**
     * Emits one item and then completes, so flatMap in registerSocial receives exactly one user
     * data.
     */
    private static void emitUserData(ObservableEmitter<UserData> observableEmitter, UserData userData)
    {
        observableEmitter.onNext(userData);
        observableEmitter.onComplete();
    }

    /**
     * Casts view to SignUpAsyncView and lets it run the emission through postAction.
     */
    private void runOnMainThread(UserData userData, ObservableEmitter<UserData> observableEmitter)
    {
        ((SignUpAsyncView)view).postAction(() -> emitUserData(observableEmitter, userData));
    }

    /**
     * Returns the user data unchanged, with no network call, when there is no callback URL and the
     * view is a SignUpAsyncView. Otherwise it calls socialLogin with the callback URL on the IO
     * scheduler. A socialLogin error is logged and replaced by a stream that emits the same user
     * data through the view, so a failed social login still ends in onSocialSignUpSuccess.
     */
    private ObservableSource<UserData> loginWithSocialAccount(String callbackUrl, UserData userData) {

        if( callbackUrl == null && view instanceof SignUpAsyncView )
        {
            return Observable.just(userData);
        }

        return (userRepository.getComponent(userData.getMbAccount())).authService()
                .socialLogin( callbackUrl )
                .subscribeOn(Schedulers.io())
                .map(authResult -> passData(userData, authResult))
                .doOnError(throwable -> Timber.e(throwable))
                .onErrorResumeNext(Observable.<UserData>create(observableEmitter -> runOnMainThread(userData, observableEmitter))
                    .subscribeOn(AndroidSchedulers.mainThread()));
    }


    private void hideSocialProgress()
    {
        view.hideProgress();
    }

    private void showAuthProgress(Disposable d){
        view.showProgress();
    }

    private void hideAuthProgress(){
        view.hideProgress();
    }

    /**
     * Shared by both registration flows. An unverified email goes to showEmailNotVerified with the
     * profile carried by the exception. Otherwise a parsable backend error is shown, and anything
     * ApiErrorParser cannot turn into a BackendError shows the generic error.
     */
    private void handleError(Throwable throwable){
        if(throwable instanceof EmailNotVerifiedException){
            view.showEmailNotVerified(((EmailNotVerifiedException) throwable).getUserData());
            return;
        }

        BackendError error = ApiErrorParser.toBackendError(throwable);

        if(error != null){
            // Logs type + _REGISTER_ERROR only when the stored sign-up data holds social account
            // data; for example, a type of X gives X_REGISTER_ERROR.
            if(signUpData != null && signUpData.getUserData() != null && signUpData.getUserData().getSocialMediaAccountData() != null){
                String type = signUpData.getUserData().getSocialMediaAccountData().getType();
                Analytics.logEvent(AnalyticsCategory.SOCIAL_LOGIN, type + "_REGISTER_ERROR");
            }
            view.showBackendError(error);
        } else {
            view.showUnknownError();
        }
    }

    /**
     * Runs inside map, so a thrown EmailNotVerifiedException becomes a stream error and reaches
     * handleError instead of the success callback.
     */
    private UserData validateRegistration(UserResult result) {

        UserData profile = result.getUserData();

        //sign up requires email verification if their id is not zero
        String business = profile.getBusinessMemberID();
        // A business member ID that is null, empty or "0" never requires verification. For
        // example, "123" with an unverified email throws, while "0" goes on to analytics and
        // login.
        if ((business != null && !business.isEmpty() && !business.equals("0"))
                && !profile.isEmailVerified()) {
            throw new EmailNotVerifiedException(profile);
        }

        // The label is PAYMENT for a complete account and ORDER otherwise.
        String label = profile.isAccountComplete() ? "PAYMENT" : "ORDER";
        Analytics.logEventWithLabel(AnalyticsCategory.LANDING_PAGE, "REGISTER_SUCCESS", label);

        // Logs the user into the session before the profile continues down the stream.
        userRepository.login( profile );
        return profile;
    }

    /**
     * Login-only error path: it always logs LOGIN_ERROR and, unlike handleError, has no
     * email-verification or social analytics branch.
     */
    private void handleLoginError(Throwable throwable)
    {
        BackendError error = ApiErrorParser.toBackendError(throwable);

        Analytics.logEvent(AnalyticsCategory.LANDING_PAGE, "LOGIN_ERROR");

        if(error != null){
            view.showBackendError(error);
        } else {
            view.showUnknownError();
        }
    }

    private void showRegisterProgress(Disposable disposable)
    {
        view.showProgress();
    }

    private void hideRegisterProgress()
    {
        view.hideProgress();
    }

    @Override
    public void startRegistration() {

        // Only device info is sent, with no user data or referrer.
        SignUpData data = new SignUpData();
        data.setDeviceInfo(app.getDeviceInfo());

        // validateRegistration runs after observeOn, on the main thread, and an exception it
        // throws surfaces as onRegisterError. doFinally hides progress after either outcome.
        userService.createUser(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showRegisterProgress(d))
                .doFinally(()-> hideRegisterProgress())
                .map(result -> validateRegistration(result))
                .subscribe(profile-> onRegisterSuccess(profile), throwable-> onRegisterError(throwable));
    }

    @Override
    public void registerSocial(UserData userData, String token) {

        //used later for analytics of different social media
        signUpData = new SignUpData();
        signUpData.setDeviceInfo( App.getInstance().getDeviceInfo() );

        signUpData.setUserData( userData );
        signUpData.setSocialMediaToken( token );
        signUpData.setAttributedAppId( referrer );

        SocialMediaAccountData mediaAccountData = userData.getSocialMediaAccountData();

        // Null when the user data carries no social account data, which lets
        // loginWithSocialAccount skip the social login for a SignUpAsyncView.
        final String socialCallbackUrl = mediaAccountData != null ? mediaAccountData.getCallbackUrl() :  null;




        // The second observeOn brings the flatMap result, which may arrive from the IO scheduler,
        // back to the main thread before progress is hidden and the view is called.
        userService.registerUser( signUpData )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showSocialProgress(d))
                .map(result -> validateRegistration(result))
                .flatMap(data->loginWithSocialAccount(socialCallbackUrl, data))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()-> hideSocialProgress())
                .subscribe( userData1 -> onSocialSignUpSuccess(userData1), throwable-> onSocialSignUpError(throwable));
    }

    @Override
    public void login(String username, String password) {

        AuthRequest authData = new AuthRequest();
        authData.setDeviceInfo(App.getInstance().getDeviceInfo());
        // The username argument is sent as the email.
        authData.setEmail(username);
        authData.setPassword(password);

        // No map or validation here: resultObserver receives the raw UserResult, so login never
        // checks email verification.
        userService.loginFms(true, authData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showAuthProgress(d) )
                .doFinally(()-> hideAuthProgress() )
                .subscribe(resultObserver);
    }
}
