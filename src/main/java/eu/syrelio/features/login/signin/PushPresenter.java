package eu.syrelio.features.login.signin;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.signup.PushTokenRequest;

import rx.Subscriber;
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
     * This single Subscriber instance is shared by every call. An RxJava 1 Subscriber unsubscribes
     * itself once it terminates, so a later sendPushToken reuses an already unsubscribed
     * subscriber.
     */
    private Subscriber<Void> mPushSubscriber = new Subscriber<Void>() {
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
