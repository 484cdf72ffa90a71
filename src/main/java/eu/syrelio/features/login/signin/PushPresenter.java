package eu.syrelio.features.login.signin;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.signup.PushTokenRequest;

import rx.Observer;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PushPresenter implements PushContract.Presenter {

    private static final String TAG = PushPresenter.class.getSimpleName();

    private ApiService mApiService;

    public PushPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void sendPushToken(@Nullable String pushToken) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the backend and the
        // caller gets no signal beyond the log line.
        if (TextUtils.isEmpty(pushToken)) {
            Timber.e("Push token is null or empty");
            return;
        }

        Timber.d("Push token is " + pushToken);

        PushTokenRequest request = new PushTokenRequest();
        request.setNewToken(pushToken);

        // Only subscribeOn is set, so the subscriber's callbacks run on an io thread; the
        // subscriber must not touch views.
        mApiService.sendPushToken(request)
                .subscribeOn(Schedulers.io())
                .subscribe(mPushSubscriber);
    }

    /**
     * This single Observer is shared by every call; subscribing an Observer wraps it in a new
     * Subscriber each time, so a later sendPushToken is sent and reported like the first.
     */
    private Observer<Void> mPushSubscriber = new Observer<Void>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.d("Push token send failed");
        }

        @Override
        public void onNext(Void aVoid) {
            Timber.d("Push token send successful");
        }
    };

}
