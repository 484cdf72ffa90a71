/*
 * Loads help entries from the API service on an IO thread and delivers them on the main thread to
 * one shared observer, which picks the view state to show. The latest list is kept in helps. Taps
 * are routed by whether an entry has a URL or sub-items.
 */
package app.help;

import android.text.TextUtils;

import eu.syrelio.api.model.Help;
import eu.syrelio.common.DefaultObserver;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;

public class HelpPresenterImpl implements HelpPresenter {

    private final HelpListView view;
    private ApiService repository;
    private List<Help> helps;
    private String query;

    public HelpPresenterImpl(HelpListView view, ApiService repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * The same observer is used for every loadHelp call. Both onNext and onError call hideLoading,
     * clearing the indicator that loadHelp showed.
     */
    private Observer<List<Help>> helpObserver = new DefaultObserver<List<Help>>() {

        @Override
        public void onNext(List<Help> helps) {
            HelpPresenterImpl.this.helps = helps;
            view.hideLoading();
            if (HelpPresenterImpl.this.helps == null || HelpPresenterImpl.this.helps.isEmpty()) {
                view.showEmptyState();
            } else {

                // Exactly one entry with a non-empty URL skips the list and is shown directly. One
                // entry without a URL, or two or more entries, go to the list as a new ArrayList
                // copy.
                if (helps.size() == 1 && !TextUtils.isEmpty(helps.get(0).getUrl())) {
                    view.showHelpContent(helps.get(0));
                } else {
                    view.showHelpList(new ArrayList<>(helps));
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            view.hideLoading();
            view.showLoadError();
        }

    };

    @Override
    public void onHelpClicked(Help help) {
        // A URL takes priority over sub-items, and an entry with neither is ignored.
        if (!TextUtils.isEmpty(help.getUrl())) {
            view.openHelpWebPage(help);
        } else if (help.getSubItems() != null) {
            view.openHelpLink(help);
        }
    }

    @Override
    public void loadHelp(String query) {
        this.query = query;
        view.showLoading();
        repository.getHelps(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(helpObserver);
    }
}
