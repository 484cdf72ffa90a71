/*
 * A no-argument callback that ends the drag-products tutorial. It stores the shown flag in app
 * preferences and pushes true into the source's relay, so observeTutorial then emits the default
 * hint instead of the tutorial text.
 */
package eu.syrelio.features.maps.order.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissTutorialAction extends Lambda<Unit> implements Function0<Unit> {
    final TutorialStateSource tutorialStateSource;

    @Override
    public Unit invoke() {
        dismiss();
        return Unit.INSTANCE;
    }

    public final void dismiss() {
        TutorialStateSource.access$getAppPreferences$p(tutorialStateSource).setTutorialDragProductsShown(true);
        TutorialStateSource.access$getEnabledSubject$p(tutorialStateSource).accept(Boolean.TRUE);
    }

    DismissTutorialAction(TutorialStateSource tutorialStateSource) {
        super(0);
        this.tutorialStateSource = tutorialStateSource;
    }
}
