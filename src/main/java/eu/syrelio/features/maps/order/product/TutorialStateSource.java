/*
 * Builds the drag-products tutorial hint from a dismissal flag kept in preferences and from the
 * selected product. The relay starts with the stored flag and receives true from
 * DismissTutorialAction. observeTutorial combines its latest value with the latest product
 * resource.
 */
package eu.syrelio.features.maps.order.product;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import eu.syrelio.api.model.order.OrderMode;
import eu.syrelio.api.model.order.Product;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import app.prefs.AppPreferences;
import res.Strings;
import app.resource.Resource;
import text.Text;

public final class TutorialStateSource implements TutorialStateProvider {
    private final AppPreferences appPreferences;
    private final Relay<Boolean> enabledSubject;

    public TutorialStateSource(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
        // A BehaviorRelay replays its latest value, so each new subscriber gets the flag at once
        // and combineLatest can emit as soon as a product arrives.
        this.enabledSubject = BehaviorRelay.createDefault(appPreferences.getTutorialDragProductsShown());
    }

    public static final AppPreferences access$getAppPreferences$p(TutorialStateSource tutorialStateSource) {
        return tutorialStateSource.appPreferences;
    }

    public static final Relay<Boolean> access$getEnabledSubject$p(TutorialStateSource tutorialStateSource) {
        return tutorialStateSource.enabledSubject;
    }

    @Override
    public Observable<DragHint> observeTutorial(Observable<Resource<Product>> selectedProduct) {
        return Observable.combineLatest(this.enabledSubject, selectedProduct, new BiFunction() {
            @Override
            public final Object apply(Object t1, Object t2) {
                Resource resource = (Resource) t2;
                Boolean dismissed = (Boolean) t1;
                Product product = (Product) resource.getValue();
                // The hint text appears only while the flag is false and the product's mode is
                // AVAILABLE. A null product value or any other mode gives the default hint.
                if (!dismissed.booleanValue() && (product != null ? product.getMode() : null) == OrderMode.AVAILABLE) {
                    return new DragHint(new Text.ResText(Strings.tutorialDragHint, new Object[0]), new DismissTutorialAction(TutorialStateSource.this));
                }
                return DragHint.Companion.getDefault();
            }
        });
    }
}
