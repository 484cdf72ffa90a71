/*
 * Sends a user's answer to a dialog to the backend and reports the outcome to the view. sendAnswer
 * wraps the answer string in a DialogAnswerRequest, runs the call on an IO thread and delivers the
 * result on the main thread to mAnswerObserver.
 */
package eu.syrelio.features.dialogs;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.dialog.DialogAnswerRequest;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogAnswerPresenter implements DialogAnswerContract.Presenter {
    private DialogAnswerContract.View mView;
    private ApiService mApiService;

    /**
     * An emitted item reports success and an error reports failure. A stream that completes
     * without emitting anything triggers neither view callback, since onCompleted is empty.
     */
    private Observer<Void> mAnswerObserver = new Observer<Void>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (mView != null) {
                mView.showAnswerFailed();
            }

        }

        @Override
        public void onNext(Void aVoid) {
            if (mView != null) {
                mView.showAnswerSuccessful();
            }

        }
    };

    public DialogAnswerPresenter(DialogAnswerContract.View view, ApiService apiService) {
        mView = view;
        mApiService = apiService;
    }

    @Override
    public void sendAnswer(String dialog, String answer) {
        DialogAnswerRequest answerRequest = new DialogAnswerRequest();
        answerRequest.setAnswer(answer);
        mApiService.answerDialog(dialog, answerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAnswerObserver);
    }
}
