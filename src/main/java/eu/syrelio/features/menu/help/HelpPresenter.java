/*
 * Loads help entries from the API off the main thread, picks which view state to show, and routes
 * a tapped entry to its detail or to its sub-items. loadHelpList stores the filter, shows loading
 * and subscribes the shared observer. That observer then hides loading and chooses between the
 * empty, single-entry and list displays.
 */
package eu.syrelio.features.menu.help;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Help;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpPresenter implements HelpContract.Presenter {

    private static final String TAG = "HelpPresenter";

    private final HelpContract.View mView;

    private ApiService mApiService;
    @Nullable
    private String mFilter;

    private List<Help> mHelpList;

    /**
     * Every loadHelpList call reuses this observer. onCompleted does nothing because all view
     * updates happen in onNext or onError.
     */
    private Observer<List<Help>> mHelpObserver = new Observer<List<Help>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mView.hideLoading();
            mView.showLoadingError();
        }

        @Override
        public void onNext(List<Help> helpList) {
            mHelpList = helpList;
            mView.hideLoading();
            if (mHelpList == null || mHelpList.isEmpty()) {
                mView.showNoHelpView();
            } else if (helpList.size() == 1 && !TextUtils.isEmpty(helpList.get(0).getUrl())) {
                mView.showOnlyOne(helpList.get(0));
            } else {
                // The view gets a new list, so changes it makes do not touch mHelpList.
                mView.showHelpList(new ArrayList<>(helpList));
            }
        }
    };

    public HelpPresenter(HelpContract.View view, ApiService apiService) {
        mView = view;
        mApiService = apiService;
    }

    @Override
    public void onHelpSelected(Help help) {
        // A URL takes precedence over sub-items. An entry with neither leads to no view call at
        // all.
        if (!TextUtils.isEmpty(help.getUrl())) {
            mView.showHelpDetail(help);
        } else if (help.getSubItems() != null) {
            mView.showHelpSubItems(help);
        }
    }

    @Override
    public void loadHelpList(@Nullable String filter) {
        mFilter = filter;
        mView.showLoading();
        mApiService.getHelps(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mHelpObserver);
    }
}
