/*
 * Presents the welcome screen. It loads the pages from an asset source and shows the skip button
 * only when the first branding allows skipping registration. Both loads are RxJava chains that
 * deliver to the WelcomeView on the Android main thread, and both turn failures into a view state
 * instead of letting them propagate.
 */
package welcome;

import app.adjust.BrandingRepository;

import asset.json.AssetSource;

import eu.syrelio.api.model.WelcomeData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class DefaultWelcomePresenter implements WelcomePresenter {

    private final WelcomeView view;
    private final BrandingRepository brandingRepository;
    private final AssetSource<WelcomeData> itemsSource;

    public DefaultWelcomePresenter(WelcomeView view, BrandingRepository brandingRepository, AssetSource<WelcomeData> itemsSource) {
        this.view = view;
        this.brandingRepository = brandingRepository;
        this.itemsSource = itemsSource;
    }

    @Override
    public void loadItems() {
        // The asset is read on the io scheduler and observed on the main thread. A failure is
        // logged through Timber and reported as an unknown error.
        itemsSource.asSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.showItems(data.getPages()), error -> {
                    Timber.e(error);
                    view.showUnknownError();
                });
    }

    @Override
    public void loadButton() {
        // No subscribeOn is set here, so the branding lookup runs on whatever scheduler its stream
        // already uses. Only the delivery is moved to the main thread.
        brandingRepository.getFirstBranding()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(branding -> {
                    // Boolean.TRUE.equals makes a null flag count as false, so a branding without
                    // the flag hides the button, the same as an explicit false or a failed lookup.
                    if (Boolean.TRUE.equals(branding.getSkipRegistration())) {
                        view.showButton();
                    } else {
                        view.hideButton();
                    }
                }, error -> view.hideButton());
    }
}
