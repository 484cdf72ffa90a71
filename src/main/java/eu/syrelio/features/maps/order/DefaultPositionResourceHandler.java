/*
 * Decides, from each order-draft resource it receives, whether the map should go back to its
 * default position, and runs the supplied moveToDefaultPosition callback when it should. It
 * implements Function1 so it can be passed wherever a one-argument function is expected. invoke
 * casts its argument to Resource and forwards it to handleResource.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OrderMode;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.common.brandingconfig.BrandingData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import kotlin.Unit;
import app.resource.Resource;

public final class DefaultPositionResourceHandler implements Function1 {
    private final BrandingData brandingData;
    private final Function0<Unit> moveToDefaultPosition;

    public DefaultPositionResourceHandler(BrandingData brandingData, Function0<Unit> moveToDefaultPosition) {
        Intrinsics.checkNotNullParameter(brandingData, "brandingData");
        Intrinsics.checkNotNullParameter(moveToDefaultPosition, "moveToDefaultPosition");
        this.brandingData = brandingData;
        this.moveToDefaultPosition = moveToDefaultPosition;
    }

    public void handleResource(Resource<OrderDraftState> resource) {
        boolean moveToDefault;
        Intrinsics.checkNotNullParameter(resource, "resource");
        // A successful draft moves the map only if none of its products has mode AVAILABLE, and an
        // empty product list counts as none available. For example, modes [other, AVAILABLE] end
        // the scan at the second product, so the map does not move.
        if (resource instanceof Resource.Success) {
            Iterable<Product> iterable = (Iterable) ((OrderDraftState) ((Resource.Success) resource).getValue()).getProducts();
            boolean anyAvailable = false;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (Product product : iterable) {
                    if (product.getMode() == OrderMode.AVAILABLE) {
                        anyAvailable = true;
                        break;
                    }
                }
            }
            // Move only when no product is available and the branding does not opt out
            moveToDefault = !anyAvailable && !this.brandingData.getTaxiEUNetwork();
        } else {
            // Any other resource moves the map only when it is an Error whose error is a
            // NoProductsException. Every other outcome leaves the map where it is.
            moveToDefault = resource instanceof Resource.Error && ((Resource.Error) resource).getError() instanceof NoProductsException;
        }
        if (!moveToDefault) {
            return;
        }
        this.moveToDefaultPosition.invoke();
    }

    @Override
    public Object invoke(Object resource) {
        handleResource((Resource) resource);
        return Unit.INSTANCE;
    }
}
