/*
 * Sends a dialog answer to the backend without waiting for a result. The request runs on an IO
 * thread, onErrorComplete swallows failures, and the subscription is not kept, so callers learn
 * nothing about the outcome.
 */
package app.dialogs.actions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import api.ApiService;

public class EventSender implements EventSink {
    private ApiService api;

    public EventSender(ApiService api) {
        this.api = api;
    }

    @Override
    public void send(String message, String context) {
        api.answerDialog(message, context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe();
    }
}
