/*
 * Fetches dialogs from the API and hands them to the view. loadDialogs receives a list and shows
 * only its first entry, while loadDialog fetches one dialog by id and shows it. Both calls run on
 * an IO thread and deliver on the main thread. The presenter also records, in memory for this
 * instance's lifetime, which id and type pairs were marked as shown.
 */
package eu.syrelio.features.dialogs;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.dialog.DialogData;

import java.util.List;
import java.util.Vector;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogPresenter implements DialogContract.Presenter {
    private DialogContract.View mView;
    private ApiService mApiService;
    /**
     * Vector is synchronized, so adds and lookups from different threads do not corrupt it, and
     * duplicate keys are kept.
     */
    private Vector<String> mShownDialogs = new Vector<>();

    private Observer<List<DialogData>> mDialogsObserver = new Observer<List<DialogData>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<DialogData> dialogDatas) {
            // An empty list shows nothing, and with three entries only index 0 reaches the view.
            // Errors in either observer are ignored.
            if (!dialogDatas.isEmpty()) {
                handleDialog(dialogDatas.get(0));
            }

        }
    };

    private Observer<DialogData> mDialogSubscriber = new Observer<DialogData>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(DialogData data) {
            handleDialog(data);
        }
    };

    public DialogPresenter(DialogContract.View view, ApiService apiService) {
        mView = view;
        mApiService = apiService;
    }

    @Override
    public void loadDialogs() {
        mApiService.loadDialogs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDialogsObserver);
    }

    @Override
    public void loadDialog(String id) {
        mApiService.loadDialog(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDialogSubscriber);

    }

    @Override
    public void setDialogShown(String id, String type) {
        // The key is the id followed by the type, so "42" and "PAY" give "42PAY".
        mShownDialogs.add(id + type);
    }

    @Override
    public boolean hasDialogBeenShown(String id, String type) {
        return mShownDialogs.contains(id + type);
    }

    private void handleDialog(DialogData dialog) {
        mView.showDialog(dialog);
    }
}
