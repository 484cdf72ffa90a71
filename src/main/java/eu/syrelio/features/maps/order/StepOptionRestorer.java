/*
 * Callback that replays saved option steps once the saved product has been selected again. For
 * each MandatoryDestination in the saved list, in saved order, it finds the option with that id in
 * the product and pushes and shows it through OrderFlowCoordinator. Options that cannot be found
 * are reported to Crashlytics and skipped. Afterwards the final steps are shown when showFinal is
 * set.
 */
package eu.syrelio.features.maps.order;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.resource.Resource;

import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class StepOptionRestorer extends Lambda implements Function1 {
    final List<Destination> previousSteps;
    final boolean showFinal;
    final OrderFlowCoordinator coordinator;
    final String selectedProduct;

    public final void restoreOptions(Resource<Product> it) {
        Sequence allOptions;
        // Only option steps are replayed; resolution and picker steps in the saved list are left
        // out.
        List<Destination.MandatoryDestination> mandatoryDestinations = new ArrayList<>();
        for (Destination destination : this.previousSteps) {
            if (destination instanceof Destination.MandatoryDestination) {
                mandatoryDestinations.add((Destination.MandatoryDestination) destination);
            }
        }

        OrderFlowCoordinator coordinator = this.coordinator;
        String selectedProduct = this.selectedProduct;
        for (Destination.MandatoryDestination destination : mandatoryDestinations) {
            // A Resource without a product gives an empty sequence, so every saved option is then
            // reported as missing.
            Product product = it.getValue();
            if (product == null || (allOptions = product.getAllOptions()) == null) {
                allOptions = SequencesKt.emptySequence();
            }

            String mandatoryId = destination.getMandatoryId();
            ProductOption<?> option = null;
            if (allOptions != null) {
                Iterator iterator = allOptions.iterator();
                while (iterator.hasNext()) {
                    ProductOption<?> current = (ProductOption<?>) iterator.next();
                    if (Intrinsics.areEqual(current.getId(), mandatoryId)) {
                        option = current;
                        break;
                    }
                }
            }

            // Example: saved steps [Unspecified, Mandatory X, Mandatory Y] with Y absent from the
            // product show X and record one exception for Y.
            if (option == null) {
                IllegalStateException e = new IllegalStateException(
                        "Could not restore config for product " + selectedProduct + " option " + destination.getMandatoryId());
                FirebaseCrashlytics.getInstance().recordException(e);
            } else {
                OrderFlowCoordinator.StepOrder stepOrder = new OrderFlowCoordinator.StepOrder(option);
                // Each call pushes a step and commits a fragment, so replayed steps stack up in
                // saved order.
                OrderFlowCoordinator.showStepOrder(coordinator, stepOrder);
            }
        }

        // Runs even when some options could not be restored.
        if (this.showFinal) {
            OrderFlowCoordinator.getShowFinalSteps(this.coordinator).invoke();
        }
    }

    @Override
    public Object invoke(Object resource) {
        this.restoreOptions((Resource<Product>) resource);
        return Unit.INSTANCE;
    }

    StepOptionRestorer(List<? extends Destination> previousSteps, boolean showFinal, OrderFlowCoordinator coordinator, String selectedProduct) {
        super(1);
        this.previousSteps = (List<Destination>) previousSteps;
        this.showFinal = showFinal;
        this.coordinator = coordinator;
        this.selectedProduct = selectedProduct;
    }
}
